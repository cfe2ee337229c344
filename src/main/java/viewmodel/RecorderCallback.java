package viewmodel;

import app.speech.ValueCallback2;
import app.viewmodel.RecordViewModel;

/**
 * Feeds one stream of the recording screen's recorder into its view model: mode 0 the elapsed
 * recording time (Long, milliseconds) into elapsedLive, mode 1 the input volume (Double) into
 * volumeLive. The recorder calls back on its own threads, so values are posted.
 */
public final class RecorderCallback implements ValueCallback2 {
    public final RecordViewModel viewModel;
    public final int mode;

    public RecorderCallback(RecordViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public final void onResult(Object value) {
        // Any mode other than 0 is treated as volume.
        switch (mode) {
            case 0:
                // postValue because onResult may run off the main thread. The value must be a Long
                // or the cast throws.
                viewModel.elapsedLive.postValue((Long) value);
                return;
            default:
                // The value must be a Double here, or the cast throws.
                viewModel.volumeLive.postValue((Double) value);
                return;
        }
    }
}
