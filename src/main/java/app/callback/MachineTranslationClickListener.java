/*
 * Handles every button on the machine-translation screen, one listener instance per kind. Kinds 0
 * to 5 cover back, clearing both text fields, translating, copying the output, swapping the
 * languages and choosing the source language; any higher kind opens the output-language popup.
 * Translating reads the input box and the activity's inputLang and outputLang, looks both up in
 * the TTS language list, and passes their ITS codes to the player model. Swapping exchanges both
 * the language pair and the two texts and stores the pair under mt_lang_in and mt_lang_out.
 */
package app.callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import databinding.MachineTranslationBinding;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.velbevan.audio.R;
import app.ui.dialog.CommonMessageDialog;
import app.language.LanguageDirection;
import app.language.LanguageLists;
import prefs.Prefs;
import app.speech.MtModel;
import app.toast.ToastUtils;
import app.util.StringUtils;
import app.viewmodel.TtsViewModel;

import java.util.HashMap;

/**
 * 机器翻译页按钮点击监听器的复用处理器，按 {@link #kind} 字段分支。
 */
public final class MachineTranslationClickListener implements View.OnClickListener {

    public static final int KIND_BACK = 0;
    public static final int KIND_CLEAR = 1;
    public static final int KIND_TRANSLATE = 2;
    public static final int KIND_COPY = 3;
    public static final int KIND_SWAP = 4;
    public static final int KIND_SHOW_SRC = 5;

    public final MachineTranslationActivity activity;
    public final int kind;

