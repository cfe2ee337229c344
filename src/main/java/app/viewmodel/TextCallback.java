/*
 * Posts chat results into AIChatViewModel. Mode 0 delivers a List to listData, and any other mode
 * delivers a String to loadingData.
 */
package app.viewmodel;

import app.speech.ChatCallback;

import java.util.List;

public final class TextCallback implements ChatCallback {
    public final AIChatViewModel viewModel;
    public final int mode;
    public TextCallback(final AIChatViewModel viewModel, final int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    public final void onResult(Object result) {
        // A result of the wrong type for the mode throws ClassCastException.
        switch (mode) {
            case 0 -> {
                final List data = (List) result;
                viewModel.listData.postValue(data);
            }
            default -> {
                final String data = (String) result;
                viewModel.loadingData.postValue(data);
            }
        }
    }
}
