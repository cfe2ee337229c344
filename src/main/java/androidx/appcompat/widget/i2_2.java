package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;

/**
 * The project's own text watcher of the account screens: after each edit it refreshes the buttons
 * of the screen in target; the id tells the screens apart.
 * <ul>
 * <li>1 BindPhoneActivity: colour of "get code"</li>
 * <li>2 EditEmailActivity: colour of "get code"</li>
 * <li>3 EditPasswordActivity: colour of "get code" and the submit button</li>
 * <li>4 EditPhoneActivity: colour of "get code"</li>
 * <li>5 LoginActivity: the login button</li>
 * <li>7 RegisterActivity: the register button and colour of "get code"</li>
 * <li>8 RetrievePasswordActivity: the submit button and colour of "get code"</li>
 * <li>10 velbevan LoginActivity, 11 ModifyPasswordActivity, 12 RegisterActivity, 13
 * RetrievePasswordActivity: the submit button (and colour of "get code")</li>
 * </ul>
 * Other ids (6 MachineTranslationActivity, 9 EqSquareActivity) are those screens' cases.
 */
public final class i2_2 implements TextWatcher {
    /**
     * The id picks the afterTextChanged branch. target must be the activity type that branch casts
     * to.
     */
    public final int id;
    public final Object target;

    /**
     * Note the argument order: target first, then id.
     */
    public i2_2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    /**
     * Only the final text matters, so the before and during callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each branch rereads the screen's fields, so button state follows every edit, including
        // paste and clear.
        switch (id) {
            case 1:
                BindPhoneActivity.updateConfirmButtonState((BindPhoneActivity) target);
                break;
            case 2:
                EditEmailActivity.updateVcodeButtonColor((EditEmailActivity) target);
                break;
            case 3: {
                EditPasswordActivity activity = (EditPasswordActivity) target;
                activity.updateVcodeButtonColor();
                activity.updateSubmitEnabled();
                break;
            }
            case 4:
                EditPhoneActivity.updateVcodeButtonColor((EditPhoneActivity) target);
                break;
            case 5:
                ((LoginActivity) target).updateLoginButton();
                break;
            case 7: {
                RegisterActivity activity = (RegisterActivity) target;
                activity.updateRegisterButtonState();
                activity.updateVcodeButtonColor();
                break;
            }
            case 8: {
                RetrievePasswordActivity activity = (RetrievePasswordActivity) target;
                activity.updateSubmitEnabled();
                activity.updateGetCodeColor();
                break;
            }
            case 10: {
                // Cases 10 to 13 use the fully qualified velbevan screens, which share simple
                // names with the imported account screens.
                com.selviro.velbevan.ui.LoginActivity activity = (com.selviro.velbevan.ui.LoginActivity) target;
                activity.updateLoginButtonState();
                activity.updateSubmitButtonColor();
                break;
            }
            case 11: {
                // Saving needs both the old and the new password field non-empty.
                com.selviro.velbevan.ui.ModifyPasswordActivity activity = (com.selviro.velbevan.ui.ModifyPasswordActivity) target;
                activity.binding.tvChangepassword.setEnabled(activity.binding.tvOldpassword.getText().length() > 0
                        && activity.binding.tvNewpassword.getText().length() > 0);
                break;
            }
            case 12: {
                com.selviro.velbevan.ui.RegisterActivity activity = (com.selviro.velbevan.ui.RegisterActivity) target;
                activity.updateSubmitButton();
                activity.updateEmailColor();
                break;
            }
            case 13: {
                com.selviro.velbevan.ui.RetrievePasswordActivity activity = (com.selviro.velbevan.ui.RetrievePasswordActivity) target;
                activity.updateSubmitButton();
                activity.updateEmailColor();
                break;
            }
            // Any id without a case leaves the screen unchanged.
            default:
                break;
        }
    }
}
