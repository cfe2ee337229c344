/*
 * Gives Gson the List<SimulInterpListItem> type that restoreItems uses to parse entity data.
 */
package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SimulInterpCacheType extends TypeToken<List<SimulInterpListItem>> { }
