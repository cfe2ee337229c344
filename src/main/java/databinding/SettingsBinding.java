/*
 * Holds the views of the AI settings screen as public final fields, all passed in already found
 * and stored without checks. The rows are ShapeLinearLayouts, three Switches carry on/off options
 * and seven TextViews sit alongside them. getRoot returns the ConstraintLayout itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Binding of ai_activity_settings: the AI settings screen.
 */
public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    /**
     * Every row here is a ShapeLinearLayout, so replacing one with a plain LinearLayout in the
     * layout means changing its field type too.
     */
    public final ShapeLinearLayout llBroadcastPreference;
    public final ShapeLinearLayout llContactUs;
    public final ShapeLinearLayout llFeedback;
    public final ShapeLinearLayout llLanguageSelect;
    public final ShapeLinearLayout llPrivacyPolicy;
    public final ShapeLinearLayout llServerType;
    public final ShapeLinearLayout llStartAuth;
    public final ShapeLinearLayout llSwitchLicense;
    public final ShapeLinearLayout llUserAgreement;
    public final ShapeLinearLayout llVersion;
    public final ShapeLinearLayout llVoiceAssistant;
    public final ShapeLinearLayout llVoiceSpeed;
    public final ShapeLinearLayout llVoiceWakeup;
    /**
     * Calling setChecked on any of these three Switches fires an attached OnCheckedChangeListener,
     * so restore saved states before attaching listeners.
     */
    public final Switch swAutomaticBroadcast;
    public final Switch swVoiceAssistant;
    public final Switch swVoiceWakeUp;
    public final TextView tvBroadcastPreference;
    public final TextView tvLanguage;
    public final TextView tvServerType;
    public final TextView tvTitle;
    public final TextView tvTtsSpeed;
    public final TextView tvVersionName;
    public final TextView tvWakeUpTip;

    /**
     * Twenty-five positional arguments: thirteen ShapeLinearLayouts, three Switches and seven
     * TextViews. A swap within a type group compiles silently, so a new view must be added at the
     * same position in the fields, the parameters and the assignments.
     */
    public SettingsBinding(ConstraintLayout root, ImageView ivBack, ShapeLinearLayout llBroadcastPreference, ShapeLinearLayout llContactUs, ShapeLinearLayout llFeedback, ShapeLinearLayout llLanguageSelect, ShapeLinearLayout llPrivacyPolicy, ShapeLinearLayout llServerType, ShapeLinearLayout llStartAuth, ShapeLinearLayout llSwitchLicense, ShapeLinearLayout llUserAgreement, ShapeLinearLayout llVersion, ShapeLinearLayout llVoiceAssistant, ShapeLinearLayout llVoiceSpeed, ShapeLinearLayout llVoiceWakeup, Switch swAutomaticBroadcast, Switch swVoiceAssistant, Switch swVoiceWakeUp, TextView tvBroadcastPreference, TextView tvLanguage, TextView tvServerType, TextView tvTitle, TextView tvTtsSpeed, TextView tvVersionName, TextView tvWakeUpTip) {
        this.root = root;
        this.ivBack = ivBack;
        this.llBroadcastPreference = llBroadcastPreference;
        this.llContactUs = llContactUs;
        this.llFeedback = llFeedback;
        this.llLanguageSelect = llLanguageSelect;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llServerType = llServerType;
        this.llStartAuth = llStartAuth;
        this.llSwitchLicense = llSwitchLicense;
        this.llUserAgreement = llUserAgreement;
        this.llVersion = llVersion;
        this.llVoiceAssistant = llVoiceAssistant;
        this.llVoiceSpeed = llVoiceSpeed;
        this.llVoiceWakeup = llVoiceWakeup;
        this.swAutomaticBroadcast = swAutomaticBroadcast;
        this.swVoiceAssistant = swVoiceAssistant;
        this.swVoiceWakeUp = swVoiceWakeUp;
        this.tvBroadcastPreference = tvBroadcastPreference;
        this.tvLanguage = tvLanguage;
        this.tvServerType = tvServerType;
        this.tvTitle = tvTitle;
        this.tvTtsSpeed = tvTtsSpeed;
        this.tvVersionName = tvVersionName;
        this.tvWakeUpTip = tvWakeUpTip;
    }

    /**
     * The covariant ConstraintLayout return spares callers a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
