/*
 * Drives a one-second countdown for one of thirteen activity types, chosen by kind and matched to
 * the activity passed in. Kinds 0 to 10 show the seconds left on a verification code button and,
 * on finish, re-enable it and restore its label. Kind 11 shows hours, minutes and seconds under a
 * timing label, and any higher kind shows minutes and seconds for a player and closes it when time
 * runs out. Each case casts activity to its own type, so a wrong pairing throws ClassCastException
 * on the first tick.
 */
package app.callback;

import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.velbevan.ui.LoginActivity;
import com.selviro.velbevan.ui.ModifyMailActivity;
import com.selviro.velbevan.ui.ModifyPhoneActivity;
import com.selviro.velbevan.ui.WhiteNoisePlayActivity;
import com.selviro.velbevan.ui.WhiteNoisePlayerActivity;
import com.velbevan.audio.R;

import java.util.Locale;

public final class VcodeCountDownTimer extends CountDownTimer {

    // Selects which screen this countdown drives.
    public final int kind;

    /**
     * Each case casts this to one activity type; kinds 0 to 5 reach views through a presenter,
     * kinds 6 and up through a binding.
     */
    public final AppCompatActivity activity;

    public VcodeCountDownTimer(AppCompatActivity activity, long millisInFuture, int kind) {
        // The interval is fixed at 1000 ms, so onTick fires about once a second with l about 1000
        // lower each time; millisInFuture sets the total length.
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Called on each interval with l, the milliseconds left; every case turns it into whole
     * seconds before display.
     */
    @Override
    public void onTick(long l) {
        switch (kind) {
            case 0: {
                // Integer division truncates, so l = 59999 shows 59 and l = 60000 shows 60.
                String value = String.valueOf((int) (l / 1000));
                BindPhoneActivity app = (BindPhoneActivity) activity;
                // A null presenter only skips this update; nothing here cancels the timer, which
                // keeps ticking until it finishes or is cancelled.
                if (app.presenter != null) {
                    // The ai_vcode_second string receives the seconds as its format argument.
                    app.presenter.tvGetVcode.setText(app.getString(R.string.ai_vcode_second, value));
                }
                break;
            }
            case 1: {
                String value = String.valueOf((int) (l / 1000));
                EditEmailActivity app = (EditEmailActivity) activity;
                if (app.presenter != null) {
                    app.presenter.tvGetVcode.setText(app.getString(R.string.ai_vcode_second, value));
                }
                break;
            }
            case 2: {
                String value = String.valueOf((int) (l / 1000));
                EditPasswordActivity app = (EditPasswordActivity) activity;
                if (app.presenter != null) {
                    app.presenter.tvGetVcode.setText(app.getString(R.string.ai_vcode_second, value));
                }
                break;
            }
            case 3: {
                String value = String.valueOf((int) (l / 1000));
                EditPhoneActivity app = (EditPhoneActivity) activity;
                if (app.presenter != null) {
                    app.presenter.tvGetVcode.setText(app.getString(R.string.ai_vcode_second, value));
                }
                break;
            }
            case 4: {
                String value = String.valueOf((int) (l / 1000));
                RegisterActivity app = (RegisterActivity) activity;
                if (app.presenter != null) {
                    app.presenter.tvGetVcode.setText(app.getString(R.string.ai_vcode_second, value));
                }
                break;
            }
            case 5: {
                String value = String.valueOf((int) (l / 1000));
                RetrievePasswordActivity app = (RetrievePasswordActivity) activity;
                if (app.presenter != null) {
                    app.presenter.tvGetVcode.setText(app.getString(R.string.ai_vcode_second, value));
                }
                break;
            }
            case 6: {
                String value = String.valueOf((int) (l / 1000));
                LoginActivity app = (LoginActivity) activity;
                if (app.binding != null) {
                    // Kinds 6 to 10 use the binding and the ml_second string in place of presenter
                    // and ai_vcode_second, with the same seconds value.
                    app.binding.tvGetVcode.setText(app.getString(R.string.ml_second, value));
                }
                break;
            }
            case 7: {
                String value = String.valueOf((int) (l / 1000));
                ModifyMailActivity app = (ModifyMailActivity) activity;
                if (app.binding != null) {
                    app.binding.tvGetVcode.setText(app.getString(R.string.ml_second, value));
                }
                break;
            }
            case 8: {
                String value = String.valueOf((int) (l / 1000));
                ModifyPhoneActivity app = (ModifyPhoneActivity) activity;
                if (app.binding != null) {
                    app.binding.tvGetVcode.setText(app.getString(R.string.ml_second, value));
                }
                break;
            }
            case 9: {
                String value = String.valueOf((int) (l / 1000));
                // Fully qualified because the imported RegisterActivity with the same simple name
                // is the one used by kind 4.
                com.selviro.velbevan.ui.RegisterActivity app = (com.selviro.velbevan.ui.RegisterActivity) activity;
                if (app.binding != null) {
                    app.binding.tvGetVcode.setText(app.getString(R.string.ml_second, value));
                }
                break;
            }
            case 10: {
                String value = String.valueOf((int) (l / 1000));
                // Fully qualified for the same reason, since kind 5 uses the imported
                // RetrievePasswordActivity.
                com.selviro.velbevan.ui.RetrievePasswordActivity app = (com.selviro.velbevan.ui.RetrievePasswordActivity) activity;
                if (app.binding != null) {
                    app.binding.tvGetVcode.setText(app.getString(R.string.ml_second, value));
                }
                break;
            }
            case 11: {
                // Kind 11 keeps the seconds as a long and splits them: l = 3725000 gives 3725 s,
                // shown as 01:02:05.
                long seconds = l / 1000;
                WhiteNoisePlayActivity app = (WhiteNoisePlayActivity) activity;
                // A null binding skips the whole tick, including the split.
                if (app.binding != null) {
                    long hour = seconds / 60 / 60;
                    long minute = seconds / 60 % 60;
                    long second = seconds % 60;

                    // The label and the time are joined by a newline, so the text spans two lines;
                    // %02d pads each part to two digits in the default locale.
                    app.binding.tvTiming.setText(app.getString(R.string.timing) + "\n" + String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second));
                }
                break;
            }
            default: {
                WhiteNoisePlayerActivity app = (WhiteNoisePlayerActivity) activity;

                // The remaining milliseconds are stored on the activity on every tick, before the
                // label changes.
                app.lastTimerDuration = l;

                long seconds = l / 1000;
                // Minutes do not wrap at 60: l = 3725000 shows 62:05, and 100 minutes or more show
                // three digits.
                app.binding.tvTimer.setText(String.format(java.util.Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
            }
        }
    }

    /**
     * Runs once when the countdown reaches zero and not after cancel, as CountDownTimer defines
     * it. Kinds 0 to 10 re-enable the code button, kind 11 resets the timing label, and the rest
     * stop and close the player.
     */
    @Override
    public void onFinish() {
        switch (kind) {
            case 0: {
                BindPhoneActivity app = (BindPhoneActivity) activity;
                if (app.presenter != null) {
                    // Kinds 0 to 6, 9 and 10 refresh a button state or colour between enabling and
                    // relabelling; kinds 7 and 8 only enable and relabel.
                    app.presenter.tvGetVcode.setEnabled(true);
                    BindPhoneActivity.updateConfirmButtonState(app);
                    // setText with a resource id puts back the request label in place of the
                    // seconds count.
                    app.presenter.tvGetVcode.setText(R.string.ai_get_vcode);
                }
                break;
            }
            case 1: {
                EditEmailActivity app = (EditEmailActivity) activity;
                if (app.presenter != null) {
                    app.presenter.tvGetVcode.setEnabled(true);
                    EditEmailActivity.updateVcodeButtonColor(app);
                    app.presenter.tvGetVcode.setText(R.string.ai_get_vcode);
                }
                break;
            }
            case 2: {
                EditPasswordActivity app = (EditPasswordActivity) activity;
                if (app.presenter != null) {
                    app.presenter.tvGetVcode.setEnabled(true);
                    app.updateVcodeButtonColor();
                    app.presenter.tvGetVcode.setText(R.string.ai_get_vcode);
                }
                break;
            }
            case 3: {
                EditPhoneActivity app = (EditPhoneActivity) activity;
                if (app.presenter != null) {
                    app.presenter.tvGetVcode.setEnabled(true);
                    EditPhoneActivity.updateVcodeButtonColor(app);
                    app.presenter.tvGetVcode.setText(R.string.ai_get_vcode);
                }
                break;
            }
            case 4: {
                RegisterActivity app = (RegisterActivity) activity;
                if (app.presenter != null) {
                    app.presenter.tvGetVcode.setEnabled(true);
                    app.updateVcodeButtonColor();
                    app.presenter.tvGetVcode.setText(R.string.ai_get_vcode);
                }
                break;
            }
            case 5: {
                RetrievePasswordActivity app = (RetrievePasswordActivity) activity;
                if (app.presenter != null) {
                    app.presenter.tvGetVcode.setEnabled(true);
                    app.updateGetCodeColor();
                    app.presenter.tvGetVcode.setText(R.string.ai_get_vcode);
                }
                break;
            }
            case 6: {
                LoginActivity app = (LoginActivity) activity;
                if (app.binding != null) {
                    app.binding.tvGetVcode.setEnabled(true);
                    app.updateSubmitButtonColor();
                    // Kinds 6 to 10 restore get_vcode rather than ai_get_vcode.
                    app.binding.tvGetVcode.setText(R.string.get_vcode);
                }
                break;
            }
            case 7: {
                ModifyMailActivity app = (ModifyMailActivity) activity;
                if (app.binding != null) {
                    app.binding.tvGetVcode.setEnabled(true);
                    app.binding.tvGetVcode.setText(R.string.get_vcode);
                }
                break;
            }
            case 8: {
                ModifyPhoneActivity app = (ModifyPhoneActivity) activity;
                if (app.binding != null) {
                    app.binding.tvGetVcode.setEnabled(true);
                    app.binding.tvGetVcode.setText(R.string.get_vcode);
                }
                break;
            }
            case 9: {
                com.selviro.velbevan.ui.RegisterActivity app = (com.selviro.velbevan.ui.RegisterActivity) activity;
                if (app.binding != null) {
                    app.binding.tvGetVcode.setEnabled(true);
                    app.updateEmailColor();
                    app.binding.tvGetVcode.setText(R.string.get_vcode);
                }
                break;
            }
            case 10: {
                com.selviro.velbevan.ui.RetrievePasswordActivity app = (com.selviro.velbevan.ui.RetrievePasswordActivity) activity;
                if (app.binding != null) {
                    app.binding.tvGetVcode.setEnabled(true);
                    app.updateEmailColor();
                    app.binding.tvGetVcode.setText(R.string.get_vcode);
                }
                break;
            }
            case 11: {
                WhiteNoisePlayActivity app = (WhiteNoisePlayActivity) activity;
                if (app.binding != null) {
                    // Kind 11 drops the time line and leaves only the timing label.
                    app.binding.tvTiming.setText(app.getString(R.string.timing));
                }
                break;
            }
            default: {
                WhiteNoisePlayerActivity app = (WhiteNoisePlayerActivity) activity;

                // The stored remaining time is zeroed and the display set to 00:00 before playback
                // stops and the activity finishes.
                app.lastTimerDuration = 0;
                app.binding.tvTimer.setText("00:00");

                app.stopPlayback();

                app.finish();
            }
        }
    }
}
