package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velbevan.audio.R;

/**
 * Binding of dialog_voice_assistant: three suggestions under the assistant. VoiceAssistantDialog
 * names them optionFirst to optionThird, VoiceAssistantDialogFragment firstOption to thirdOption;
 * both names hold the same views.
 */
public final class VoiceAssistantBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView optionFirst;
    public final TextView optionSecond;
    public final TextView optionThird;
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;

    public VoiceAssistantBinding(LinearLayout root, TextView optionFirst, TextView optionSecond, TextView optionThird) {
        this.root = root;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
        this.optionThird = optionThird;
        this.firstOption = optionFirst;
        this.secondOption = optionSecond;
        this.thirdOption = optionThird;
    }

    public static VoiceAssistantBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_voice_assistant, null, false);
        int missingId = R.id.tv_option_first;
        TextView first = view.findViewById(missingId);
        if (first != null) {
            missingId = R.id.tv_option_second;
            TextView second = view.findViewById(missingId);
            if (second != null) {
                missingId = R.id.tv_option_third;
                TextView third = view.findViewById(missingId);
                if (third != null) {
                    return new VoiceAssistantBinding((LinearLayout) view, first, second, third);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
