/*
 * Holds the transcript list LiveData, which CallTransInfoListCallback creates on first use and
 * posts to.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CallTransInfoListViewModel extends ViewModel {
    public MutableLiveData listLive;

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
    }
}
