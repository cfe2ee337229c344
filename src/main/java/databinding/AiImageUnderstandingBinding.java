/*
 * Holds the fourteen views of the image understanding screen as public final fields, set once in
 * the constructor with no lookup or null check. Besides the input row it keeps the two picture
 * source buttons and a more-options pair, ivMoreOpt and llMoreOpt. getRoot returns the root typed
 * as ConstraintLayout.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;

/**
 * Binding of activity_ai_image_understanding: the image understanding screen: photo or album picture and questions about it.
 */
public final class AiImageUnderstandingBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * btnAlbum and btnTakePhoto are both ShapeLinearLayout and sit next to each other in the
     * constructor. Swapping them there compiles but crosses the two picture sources.
     */
    public final ShapeLinearLayout btnAlbum;
    public final ShapeLinearLayout btnTakePhoto;
    public final ShapeEditText etInput;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final ImageView ivListen;
    public final ImageView ivMoreOpt;
    public final ImageView ivSend;
    public final LottieAnimationView lavListen;
    public final LinearLayout llListen;
    public final LinearLayout llMoreOpt;
    public final RecyclerView rvConv;
    public final TextView tvTime;

    /**
     * Five ImageView parameters come in a row, ivBack through ivSend, and only their position ties
     * each one to its field.
     */
    public AiImageUnderstandingBinding(ConstraintLayout root, ShapeLinearLayout btnAlbum, ShapeLinearLayout btnTakePhoto, ShapeEditText etInput, ImageView ivBack, ImageView ivClear, ImageView ivListen, ImageView ivMoreOpt, ImageView ivSend, LottieAnimationView lavListen, LinearLayout llListen, LinearLayout llMoreOpt, RecyclerView rvConv, TextView tvTime) {
        this.root = root;
        this.btnAlbum = btnAlbum;
        this.btnTakePhoto = btnTakePhoto;
        this.etInput = etInput;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivListen = ivListen;
        this.ivMoreOpt = ivMoreOpt;
        this.ivSend = ivSend;
        this.lavListen = lavListen;
        this.llListen = llListen;
        this.llMoreOpt = llMoreOpt;
        this.rvConv = rvConv;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
