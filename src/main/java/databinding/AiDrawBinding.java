/*
 * Holds the ten views of the drawing screen, root included, as public final fields. The
 * constructor stores what it is given without lookup or null checks, so the caller must take every
 * view from the same inflated layout. getRoot narrows its return type to ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeEditText;

/**
 * Binding of activity_ai_draw: the AI drawing screen: prompt input and the list of pictures.
 */
public final class AiDrawBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ShapeEditText etInput;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final ImageView ivListen;
    public final ImageView ivSend;
    public final LottieAnimationView lavListen;
    public final LinearLayout llListen;
    public final RecyclerView rvConv;
    public final TextView tvTime;

    /**
     * The four ImageView parameters (ivBack, ivClear, ivListen, ivSend) are interchangeable to the
     * compiler, so only the caller keeps their order right.
     */
    public AiDrawBinding(ConstraintLayout root, ShapeEditText etInput, ImageView ivBack, ImageView ivClear, ImageView ivListen, ImageView ivSend, LottieAnimationView lavListen, LinearLayout llListen, RecyclerView rvConv, TextView tvTime) {
        this.root = root;
        this.etInput = etInput;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivListen = ivListen;
        this.ivSend = ivSend;
        this.lavListen = lavListen;
        this.llListen = llListen;
        this.rvConv = rvConv;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
