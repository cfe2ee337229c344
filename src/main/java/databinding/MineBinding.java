/*
 * Keeps the views of the account and settings page together as public final fields for the code
 * that shows it. Views come in through the constructor already found and are stored as given, with
 * no null or type check, and the fields can't be reassigned later.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of fragment_mine, the account and settings page.
 */
public final class MineBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * A ShapeableImageView rather than a plain ImageView, so its outline comes from the Material
     * shape appearance set on it.
     */
    public final ShapeableImageView avatar;
    public final LinearLayout aboutAppLayout;
    public final LinearLayout communityLayout;
    public final LinearLayout feedbackLayout;
    public final LinearLayout storeLayout;
    public final LinearLayout languageLayout;
    public final LinearLayout topicSwitchingLayout;
    public final LinearLayout userLayout;
    /**
     * Calling setChecked on a Switch fires any attached OnCheckedChangeListener, so restore the
     * saved state before attaching a listener.
     */
    public final Switch windowModeSwitch;
    public final TextView appVersionText;
    public final TextView languageText;
    public final TextView topicSwitchingText;
    public final TextView userIdText;
    public final TextView userPhoneText;

    /**
     * Seven LinearLayouts and then five TextViews sit side by side in the argument list, so a swap
     * within either group compiles but binds the wrong view.
     */
    public MineBinding(ConstraintLayout root, ShapeableImageView avatar, LinearLayout aboutAppLayout, LinearLayout communityLayout, LinearLayout feedbackLayout, LinearLayout storeLayout, LinearLayout languageLayout, LinearLayout topicSwitchingLayout, LinearLayout userLayout, Switch windowModeSwitch, TextView appVersionText, TextView languageText, TextView topicSwitchingText, TextView userIdText, TextView userPhoneText) {
        this.root = root;
        this.avatar = avatar;
        this.aboutAppLayout = aboutAppLayout;
        this.communityLayout = communityLayout;
        this.feedbackLayout = feedbackLayout;
        this.storeLayout = storeLayout;
        this.languageLayout = languageLayout;
        this.topicSwitchingLayout = topicSwitchingLayout;
        this.userLayout = userLayout;
        this.windowModeSwitch = windowModeSwitch;
        this.appVersionText = appVersionText;
        this.languageText = languageText;
        this.topicSwitchingText = topicSwitchingText;
        this.userIdText = userIdText;
        this.userPhoneText = userPhoneText;
    }

    /**
     * Declared as View, so code that needs the ConstraintLayout should read the root field instead
     * of casting.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
