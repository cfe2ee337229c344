/*
 * Holds the views of the face-to-face translation screen in public final fields, so the screen's
 * code can reach each one without looking it up again. The constructor is the only place the
 * fields are set, and getRoot hands back the top ConstraintLayout to be used as the screen's
 * content view.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of activity_conv_translation: face-to-face conversation translation: two talk buttons, language pickers and the conversation list.
 */
public final class ConvTranslationBinding implements ViewBinding {
    /**
     * Top-level layout returned by getRoot; the other fields name views of the same layout.
     */
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivPlayType;
    public final ImageView ivTalkA;
    public final ImageView ivTalkB;
    public final ImageView ivVoiceLevel;
    public final LottieAnimationView lavTalkA;
    public final LottieAnimationView lavTalkB;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llLanguageSelect;
    public final RecyclerView rvConv;
    public final TextView tvLanguageA;
    public final TextView tvLanguageB;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;

    /**
     * Stores each argument in the field of the same name, by position. Many parameters share a
     * type (seven ImageViews, four TextViews), so swapping two arguments still compiles and binds
     * the wrong view.
     */
    public ConvTranslationBinding(ConstraintLayout root, ImageView ivBack, ImageView ivChange, ImageView ivClear, ImageView ivPlayType, ImageView ivTalkA, ImageView ivTalkB, ImageView ivVoiceLevel, LottieAnimationView lavTalkA, LottieAnimationView lavTalkB, LinearLayout llLanguageIn, LinearLayout llLanguageOut, LinearLayout llLanguageSelect, RecyclerView rvConv, TextView tvLanguageA, TextView tvLanguageB, TextView tvLanguageIn, TextView tvLanguageOut) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivPlayType = ivPlayType;
        this.ivTalkA = ivTalkA;
        this.ivTalkB = ivTalkB;
        this.ivVoiceLevel = ivVoiceLevel;
        this.lavTalkA = lavTalkA;
        this.lavTalkB = lavTalkB;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.rvConv = rvConv;
        this.tvLanguageA = tvLanguageA;
        this.tvLanguageB = tvLanguageB;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers get the layout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
