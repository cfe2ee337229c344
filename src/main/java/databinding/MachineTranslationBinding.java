/*
 * Holds each view of the text translation screen in a public final field, so screen code reaches
 * them directly instead of searching the layout. The constructor only stores what it is given and
 * checks nothing, so a null argument stays null in its field, and getRoot hands back the top
 * ConstraintLayout for setContentView.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_machine_translation: text-to-text translation: language pickers, input, result and playback buttons.
 */
public final class MachineTranslationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText etInputText;
    public final ImageView ivBack;
    public final ImageView ivChange;
    public final ImageView ivClear;
    public final ImageView ivCopy;
    public final ImageView ivPlay;
    public final ImageView ivPlayType;
    public final LinearLayout llLanguageIn;
    public final LinearLayout llLanguageOut;
    public final TextView tvLanguageIn;
    public final TextView tvLanguageOut;
    public final TextView tvOutput;
    public final TextView tvTranslation;

    /**
     * Arguments are matched to fields purely by position. Six of them are ImageViews and four are
     * TextViews, so swapping two of the same type still compiles but wires the wrong view.
     */
    public MachineTranslationBinding(ConstraintLayout root, EditText etInputText, ImageView ivBack, ImageView ivChange, ImageView ivClear, ImageView ivCopy, ImageView ivPlay, ImageView ivPlayType, LinearLayout llLanguageIn, LinearLayout llLanguageOut, TextView tvLanguageIn, TextView tvLanguageOut, TextView tvOutput, TextView tvTranslation) {
        this.root = root;
        this.etInputText = etInputText;
        this.ivBack = ivBack;
        this.ivChange = ivChange;
        this.ivClear = ivClear;
        this.ivCopy = ivCopy;
        this.ivPlay = ivPlay;
        this.ivPlayType = ivPlayType;
        this.llLanguageIn = llLanguageIn;
        this.llLanguageOut = llLanguageOut;
        this.tvLanguageIn = tvLanguageIn;
        this.tvLanguageOut = tvLanguageOut;
        this.tvOutput = tvOutput;
        this.tvTranslation = tvTranslation;
    }

    /**
     * Returns ConstraintLayout rather than View, as a covariant override, so callers get the
     * concrete root without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
