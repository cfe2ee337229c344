/*
 * Routes values from the free-talk engine back into FreeTalkViewModel according to a fixed mode.
 */
package app.viewmodel;

import app.speech.ValueCallback3;
import com.selviro.ai.data.RTASRData;

public final class RtasrDataCallback implements ValueCallback3 {
    public final FreeTalkViewModel viewModel;
    public final int mode;

    public RtasrDataCallback(final FreeTalkViewModel viewModel, final int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(Object result) {
        // Mode 0 merges RTASRData fragments, mode 1 posts a Boolean to flagLive, and any other
        // mode posts a Double volume. A value of the wrong type throws ClassCastException.
        switch (mode) {
            case 0 -> {
                final RTASRData data = (RTASRData) result;
                viewModel.onRtasrData(data);
            }
            case 1 -> {
                final Boolean flag = (Boolean) result;
                viewModel.flagLive.postValue(flag);
            }
            default -> {
                final Double value = (Double) result;
                // getVolume creates the LiveData if needed before the value is posted.
                viewModel.getVolume().postValue(value);
            }
        }
    }
}
