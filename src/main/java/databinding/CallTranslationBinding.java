/*
 * Holds the seventeen views of the call translation screen as public final fields: six ImageView
 * fields, the lavRecordEnd animation, three LinearLayout groups, the CustomRecyclerView list and
 * five texts. Nothing is looked up or checked here, so the caller must pass views from one
 * inflated layout. getRoot returns the root typed as ConstraintLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.ui.customview.CustomRecyclerView;

/**
 * Binding of ai_activity_call_translation: call translation: record controls, language pickers, delay and the message list.
 */
public final class CallTranslationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivAutoPlay;
    public final ImageView ivBack;
    public final ImageView ivFloatWindow;
    public final ImageView ivList;
    public final ImageView ivRecordStart;
    public final ImageView ivUnmuteOrMute;
    public final LottieAnimationView lavRecordEnd;
    /**
     * llLanguageIn/llLanguageOut and tvLanguageIn/tvLanguageOut are same-typed pairs. Swapping In
     * and Out in the constructor compiles without error, and only the argument order keeps them
     * apart.
     */
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llRecordReady;
    /**
     * rvContent is typed as CustomRecyclerView, not plain RecyclerView. A change of the layout
     * widget must keep that class or change this field with it.
     */
    public final CustomRecyclerView rvContent;
    public final TextView tvDelay;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvRecordMsg;
    public final TextView tvRecordTime;

    public CallTranslationBinding(ConstraintLayout root, ImageView ivAutoPlay, ImageView ivBack, ImageView ivFloatWindow, ImageView ivList, ImageView ivRecordStart, ImageView ivUnmuteOrMute, LottieAnimationView lavRecordEnd, LinearLayout llLanguageIn, LinearLayout llLanguageOut, LinearLayout llRecordReady, CustomRecyclerView rvContent, TextView tvDelay, TextView tvLanguageIn, TextView tvLanguageOut, TextView tvRecordMsg, TextView tvRecordTime) {
        this.root = root;
        this.ivAutoPlay = ivAutoPlay;
        this.ivBack = ivBack;
        this.ivFloatWindow = ivFloatWindow;
        this.ivList = ivList;
        this.ivRecordStart = ivRecordStart;
        this.ivUnmuteOrMute = ivUnmuteOrMute;
        this.lavRecordEnd = lavRecordEnd;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llRecordReady = llRecordReady;
        this.rvContent = rvContent;
        this.tvDelay = tvDelay;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvRecordMsg = tvRecordMsg;
        this.tvRecordTime = tvRecordTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
