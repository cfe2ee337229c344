/*
 * Builds and holds the views of the prompt-tone screen, which has a voice row and a melody row,
 * each with an image. inflate creates the layout, fetches each required child through find in a
 * fixed order, and passes them to the constructor. A missing view stops construction with an
 * exception, so a binding returned by inflate has no null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.velbevan.audio.R;
import views.ViewFinder;

/**
 * Binding of activity_prompt_tone, choosing voice or melody prompts
 */
public final class PromptToneBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivArrow;
    public final LinearLayout llVoice;
    public final ImageView voiceOption;
    /**
     * Declared as View, but when built by inflate it holds the same ImageView as voiceOption.
     */
    public final View viewVoice;
    public final LinearLayout llMelody;
    public final ImageView melodyOption;
    /**
     * Likewise, when built by inflate this is the same ImageView as melodyOption.
     */
    public final View viewMelody;

    public PromptToneBinding(ConstraintLayout root, ImageView ivArrow, LinearLayout llVoice, ImageView voiceOption, View viewVoice, LinearLayout llMelody, ImageView melodyOption, View viewMelody) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.llVoice = llVoice;
        this.voiceOption = voiceOption;
        this.viewVoice = viewVoice;
        this.llMelody = llMelody;
        this.melodyOption = melodyOption;
        this.viewMelody = viewMelody;
    }

    /**
     * Inflates activity_prompt_tone unattached and looks up its views in id order; the first one missing
     * is named in the exception.
     */
    public static PromptToneBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root tag's layout_ attributes are not
        // applied here, and the caller must attach getRoot itself, for example through
        // setContentView.
        View view = inflater.inflate(R.layout.activity_prompt_tone, null, false);
        ImageView ivArrow = find(view, R.id.iv_arrow);
        LinearLayout llVoice = find(view, R.id.ll_voice);
        ImageView viewVoice = find(view, R.id.view_voice);
        LinearLayout llMelody = find(view, R.id.ll_melody);
        ImageView viewMelody = find(view, R.id.view_melody);
        // Each choice's check mark goes by two names (the screen's and its observer's).
        return new PromptToneBinding((ConstraintLayout) view, ivArrow, llVoice, viewVoice, viewVoice, llMelody, viewMelody, viewMelody);
    }

    /**
     * V is inferred from the variable that receives the result, so this method checks only whether
     * the view is absent, not its type.
     */
    private static <V extends View> V find(View root, int id) {
        V view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the message
            // names the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
