/*
 * Holds a summary-text LiveData for a screen; onCleared releases nothing.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TextSummaryViewModel extends ViewModel {
    public MutableLiveData summaryText;

    @Override
    public final void onCleared() { }
}
