/*
 * Adapts speech-recognition results into the owning AudioViewModel's LiveData, choosing the target
 * stream by the mode fixed at construction.
 */
package app.viewmodel;

import app.speech.ResultConsumer;
import com.selviro.ai.data.ASRData;

import java.util.List;

public final class AsrCallback implements ResultConsumer {
    public final AudioViewModel viewModel;
    public final int mode;

    public AsrCallback(final AudioViewModel viewModel, final int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public final void onResult(Object result) {
        // Mode 0 expects a List and feeds listLive, and every other mode expects ASRData for
        // asrLive, so a result of the other type throws ClassCastException. postValue lets this
        // run off the main thread.
        switch (mode) {
            case 0 -> {
                final List results = (List) result;
                viewModel.listLive.postValue(results);
            }
            default -> {
                final ASRData data = (ASRData) result;
                viewModel.asrLive.postValue(data);
            }
        }
    }
}
