/*
 * Click handler for the three guide options in VoiceAssistantDialog. The mode passed to the
 * constructor picks the option. Each click dismisses the owning dialog, then asks its
 * chatListener, if one is set, to open the activity for that option's index. Modes 0 and 1 map to
 * indexes 0 and 1, and any other mode maps to index 2.
 */
package app.ui.dialog;

import android.view.View;

import app.callback.AIHomeCallback2;

public final class AssistantClickListener implements View.OnClickListener {
    public final int mode;
    public final VoiceAssistantDialog owner;

    public AssistantClickListener(VoiceAssistantDialog voiceAssistantDialog, int i) {
        this.mode = i;
        this.owner = voiceAssistantDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        VoiceAssistantDialog voiceAssistantDialog = this.owner;
        // The branches differ only in the index they pass. Mode 0 gives 0 and mode 1 gives 1,
        // while any other value, including a negative or out-of-range mode, falls to the default
        // and gives 2.
        switch (i) {
            case 0:
                int i2 = VoiceAssistantDialog.PLACEHOLDER;
                // The dialog is dismissed before navigating, so the assistant UI is closed whether
                // or not a listener exists.
                voiceAssistantDialog.dismiss();
                AIHomeCallback2 aIHomeCallback2 = voiceAssistantDialog.chatListener;
                // With no chatListener, the click only closes the dialog and nothing is opened.
                if (aIHomeCallback2 != null) {
                    aIHomeCallback2.openActivityForIndex(0);
                    return;
                }
                return;
            case 1:
                int i3 = VoiceAssistantDialog.PLACEHOLDER;
                voiceAssistantDialog.dismiss();
                AIHomeCallback2 aIHomeCallback22 = voiceAssistantDialog.chatListener;
                if (aIHomeCallback22 != null) {
                    aIHomeCallback22.openActivityForIndex(1);
                    return;
                }
                return;
            default:
                int i4 = VoiceAssistantDialog.PLACEHOLDER;
                voiceAssistantDialog.dismiss();
                AIHomeCallback2 aIHomeCallback23 = voiceAssistantDialog.chatListener;
                if (aIHomeCallback23 != null) {
                    aIHomeCallback23.openActivityForIndex(2);
                    return;
                }
                return;
        }
    }
}
