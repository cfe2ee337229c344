/*
 * Handles clicks on the free-talk screen, with the mode passed at construction choosing the
 * action. The actions are: close the screen (asking first while the talk is active), swap the
 * source and target languages, open the source or target language popup, or open the delete
 * confirmation dialog. The language swap writes both codes to preferences and refreshes both
 * labels.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.FreeTalkActivity;
import com.velbevan.audio.R;

import lb.ActivityFreeTalkBinding;
import app.language.LanguageDirection;
import app.language.LanguageLists;
import prefs.Prefs;
import app.ui.dialog.CommonMessageDialog;

public final class FreeTalkClickListener implements View.OnClickListener {

    public final FreeTalkActivity activity;
    public final int mode;

    public FreeTalkClickListener(FreeTalkActivity activity, int i) {
        mode = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // Closing while the talk is running asks for confirmation first; otherwise the
                // screen closes straight away.
                if (activity.talkViewModel.isActive()) {
                    activity.showTipDialog();
                } else {
                    activity.finish();
                }
                break;
            }
            case 1: {
                // Swaps the codes through a temporary, then saves both under ft_lang_in and
                // ft_lang_out so the swapped pair is kept. For example, source en and target fr
                // become source fr and target en.
                String temp = activity.sourceLang;
                activity.sourceLang = activity.targetLang;
                activity.targetLang = temp;
                Prefs.getInstance().putString("ft_lang_in", activity.sourceLang);
                Prefs.getInstance().putString("ft_lang_out", activity.targetLang);
                ((ActivityFreeTalkBinding) activity.presenter).tvLanguageIn.setText(LanguageLists.getLangName(activity, activity.sourceLang));
                ((ActivityFreeTalkBinding) activity.presenter).tvLanguageOut.setText(LanguageLists.getLangName(activity, activity.targetLang));
                break;
            }
            case 2: {
                activity.showLanguagePopup(view, LanguageDirection.SRC);
                break;
            }
            case 3: {
                activity.showLanguagePopup(view, LanguageDirection.OUT);
                break;
            }
            default: {
                CommonMessageDialog dialog = activity.tipDialog;
                // The tip dialog is shared on the activity; if it is already attached the click
                // does nothing, so it is never shown twice.
                if (dialog.isAdded()) return;
                dialog.title = activity.getString(R.string.ai_tip);
                dialog.message = activity.getString(R.string.delete_confirm_tip);
                ActionCallback c = new ActionCallback(8, activity);
                dialog.callback = c;
                dialog.show(activity.getSupportFragmentManager(), activity.tag);
                break;
            }
        }
    }
}
