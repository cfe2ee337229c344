/*
 * Handles clicks on the simultaneous interpretation screen, with the mode chosen at construction.
 * While the recorder is running, back shows the activity's record tip instead of finishing, and
 * the swap and both language pickers only show a stop-recording toast. Otherwise, mode 1 swaps the
 * input and output languages, modes 2 and 3 open the source or output language popup, and any
 * other mode opens SimulInterpListActivity.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.velbevan.audio.R;
import databinding.SimulInterpBinding;
import app.language.LanguageDirection;
import app.language.LanguageLists;
import app.common.ActivityUtils;
import app.toast.ToastUtils;
import prefs.Prefs;

public final class SimulInterpClickListener implements View.OnClickListener {
    public final int mode;
    public final SimulInterpActivity activity;

    public SimulInterpClickListener(SimulInterpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int _mode = mode;
        SimulInterpActivity _activity = activity;
        switch (_mode) {
            case 0: {
                if (_activity.viewModel.recorder.isRunning()) {
                    _activity.showRecordTip();
                    return;
                } else {
                    _activity.finish();
                    return;
                }
            }
            case 1: {
                // This guard means these controls never change languages during a running
                // recording.
                if (_activity.viewModel.recorder.isRunning()) {
                    ToastUtils.show(_activity, _activity.getString(R.string.please_stop_record));
                    return;
                } else {
                    // The swap goes through a temporary. Both codes are then stored in Prefs under
                    // si_lang_in and si_lang_out, and both labels are refreshed with display
                    // names.
                    String str = _activity.langIn;
                    _activity.langIn = _activity.langOut;
                    _activity.langOut = str;
                    Prefs.getInstance().putString("si_lang_in", _activity.langIn);
                    Prefs.getInstance().putString("si_lang_out", _activity.langOut);
                    ((SimulInterpBinding) _activity.presenter).tvLanguageIn.setText(LanguageLists.getLangName(_activity, _activity.langIn));
                    ((SimulInterpBinding) _activity.presenter).tvLanguageOut.setText(LanguageLists.getLangName(_activity, _activity.langOut));
                    return;
                }
            }
            case 2: {
                if (_activity.viewModel.recorder.isRunning()) {
                    ToastUtils.show(_activity, _activity.getString(R.string.please_stop_record));
                    return;
                } else {
                    // The clicked view is passed to the popup with the SRC direction; mode 3
                    // passes OUT instead.
                    _activity.showLanguagePopup(view, LanguageDirection.SRC);
                    return;
                }
            }
            case 3: {
                if (_activity.viewModel.recorder.isRunning()) {
                    ToastUtils.show(_activity, _activity.getString(R.string.please_stop_record));
                    return;
                } else {
                    _activity.showLanguagePopup(view, LanguageDirection.OUT);
                    return;
                }
            }
            default: {
                int i = SimulInterpActivity.DEFAULT_FLAG;
                _activity.getClass();
                ActivityUtils.startActivity(_activity, SimulInterpListActivity.class);
                return;
            }
        }
    }
}