    public MachineTranslationClickListener(MachineTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MachineTranslationActivity act = this.activity;
        switch (kind) {
            case KIND_BACK: {
                // 返回
                int langItemNoIndex = MachineTranslationActivity.NO_LANG_INDEX;
                act.finish();
                return;
            }
            case KIND_CLEAR: {
                // 点击清空输入和输出内容
                int langItemNoIndex = MachineTranslationActivity.NO_LANG_INDEX;
                ((MachineTranslationBinding) act.presenter).etInputText.setText("");
                ((MachineTranslationBinding) act.presenter).tvOutput.setText("");
                return;
            }
            case KIND_TRANSLATE: {
                // 输入框失去焦点后翻译输入文本
                int langItemNoIndex = MachineTranslationActivity.NO_LANG_INDEX;
                MachineTranslationActivity self = this.activity;
                MachineTranslationBinding ba = (MachineTranslationBinding) self.presenter;
                ba.etInputText.clearFocus();

                String text = ((MachineTranslationBinding) self.presenter).etInputText.getText().toString();
                // Empty input only shows a toast, and no translation request or usage event
                // follows.
                if (StringUtils.isEmpty(text)) {
                    ToastUtils.show(self, self.getString(R.string.please_input_text_tip));
                } else {
                    TtsViewModel viewModel = self.translationViewModel;
                    String tag = self.tag;
                    String inputLang = self.inputLang;
                    String outputLang = self.outputLang;
                    MtModel repository = viewModel.player;
                    // Every modelType value takes the same path. Each language is looked up in the
                    // TTS list, and translate is called only when both are found, with their
                    // getItsLang codes and a null final argument.
                    switch (repository.modelType) {
                        case 0: {
                            LanguageListItem srcItem = LanguageLists.findByLang(inputLang, LanguageLists.getTtsLanguages());
                            LanguageListItem outItem = LanguageLists.findByLang(outputLang, LanguageLists.getTtsLanguages());
                            if (srcItem != null && outItem != null) {
                                repository.translate(tag, srcItem.getItsLang(), outItem.getItsLang(), text, null);
                            }
                            break;
                        }
                        default: {
                            LanguageListItem srcItem = LanguageLists.findByLang(inputLang, LanguageLists.getTtsLanguages());
                            LanguageListItem outItem = LanguageLists.findByLang(outputLang, LanguageLists.getTtsLanguages());
                            if (srcItem != null && outItem != null) {
                                repository.translate(tag, srcItem.getItsLang(), outItem.getItsLang(), text, null);
                            }
                            break;
                        }
                    }

                    com.bumptech.glide.manager.r_2 analytics = StringUtils.analytics;
                    // When analytics.b is true, a text_translation_use event with count 1 is
                    // recorded through MobclickAgent, using analytics.d as the Context. This runs
                    // for every non-empty input, whether or not both languages were found.
                    if (analytics.b) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("count", 1);
                        MobclickAgent.onEventObject((Context) analytics.d, "text_translation_use", params);
                        return;
                    }
                    return;
                }
                return;
            }
            case KIND_COPY: {
                // 复制译文并弹出提示
                int langItemNoIndex = MachineTranslationActivity.NO_LANG_INDEX;
                CharSequence text = ((MachineTranslationBinding) act.presenter).tvOutput.getText();
                // The output text decides this branch, not the input: an empty output only shows a
                // toast.
                if (StringUtils.isEmpty(text.toString())) {
                    ToastUtils.show(act, act.getString(R.string.please_input_text));
                } else {
                    ((ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));

                    // After the copy, which uses an empty clip label, a success tip with no
                    // buttons is shown; it closes on back or on a touch outside.
                    String hintTxt = act.getString(R.string.text_copy_tip);
                    CommonMessageDialog tipDialog = act.tipDialog;
                    // The tip dialog is shared. If it is already added nothing more is shown,
                    // although the clipboard has already been set.
                    if (!tipDialog.isAdded()) {
                        tipDialog.iconRes = R.drawable.ai_ic_success;
                        tipDialog.message = hintTxt;
                        tipDialog.showCancel = false;
                        tipDialog.showOk = false;
                        tipDialog.setCancelable(true);
                        tipDialog.cancelOnTouchOutside = true;
                        tipDialog.show(act.getSupportFragmentManager(), act.tag);
                        return;
                    }
                    return;
                }
                return;
            }
            case KIND_SWAP: {
                // 交换源语言和目标语言，并交换输入和输出文本
                MachineTranslationActivity self = this.activity;
                String oldInputLang = self.inputLang;
                self.inputLang = self.outputLang;
                // Example: with inputLang A, outputLang B, input "x" and output "y", the result is
                // inputLang B, outputLang A, input "y" and output "x".
                self.outputLang = oldInputLang;

                ((MachineTranslationBinding) self.presenter).tvLanguageIn.setText(LanguageLists.getLangName(self, self.inputLang));
                ((MachineTranslationBinding) self.presenter).tvLanguageOut.setText(LanguageLists.getLangName(self, self.outputLang));

                // Both texts are read before either is written, so neither write loses the other
                // value.
                String inputTxt = ((MachineTranslationBinding) self.presenter).etInputText.getText().toString();
                String outputTxt = ((MachineTranslationBinding) self.presenter).tvOutput.getText().toString();
                ((MachineTranslationBinding) self.presenter).etInputText.setText(outputTxt);
                ((MachineTranslationBinding) self.presenter).tvOutput.setText(inputTxt);

                // The pair is stored after the swap, so the saved keys hold the new direction.
                Prefs.store().putString("mt_lang_in", self.inputLang);
                Prefs.store().putString("mt_lang_out", self.outputLang);
                return;
            }
            case KIND_SHOW_SRC: {
                // 选择源语言
                int langItemNoIndex = MachineTranslationActivity.NO_LANG_INDEX;
                act.showLanguagePopup(view, LanguageDirection.SRC);
                return;
            }
            default: {
                // 选择目标语言
                int layoutId = MachineTranslationActivity.NO_LANG_INDEX;
                // Every kind above KIND_SHOW_SRC opens the output-language popup.
                act.showLanguagePopup(view, LanguageDirection.OUT);
            }
        }
    }
}
