/*
 * Shows a saved simultaneous-interpretation record by turning the entity's stored JSON back into a
 * list of items on itemsLiveData.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import app.audio.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public final class SimulInterpViewModel extends ViewModel {
    public MutableLiveData itemsLiveData;

    /**
     * Rebuilds the item list from the entity's data field, which holds the serialized items.
     */
    public static void restoreItems(SimulInterpViewModel dataModel,
                                     SimulInterpInfoEntity entity) {
        String json = entity.data;
        // With empty data nothing is posted, and itemsLiveData stays null if it was never created.
        // Otherwise a copy of the parsed list is posted.
        if (!TextUtils.isEmpty(json)) {
            List list = (List) JsonUtil.fromJson(json, new SimulInterpCacheType().getType());
            if (dataModel.itemsLiveData == null) {
                dataModel.itemsLiveData = new MutableLiveData();
            }

            dataModel.itemsLiveData.postValue(new ArrayList(list));
        }
    }

    @Override
    public final void onCleared() { }
}
