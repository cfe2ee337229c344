/*
 * Clears the chat when the user confirms: history is wiped, then voice input UI, the speech engine
 * and playback are stopped in that order. Cancelling does nothing.
 */
package app.callback;

import com.selviro.ai.ui.AIChatActivity;

import app.ui.dialog.ConfirmListener;

public final class AIChatConfirmListener implements ConfirmListener {
    public final AIChatActivity activity;

    public AIChatConfirmListener(AIChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        AIChatActivity aIChatActivity = activity;
        aIChatActivity.viewModel.chatStore.clearHistory();
        aIChatActivity.stopAsrUi();
        aIChatActivity.viewModel.stopEngine();
        aIChatActivity.viewModel.stopPlayback(null);
    }
}
