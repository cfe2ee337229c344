/*
 * Holds one state LiveData for observers; clearing it releases nothing.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {
    public MutableLiveData stateData;

    @Override
    public final void onCleared() {

    }
}
