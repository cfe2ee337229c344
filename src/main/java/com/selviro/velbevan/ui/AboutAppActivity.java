/*
 * Shows an about screen with the app version and four click targets: back arrow, version entry,
 * privacy policy and user agreement. createBinding inflates the layout and looks up each required
 * child view in turn, failing with the missing view's resource name. initData then fills in the
 * version text, and initListeners attaches one AboutAppClickListener per target. The four
 * listeners share one class and are told apart by the integer 0 to 3 passed with the activity.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.AboutAppBinding;

import com.selviro.lib.util.VersionUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public class AboutAppActivity extends BaseActivity<AboutAppBinding> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        // The version name read for this context is formatted into the zln_app_version string
        // resource, and the result is written to the binding's appVersion view.
        String versionStr = getString(R.string.zln_app_version, VersionUtil.getVersionName(this));
        binding.appVersion.setText(versionStr);
    }

    @Override
    public final void initListeners() {
        // Each listener gets the activity and a distinct code: 0 for the arrow, 1 for version, 2
        // for privacy policy and 3 for user agreement.
        binding.arrow.setOnClickListener(new AboutAppClickListener(this, 0));
        binding.version.setOnClickListener(new AboutAppClickListener(this, 1));
        binding.privacyPolicy.setOnClickListener(new AboutAppClickListener(this, 2));
        binding.userAgreement.setOnClickListener(new AboutAppClickListener(this, 3));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent, so no root layout params are applied here; the root is later
        // cast to ConstraintLayout.
        View rootView = getLayoutInflater().inflate(R.layout.activity_about_app, null, false);
        // id always holds the resource id of the lookup being tried, so a failed lookup falls
        // through to a message naming that exact view. For example, if the logo and arrow are
        // found but ll_privacy_policy is missing, id is R.id.ll_privacy_policy at the throw.
        int id = R.id.iv_app_logo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_app_logo);
        if (imageView != null) {
            id = R.id.iv_arrow;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
            if (imageView2 != null) {
                id = R.id.ll_privacy_policy;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ll_privacy_policy);
                if (textView != null) {
                    id = R.id.ll_privacy_user;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_privacy_user);
                    if (linearLayout != null) {
                        id = R.id.ll_user_agreement;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.ll_user_agreement);
                        if (textView2 != null) {
                            id = R.id.ll_version;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_version);
                            if (linearLayout2 != null) {
                                id = R.id.title_bar;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.title_bar);
                                if (constraintLayout != null) {
                                    id = R.id.tv_app_name;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_app_name);
                                    if (textView3 != null) {
                                        id = R.id.tv_app_version;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_app_version);
                                        if (textView4 != null) {
                                            id = R.id.tv_language;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_language);
                                            if (textView5 != null) {
                                                id = R.id.tv_other;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_other);
                                                if (textView6 != null) {
                                                    id = R.id.tv_title;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                    if (textView7 != null) {
                                                        // The binding is built only when all twelve lookups
                                                        // succeed, and its constructor receives six views,
                                                        // the root included.
                                                        return new AboutAppBinding((ConstraintLayout) rootView, imageView2, textView, textView2, linearLayout2, textView4);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
