/*
 * Handles clicks on the voice translation screen, with the action chosen by the mode given at
 * construction. Mode 0 closes the screen. Mode 1 swaps the input and output languages, saves them
 * in Prefs and refreshes both labels. Modes 2 and 3 open the language picker for the source or
 * output side. Any other mode asks for confirmation through the shared message dialog.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.VoiceTranslationActivity;
import com.velbevan.audio.R;

import app.language.LanguageDirection;
import app.language.LanguageLists;
import app.aibinding.VoiceTranslationBinding;
import prefs.Prefs;
import app.ui.dialog.CommonMessageDialog;

public final class VoiceTranslationClickListener implements View.OnClickListener {
    public final int mode;
    public final VoiceTranslationActivity activity;

    public VoiceTranslationClickListener(VoiceTranslationActivity voiceTranslationActivity, int mode) {
        this.mode = mode;
        this.activity = voiceTranslationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int currentMode = this.mode;
        VoiceTranslationActivity voiceTranslationActivity = this.activity;
        switch (currentMode) {
            case 0: {
                int state = VoiceTranslationActivity.defaultState;
                voiceTranslationActivity.finish();
                break;
            }
            case 1:
                // Both languages are swapped before they are saved under "vt_lang_in" and
                // "vt_lang_out", so the stored pair and the labels match the new order.
                String oldLangIn = voiceTranslationActivity.langIn;
                String oldLangOut = voiceTranslationActivity.langOut;
                voiceTranslationActivity.langIn = oldLangOut;
                voiceTranslationActivity.langOut = oldLangIn;
                Prefs.getInstance().putString("vt_lang_in", voiceTranslationActivity.langIn);
                Prefs.getInstance().putString("vt_lang_out", voiceTranslationActivity.langOut);
                ((VoiceTranslationBinding) voiceTranslationActivity.presenter).tvLanguageIn.setText(LanguageLists.getLangName(voiceTranslationActivity, voiceTranslationActivity.langIn));
                ((VoiceTranslationBinding) voiceTranslationActivity.presenter).tvLanguageOut.setText(LanguageLists.getLangName(voiceTranslationActivity, voiceTranslationActivity.langOut));
                break;
            case 2: {
                int state = VoiceTranslationActivity.defaultState;
                // The popup is anchored at the clicked view; LanguageDirection tells the activity
                // which side the chosen language applies to.
                voiceTranslationActivity.showLanguagePopup(view, LanguageDirection.SRC);
                break;
            }
            case 3: {
                int state = VoiceTranslationActivity.defaultState;
                voiceTranslationActivity.showLanguagePopup(view, LanguageDirection.OUT);
                break;
            }
            default:
                CommonMessageDialog commonMessageDialog = voiceTranslationActivity.voiceHelper;
                // The same dialog fragment instance is reused. Adding an already added fragment
                // throws IllegalStateException, so a second click while it is open is ignored.
                if (!commonMessageDialog.isAdded()) {
                    commonMessageDialog.title = voiceTranslationActivity.getString(R.string.ai_tip);
                    commonMessageDialog.message = voiceTranslationActivity.getString(R.string.delete_confirm_tip);
                    // The dialog's title, message and callback are set before show, so they are in
                    // place when the dialog is displayed.
                    commonMessageDialog.callback = new ActionCallback(19, voiceTranslationActivity);
                    commonMessageDialog.show(voiceTranslationActivity.getSupportFragmentManager(), voiceTranslationActivity.tag);
                    break;
                }
                break;
        }
    }
}
