/*
 * Handles the conversation-translation screen's buttons by kind: back, swapping the two languages,
 * opening the source or the output language popup, and, for any kind above 3, a clear-history
 * confirmation. A swap updates the activity's four language fields, stores the pair under
 * ct_lang_in and ct_lang_out, and relabels all four language views.
 */
package app.callback;

import android.view.View;

import databinding.ConvTranslationBinding;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.velbevan.audio.R;
import app.ui.dialog.CommonMessageDialog;
import app.language.LanguageDirection;
import app.language.LanguageLists;
import prefs.Prefs;

/**
 * ConvTranslationActivity 内按钮点击监听器的复用处理器，按 {@link #kind} 分支：
 * 返回、切换语言、选择语言、清空确认。
 */
public final class ConvTranslationClickListener implements View.OnClickListener {

    public static final int KIND_BACK = 0;
    public static final int KIND_SWAP = 1;
    public static final int KIND_SELECT_SRC = 2;
    public static final int KIND_SELECT_OUT = 3;

    public final ConvTranslationActivity activity;
    public final int kind;

    public ConvTranslationClickListener(ConvTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ConvTranslationActivity act = this.activity;
        switch (kind) {
            case KIND_BACK: {
                // While recognition is running, back only stops recording; a press with the client
                // stopped finishes the activity.
                if (act.viewModel.speechClient.isRunning()) {
                    act.stopRecording();
                    return;
                }
                act.finish();
                return;
            }
            case KIND_SWAP: {
                String tmp = act.languageIn;
                act.languageIn = act.languageOut;
                act.languageOut = tmp;
                // After the swap, languageB holds the old input, which is now the output, and
                // languageA holds the new input.
                act.languageB = tmp;
                act.languageA = act.languageIn;
                // The pair is stored after the swap, so the saved keys hold the new direction that
                // the labels show.
                Prefs.store().putString("ct_lang_in", act.languageIn);
                Prefs.store().putString("ct_lang_out", act.languageOut);
                ((ConvTranslationBinding) act.presenter).tvLanguageIn.setText(LanguageLists.getLangName(act, act.languageIn));
                ((ConvTranslationBinding) act.presenter).tvLanguageOut.setText(LanguageLists.getLangName(act, act.languageOut));
                ((ConvTranslationBinding) act.presenter).tvLanguageA.setText(LanguageLists.getLangName(act, act.languageIn));
                ((ConvTranslationBinding) act.presenter).tvLanguageB.setText(LanguageLists.getLangName(act, act.languageOut));
                return;
            }
            case KIND_SELECT_SRC: {
                int defaultIndex = ConvTranslationActivity.DEFAULT_INDEX;
                act.showLanguagePopup(view, LanguageDirection.SRC);
                return;
            }
            case KIND_SELECT_OUT: {
                int defaultIndex = ConvTranslationActivity.DEFAULT_INDEX;
                act.showLanguagePopup(view, LanguageDirection.OUT);
                return;
            }
            default: {
                // 清空记录前弹出确认框
                CommonMessageDialog deleteDialog = act.tipDialog;
                // The shared tip dialog is configured and shown only when it is not already added,
                // which prevents a duplicate.
                if (!deleteDialog.isAdded()) {
                    deleteDialog.title = act.getString(R.string.ai_tip);
                    deleteDialog.message = act.getString(R.string.delete_confirm_tip);
                    // The confirmation result goes to an ActionCallback built with 2 and this
                    // activity.
                    deleteDialog.callback = new ActionCallback(2, act);
                    deleteDialog.show(act.getSupportFragmentManager(), act.tag);
                }
            }
        }
    }
}
