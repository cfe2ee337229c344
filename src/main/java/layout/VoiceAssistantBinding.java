/*
 * Builds the voice assistant dialog's binding by inflating its layout and finding the speech text
 * and three option views. If a view is not found, it fails with that view's name. Each view is
 * stored under two field names that refer to the same object, so a change made through one name
 * shows through the other.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velbevan.audio.R;

/**
 * Binding of dialog_voice_assistant: the recognised speech and three suggestions under the
 * assistant. VoiceAssistantDialog names the suggestions optionFirst to optionThird and the speech
 * tvAsrText, VoiceAssistantDialogFragment firstOption to thirdOption and tvAsrResult; both names
 * hold the same views.
 */
public final class VoiceAssistantBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView optionFirst;
    public final TextView optionSecond;
    public final TextView optionThird;
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;
    public final TextView tvAsrText;
    public final TextView tvAsrResult;

    /**
     * Each argument fills two fields; for example, optionFirst also becomes firstOption, and
     * asrText fills both tvAsrText and tvAsrResult.
     */
    public VoiceAssistantBinding(LinearLayout root, TextView asrText, TextView optionFirst, TextView optionSecond, TextView optionThird) {
        this.root = root;
        this.tvAsrText = asrText;
        this.tvAsrResult = asrText;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
        this.optionThird = optionThird;
        this.firstOption = optionFirst;
        this.secondOption = optionSecond;
        this.thirdOption = optionThird;
    }

    public static VoiceAssistantBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from one; the caller must
        // attach the view itself.
        View view = inflater.inflate(R.layout.dialog_voice_assistant, null, false);
        // missingId always holds the id currently being looked up. The exception below therefore
        // names the first missing view, checked in the order speech, first, second, third.
        int missingId = R.id.tv_asr_text;
        TextView asrText = view.findViewById(missingId);
        if (asrText != null) {
            missingId = R.id.tv_option_first;
            TextView first = view.findViewById(missingId);
            if (first != null) {
                missingId = R.id.tv_option_second;
                TextView second = view.findViewById(missingId);
                if (second != null) {
                    missingId = R.id.tv_option_third;
                    TextView third = view.findViewById(missingId);
                    if (third != null) {
                        // The layout's root must be a LinearLayout, or this cast throws.
                        return new VoiceAssistantBinding((LinearLayout) view, asrText, first, second, third);
                    }
                }
            }
        }
        // getResourceName gives the full package:id/name form of the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
