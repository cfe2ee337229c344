/*
 * Gives Gson the List<SimulInterpListItem> type for serializing items into a saved entity.
 */
package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SimulInterpEntityType extends TypeToken<List<SimulInterpListItem>> { }
