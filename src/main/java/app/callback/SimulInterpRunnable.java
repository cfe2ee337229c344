/*
 * Switches the simultaneous interpretation screen between its recording layout and its idle
 * layout. SimulInterpTask posts it through runOnUiThread, with code 0 when recording starts and 1
 * when it stops, so every view change runs on the UI thread. Any code other than 0 restores the
 * idle layout. Both branches set the same nine view properties, so a control added to one branch
 * needs a matching line in the other.
 */
package app.callback;

import databinding.SimulInterpBinding;
import com.selviro.ai.ui.SimulInterpActivity;
import com.velbevan.audio.R;

public final class SimulInterpRunnable implements Runnable {
    public final int action;
    public final SimulInterpActivity activity;

    public SimulInterpRunnable(SimulInterpActivity simulInterpActivity, int i) {
        this.action = i;
        this.activity = simulInterpActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        SimulInterpActivity simulInterpActivity = this.activity;
        switch (i) {
            case 0:
                // While recording, the language pickers, the swap and save buttons are locked. The
                // record and save buttons are dimmed to 35% alpha, the indicator is shown, and the
                // hint changes to "click to end".
                int i2 = SimulInterpActivity.DEFAULT_FLAG;
                ((SimulInterpBinding) simulInterpActivity.presenter).ivRecordStart.setAlpha(0.35f);
                ((SimulInterpBinding) simulInterpActivity.presenter).llLanguageIn.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.presenter).llLanguageOut.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.presenter).ivChange.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.presenter).ivSave.setAlpha(0.35f);
                ((SimulInterpBinding) simulInterpActivity.presenter).ivSave.setEnabled(false);
                ((SimulInterpBinding) simulInterpActivity.presenter).lavRecordEnd.setVisibility(0);
                ((SimulInterpBinding) simulInterpActivity.presenter).tvTip.setText(R.string.click_end_record);
                ((SimulInterpBinding) simulInterpActivity.presenter).tvRecordMsg.setText(R.string.recording_recognition);
                break;
            // In the idle layout, alpha returns to 1.0, every locked control is re-enabled, the
            // indicator gets visibility 8, and the start-recording hints come back.
            default:
                int i3 = SimulInterpActivity.DEFAULT_FLAG;
                ((SimulInterpBinding) simulInterpActivity.presenter).ivRecordStart.setAlpha(1.0f);
                ((SimulInterpBinding) simulInterpActivity.presenter).llLanguageIn.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.presenter).llLanguageOut.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.presenter).ivChange.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.presenter).ivSave.setAlpha(1.0f);
                ((SimulInterpBinding) simulInterpActivity.presenter).ivSave.setEnabled(true);
                ((SimulInterpBinding) simulInterpActivity.presenter).lavRecordEnd.setVisibility(8);
                ((SimulInterpBinding) simulInterpActivity.presenter).tvTip.setText(R.string.click_start_record);
                ((SimulInterpBinding) simulInterpActivity.presenter).tvRecordMsg.setText(R.string.please_start_recording);
                break;
        }
    }
}
