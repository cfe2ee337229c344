/*
 * Holds the views of the free talk screen, which are passed in already found, and exposes the root
 * as the binding's view. The class only stores references: it looks nothing up and checks nothing,
 * so a null argument stays null in its field.
 */
package lb;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of activity_free_talk: free talk translation: talk button, voice level, language pickers and the conversation list.
 */
public final class ActivityFreeTalkBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivFreeTalk;
    public final ImageView ivNoVoice;
    public final ImageView ivVoiceLevel;
    public final LottieAnimationView lavFreeTalk;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llLanguageSelect;
    public final RecyclerView rvConv;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvNoVoice;

    /**
     * Arguments follow the field order. Six ImageViews and three LinearLayouts come in a row, so
     * swapping two arguments of the same type still compiles and binds the wrong view.
     */
    public ActivityFreeTalkBinding(ConstraintLayout root, ImageView ivBack, ImageView ivChange, ImageView ivClear, ImageView ivFreeTalk, ImageView ivNoVoice, ImageView ivVoiceLevel, LottieAnimationView lavFreeTalk, LinearLayout llLanguageIn, LinearLayout llLanguageOut, LinearLayout llLanguageSelect, RecyclerView rvConv, TextView tvLanguageIn, TextView tvLanguageOut, TextView tvNoVoice) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivFreeTalk = ivFreeTalk;
        this.ivNoVoice = ivNoVoice;
        this.ivVoiceLevel = ivVoiceLevel;
        this.lavFreeTalk = lavFreeTalk;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.rvConv = rvConv;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvNoVoice = tvNoVoice;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers get the root's own type without a
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
