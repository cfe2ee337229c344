/*
 * Turns speech-session values into LiveData updates on a CallTransViewModel, and kind picks the
 * target. Kind 0 posts a Boolean to the connection state. Kind 1 posts a Long to the duration
 * LiveData. Every other kind posts a Boolean to the recording state.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.speech.ModelManager;
import app.speech.ValueCallback;

public final class CallTransObserver implements ValueCallback {
    public final int kind;
    public final CallTransViewModel viewModel;

    public CallTransObserver(CallTransViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void onValue(Object data) {
        switch (this.kind) {
            case 0: {
                Boolean connected = (Boolean) data;
                this.viewModel.getConnectionState().postValue(connected);
                return;
            }
            case 1: {
                Long duration = (Long) data;
                // The first duration value creates durationLiveData and then installs a new kind-1
                // observer as the session's errorCallback, so this setup runs once per view model.
                if (this.viewModel.durationLiveData == null) {
                    this.viewModel.durationLiveData = new MutableLiveData();
                    ModelManager session = this.viewModel.session;
                    session.errorCallback = new CallTransObserver(this.viewModel, 1);
                }

                this.viewModel.durationLiveData.postValue(duration);
                return;
            }
            // getRecordingState registers this observer with kind 3, so those values land in this
            // branch.
            default: {
                Boolean recording = (Boolean) data;
                this.viewModel.getRecordingState().postValue(recording);
                return;
            }
        }
    }
}
