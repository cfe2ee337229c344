/*
 * Holds the about screen's views in public final fields, set once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_about_app, the about screen: version and the two agreements
 */
public final class AboutAppBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView arrow;
    public final TextView privacyPolicy;
    public final TextView userAgreement;
    public final LinearLayout version;
    public final TextView appVersion;

    /**
     * Keeps each view exactly as passed; nothing is looked up or checked here.
     */
    public AboutAppBinding(ConstraintLayout root, ImageView arrow, TextView privacyPolicy, TextView userAgreement, LinearLayout version, TextView appVersion) {
        this.root = root;
        this.arrow = arrow;
        this.privacyPolicy = privacyPolicy;
        this.userAgreement = userAgreement;
        this.version = version;
        this.appVersion = appVersion;
    }

    /**
     * Returns root as a plain View, though the field itself is a ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
