/*
 * Click handler for the interpretation display screen: type 0 closes it and any other type opens a
 * delete confirmation.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.SimulInterpShowActivity;
import com.velbevan.audio.R;
import app.ui.dialog.CommonMessageDialog;

public final class SimulInterpShowClickListener implements View.OnClickListener {
    public final int type;
    public final SimulInterpShowActivity activity;

    public SimulInterpShowClickListener(SimulInterpShowActivity a, int t) {
        this.activity = a;
        this.type = t;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                activity.finish();
                break;
            default:
                CommonMessageDialog dialog = activity.helper;
                // The dialog is the activity's single instance, and isAdded keeps repeated taps
                // from showing it twice. Title, message and ActionCallback(16, activity) are set
                // just before each show.
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.ai_tip);
                    dialog.message = activity.getString(R.string.delete_confirm_tip);
                    dialog.callback = new ActionCallback(16, activity);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                break;
        }
    }
}
