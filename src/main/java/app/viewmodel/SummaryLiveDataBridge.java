/*
 * Bridges recorder callbacks into one RecordViewModel's LiveData, writing through postValue so
 * values can arrive on a non-main thread.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.speech.ValueCallback2;

// Forwards recorder values (kind 0: Long, otherwise Double) into the view model's LiveData,
// registering itself with the recorder when the LiveData is first created.
public final class SummaryLiveDataBridge
        implements ValueCallback2 {
    public final int callbackKind;

    public final RecordViewModel viewModel;

    public SummaryLiveDataBridge(RecordViewModel recordViewModel, int i) {
        this.callbackKind = i;
        this.viewModel = recordViewModel;
    }

    @Override // app.speech.ValueCallback2
    public final void onResult(Object obj) {
        switch (this.callbackKind) {
            case 0:
                Long l = (Long) obj;
                // Creating the LiveData and registering happen together, so each view model
                // registers this kind once.
                if (this.viewModel.elapsedLive == null) {
                    this.viewModel.elapsedLive = new MutableLiveData();
                    this.viewModel.recorder.setTextListener(new SummaryLiveDataBridge(this.viewModel, 0));
                }
                this.viewModel.elapsedLive.postValue(l);
                return;
            default:
                Double d = (Double) obj;
                // The same once-only pattern as above, here for volume values and the end
                // listener.
                if (this.viewModel.volumeLive == null) {
                    this.viewModel.volumeLive = new MutableLiveData();
                    this.viewModel.recorder.setEndListener(new SummaryLiveDataBridge(this.viewModel, 1));
                }
                this.viewModel.volumeLive.postValue(d);
                return;
        }
    }
}
