/*
 * Gives Gson the List<SimulInterpListItem> type for reading the cached interpretation list.
 */
package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SimulInterpCacheReadType extends TypeToken<List<SimulInterpListItem>> { }
