/*
 * Click handler for the three guide options in VoiceAssistantDialogFragment. Each click first
 * dismisses the fragment and then, if its presenter is set, asks it to navigate to the chosen
 * feature. Mode 0 navigates to feature 0 and mode 1 to feature 1, and any other mode navigates to
 * feature 2.
 */
package app.ui.dialog;

import android.view.View;

import app.callback.AIHomeCallback;

public final class OverseaClickListener implements View.OnClickListener {
    public final int mode;
    public final VoiceAssistantDialogFragment owner;

    public OverseaClickListener(VoiceAssistantDialogFragment voiceAssistantOverseaDialog, int i) {
        this.mode = i;
        this.owner = voiceAssistantOverseaDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        VoiceAssistantDialogFragment voiceAssistantOverseaDialog = this.owner;
        // Only the feature index differs between branches. Any mode other than 0 or 1, including
        // negatives, ends up at feature 2.
        switch (i) {
            case 0:
                int i2 = VoiceAssistantDialogFragment.REQUEST_ID;
                // Dismissal happens before navigation, so the dialog closes even when no presenter
                // is set.
                voiceAssistantOverseaDialog.dismiss();
                AIHomeCallback aIHomeCallback = voiceAssistantOverseaDialog.presenter;
                // With a null presenter, the click only closes the dialog.
                if (aIHomeCallback != null) {
                    aIHomeCallback.navigateToFeature(0);
                    return;
                }
                return;
            case 1:
                int i3 = VoiceAssistantDialogFragment.REQUEST_ID;
                voiceAssistantOverseaDialog.dismiss();
                AIHomeCallback aIHomeCallback2 = voiceAssistantOverseaDialog.presenter;
                if (aIHomeCallback2 != null) {
                    aIHomeCallback2.navigateToFeature(1);
                    return;
                }
                return;
            default:
                int i4 = VoiceAssistantDialogFragment.REQUEST_ID;
                voiceAssistantOverseaDialog.dismiss();
                AIHomeCallback aIHomeCallback3 = voiceAssistantOverseaDialog.presenter;
                if (aIHomeCallback3 != null) {
                    aIHomeCallback3.navigateToFeature(2);
                    return;
                }
                return;
        }
    }
}
