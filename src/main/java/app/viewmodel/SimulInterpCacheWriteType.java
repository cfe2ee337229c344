/*
 * Gives Gson the List<SimulInterpListItem> type for writing the interpretation cache to
 * preferences.
 */
package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SimulInterpCacheWriteType extends TypeToken<List<SimulInterpListItem>> { }
