/*
 * Handles clicks on the image-understanding screen, with the mode passed at construction choosing
 * the action. Mode 0 closes the activity. Any other mode fills the activity's shared confirmation
 * dialog with a tip and a delete-confirm message, wires it to an ImageUnderstandingCallback, and
 * shows it.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.velbevan.audio.R;

import app.ui.dialog.CommonMessageDialog;

public final class AIImageClickListener implements View.OnClickListener {

    public final int mode;
    public final AIImageUnderstandingActivity activity;

    public AIImageClickListener(AIImageUnderstandingActivity activity, int i) {
        mode = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                CommonMessageDialog dialog = activity.messageDialog;
                // The dialog instance is shared on the activity, so a second tap while it is
                // attached returns early instead of showing the same fragment twice.
                if (dialog.isAdded()) return;
                dialog.title = activity.getString(R.string.ai_tip);
                dialog.message = activity.getString(R.string.delete_confirm_tip);
                ImageUnderstandingCallback c = new ImageUnderstandingCallback(activity, 3);
                dialog.callback = c;
                dialog.show(activity.getSupportFragmentManager(), activity.tag);
            }
        }

    }

}
