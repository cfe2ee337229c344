package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;
import g9.TypeToken;

import java.util.List;

/**
 * Type token for reading and writing a list of interpretation items with Gson.
 */
class SimulInterpCacheType extends TypeToken<List<SimulInterpListItem>> { }
