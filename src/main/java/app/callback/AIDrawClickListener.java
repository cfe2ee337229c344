/*
 * Handles the two buttons of the AI drawing screen: mode 0 closes the activity, and any other mode
 * asks for delete confirmation through the activity's shared tip dialog.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.AIDrawActivity;
import com.velbevan.audio.R;
import app.ui.dialog.CommonMessageDialog;
import app.qr.DeleteConfirmAction;

public final class AIDrawClickListener implements View.OnClickListener {
    public final int mode;
    public final AIDrawActivity activity;

    public AIDrawClickListener(AIDrawActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int _mode = mode;
        AIDrawActivity _activity = activity;
        switch (_mode) {
            case 0: {
                int i = AIDrawActivity.STATE_IDLE;
                _activity.finish();
                return;
            }
            default: {
                CommonMessageDialog commonMessageDialog = _activity.tipDialog;
                // The isAdded check keeps a second tap from showing the same dialog fragment while
                // it is already up. The callback, title and message are set each time before show,
                // with a DeleteConfirmAction built from 18 and the activity.
                if (!commonMessageDialog.isAdded()) {
                    commonMessageDialog.callback = new DeleteConfirmAction(18, _activity);
                    commonMessageDialog.title = _activity.getString(R.string.ai_tip);
                    commonMessageDialog.message = _activity.getString(R.string.delete_confirm_tip);
                    commonMessageDialog.show(_activity.getSupportFragmentManager(), _activity.tag);
                }
                return;
            }
        }
    }
}
