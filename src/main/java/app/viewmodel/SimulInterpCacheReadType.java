package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;
import g9.TypeToken;

import java.util.List;

/**
 * Type token used when reading the cached interpretation list.
 */
class SimulInterpCacheReadType extends TypeToken<List<SimulInterpListItem>> { }
