/*
 * Shows a consent dialog that cannot be cancelled. onCreateDialog inflates the policy layout and
 * checks five required views in order. It builds the tip text as a SpannableString in which the
 * privacy policy and user agreement titles each get an AgreementSpan (0 and 1), black color and
 * bold. A LinkMovementMethod on the tip view delivers taps to clickable spans in that text, and a
 * transparent highlight color hides the tap highlight. Three views get PickerDialogClickListener
 * with indices 0, 1 and 2, with index 1 on the disagree view.
 */
package app.devicedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.selviro.velbevan.ui.CallbackHandler;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * 文件：隐私政策弹窗
 */
public class PrivacyPolicyDialog extends DialogFragment {
    public static final int NO_OPTION = 0;
    public CallbackHandler listener;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View root = requireActivity().getLayoutInflater().inflate(R.layout.dialog_policy, null, false);
        // 当前查找的控件 ID，缺失时用于异常信息
        int missingId = R.id.bt_agree;
        // As in the other dialogs, missingId names the lookup in progress, so a missing
        // tv_privacy_policy gives an exception ending with that view's resource name.
        TextView agreeView = (TextView) ViewFinder.findChildViewById(root, R.id.bt_agree);
        if (agreeView != null) {
            missingId = R.id.tv_disagree;
            TextView disagreeView = (TextView) ViewFinder.findChildViewById(root, R.id.tv_disagree);
            if (disagreeView != null) {
                missingId = R.id.tv_policy_tip;
                TextView policyTipView = (TextView) ViewFinder.findChildViewById(root, R.id.tv_policy_tip);
                if (policyTipView != null) {
                    missingId = R.id.tv_privacy_policy;
                    TextView privacyPolicyView = (TextView) ViewFinder.findChildViewById(root, R.id.tv_privacy_policy);
                    if (privacyPolicyView != null) {
                        missingId = R.id.tv_register;
                        TextView registerView = (TextView) ViewFinder.findChildViewById(root, R.id.tv_register);
                        if (registerView != null) {
                            androidx.appcompat.widget.v_2 binding = new androidx.appcompat.widget.v_2((ConstraintLayout) root,
                                    agreeView, disagreeView, policyTipView, privacyPolicyView, registerView, 9);

                            // 隐私政策
                            String privacyPolicy = getString(R.string.ml_privacy_policy);

                            // 用户协议
                            String userAgreement = getString(R.string.ml_user_agreement);

                            // 整体提示语
                            String message = getString(R.string.policy_agree_tip);

                            // 获取隐私政策在提示语中的起始位置
                            int privacyPolicyStartPosition = message.indexOf(privacyPolicy);
                            // Each title must occur in the tip text: for a tip such as "Read
                            // Privacy Policy" and the title "Privacy Policy", start is 5 and end
                            // is 19; if indexOf returns -1, the range starts before 0 and setSpan
                            // throws.
                            int privacyPolicyEndPosition = privacyPolicyStartPosition + privacyPolicy.length();

                            // 获取用户协议在提示语中的起始位置
                            int userAgreementStartPosition = message.indexOf(userAgreement);
                            // indexOf takes the first match, so if the agreement title also
                            // appears earlier in the text, that earlier copy is the one styled.
                            int userAgreementEndPosition = userAgreementStartPosition + userAgreement.length();

                            SpannableString spannableString = new SpannableString(message);
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over text
                            // inserted at its edges; the three spans share one range, so the
                            // click, color and weight cover exactly the title.
                            spannableString.setSpan(new AgreementSpan(0), privacyPolicyStartPosition, privacyPolicyEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.text_color_black)), privacyPolicyStartPosition, privacyPolicyEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The bold range follows the found position of the title.
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), privacyPolicyStartPosition, privacyPolicyEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            spannableString.setSpan(new AgreementSpan(1), userAgreementStartPosition, userAgreementEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(requireContext().getColor(R.color.text_color_black)), userAgreementStartPosition, userAgreementEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Also follows the found position of the title.
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), userAgreementStartPosition, userAgreementEndPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ((TextView) binding.e).setMovementMethod(LinkMovementMethod.getInstance());
                            ((TextView) binding.e).setText(spannableString);
                            ((TextView) binding.e).setHighlightColor(0x00000000);

                            builder.setView(binding.j());

                            ((TextView) binding.c).setOnClickListener(new PickerDialogClickListener(this, 0));
                            disagreeView.setOnClickListener(new PickerDialogClickListener(this, 1));
                            ((TextView) binding.g).setOnClickListener(new PickerDialogClickListener(this, 2));

                            Dialog dialog = builder.create();
                            // Outside taps are ignored here, and setCancelable(false) below also
                            // blocks the back key, because DialogFragment applies that flag to its
                            // dialog.
                            dialog.setCanceledOnTouchOutside(false);

                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // Dims what lies behind the window by 0.4 on the 0 to 1 scale.
                            dialog.getWindow().setDimAmount(0.4f);

                            setCancelable(false);
                            return dialog;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
