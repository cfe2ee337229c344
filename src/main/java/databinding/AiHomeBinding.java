/*
 * Holds the seventeen views of the AI home screen as public final fields, filled only through the
 * constructor with no lookup or null check. Ten of them share the ShapeLinearLayout type, so the
 * constructor's parameter order is the one thing tying each field to the right view. getRoot
 * returns the root typed as ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Binding of activity_home_ai: the AI home screen with its feature entries, device row and avatar.
 */
public final class AiHomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The five bt fields and the five ShapeLinearLayout ll fields below get no listeners or state
     * from this binding; it only keeps the references.
     */
    public final ShapeLinearLayout btCt;
    public final ShapeLinearLayout btFreeTalk;
    public final ShapeLinearLayout btMt;
    public final ShapeLinearLayout btSi;
    public final ShapeLinearLayout btVt;
    public final ImageView ivBack;
    public final ImageView ivSettings;
    public final ShapeableImageView ivUserAvatar;
    public final ShapeLinearLayout llAiChat;
    public final ShapeLinearLayout llAiDeepseek;
    public final ShapeLinearLayout llAiDraw;
    public final ShapeLinearLayout llCallTranslation;
    /**
     * llDevice and llVoiceAssistantTip are plain LinearLayout, unlike the ShapeLinearLayout rows
     * around them. Code that treats every ll field as ShapeLinearLayout will not compile for these
     * two.
     */
    public final LinearLayout llDevice;
    public final ShapeLinearLayout llRecordSummary;
    public final LinearLayout llVoiceAssistantTip;
    public final TextView tvDeviceName;

    public AiHomeBinding(ConstraintLayout root, ShapeLinearLayout btCt, ShapeLinearLayout btFreeTalk, ShapeLinearLayout btMt, ShapeLinearLayout btSi, ShapeLinearLayout btVt, ImageView ivBack, ImageView ivSettings, ShapeableImageView ivUserAvatar, ShapeLinearLayout llAiChat, ShapeLinearLayout llAiDeepseek, ShapeLinearLayout llAiDraw, ShapeLinearLayout llCallTranslation, LinearLayout llDevice, ShapeLinearLayout llRecordSummary, LinearLayout llVoiceAssistantTip, TextView tvDeviceName) {
        this.root = root;
        this.btCt = btCt;
        this.btFreeTalk = btFreeTalk;
        this.btMt = btMt;
        this.btSi = btSi;
        this.btVt = btVt;
        this.ivBack = ivBack;
        this.ivSettings = ivSettings;
        this.ivUserAvatar = ivUserAvatar;
        this.llAiChat = llAiChat;
        this.llAiDeepseek = llAiDeepseek;
        this.llAiDraw = llAiDraw;
        this.llCallTranslation = llCallTranslation;
        this.llDevice = llDevice;
        this.llRecordSummary = llRecordSummary;
        this.llVoiceAssistantTip = llVoiceAssistantTip;
        this.tvDeviceName = tvDeviceName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
