/*
 * Holds the views of the simultaneous interpretation screen as public final fields, stored once by
 * the constructor without checks. One field is a LottieAnimationView, so the Lottie library must
 * be on the classpath wherever this class is used.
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
 * Binding of activity_simul_interp: simultaneous interpretation: record controls, language pickers and the live text list.
 */
public final class SimulInterpBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivAutoPlay;
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivList;
    public final ImageView ivRecordStart;
    public final ImageView ivSave;
    /**
     * A Lottie animation view. Its animation runs only through calls such as playAnimation or
     * through autoplay set in the layout, not by being stored here.
     */
    public final LottieAnimationView lavRecordEnd;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llLanguageSelect;
    /**
     * The live text list. It needs a LayoutManager and an adapter set by the screen before it
     * shows anything.
     */
    public final RecyclerView rvContent;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvRecordMsg;
    public final TextView tvRecordTime;
    public final TextView tvTip;

    /**
     * Seventeen positional arguments, among them six ImageViews, three LinearLayouts and five
     * TextViews. A swap inside a group compiles but binds the wrong view.
     */
    public SimulInterpBinding(ConstraintLayout root, ImageView ivAutoPlay, ImageView ivBack, ImageView ivChange, ImageView ivList, ImageView ivRecordStart, ImageView ivSave, LottieAnimationView lavRecordEnd, LinearLayout llLanguageIn, LinearLayout llLanguageOut, LinearLayout llLanguageSelect, RecyclerView rvContent, TextView tvLanguageIn, TextView tvLanguageOut, TextView tvRecordMsg, TextView tvRecordTime, TextView tvTip) {
        this.root = root;
        this.ivAutoPlay = ivAutoPlay;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivList = ivList;
        this.ivRecordStart = ivRecordStart;
        this.ivSave = ivSave;
        this.lavRecordEnd = lavRecordEnd;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLanguageSelect = llLanguageSelect;
        this.rvContent = rvContent;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvRecordMsg = tvRecordMsg;
        this.tvRecordTime = tvRecordTime;
        this.tvTip = tvTip;
    }

    /**
     * The covariant ConstraintLayout return means no cast is needed.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
