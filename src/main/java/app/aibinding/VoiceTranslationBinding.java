/*
 * Holds the voice translation screen's views in final fields that the constructor sets once and
 * nothing reassigns; getRoot gives the ConstraintLayout at the top of the layout.
 */
package app.aibinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_voice_translation, the voice translation screen: talk button, voice level and
 * record time, language pickers, and the translated message list with its empty and loading views.
 */
public final class VoiceTranslationBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The six ImageViews are typed alike, as are the four LinearLayouts, so only the field name
     * tells them apart.
     */
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivPlayType;
    public final ImageView ivTalk;
    public final ImageView ivVoiceLevel;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final LinearLayout llLoading;
    public final LinearLayout llNoRecord;
    /**
     * rvConv is the only RecyclerView here; the binding keeps no adapter, so whoever fills the
     * list must set one on it.
     */
    public final RecyclerView rvConv;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvRecordTime;

    /**
     * Arguments follow the field order; with six ImageViews, four LinearLayouts and three
     * TextViews in runs, a swap within a run compiles but binds the wrong view, such as ivTalk in
     * place of ivVoiceLevel.
     */
    public VoiceTranslationBinding(ConstraintLayout root, ImageView ivBack, ImageView ivChange, ImageView ivClear, ImageView ivPlayType, ImageView ivTalk, ImageView ivVoiceLevel, LinearLayout llLanguageIn, LinearLayout llLanguageOut, LinearLayout llLoading, LinearLayout llNoRecord, RecyclerView rvConv, TextView tvLanguageIn, TextView tvLanguageOut, TextView tvRecordTime) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivPlayType = ivPlayType;
        this.ivTalk = ivTalk;
        this.ivVoiceLevel = ivVoiceLevel;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.llLoading = llLoading;
        this.llNoRecord = llNoRecord;
        this.rvConv = rvConv;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvRecordTime = tvRecordTime;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
