/*
 * Applies machine-translation LiveData to the screen by kind. KIND_RESULT writes the translated
 * text into the output view. Every other kind treats the value as an ErrorMsg and shows its
 * toString in a toast.
 */
package app.callback;

import androidx.lifecycle.Observer;
import databinding.MachineTranslationBinding;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;
import app.toast.ToastUtils;

/**
 * 机器翻译页 LiveData 回调复用观察者，按 {@link #kind} 字段分支。
 */
public final class MachineTranslationObserver implements Observer {

    /**
     * This is the only value tested, so kind 0 or any other value takes the error branch, and the
     * value's type must match the kind.
     */
    public static final int KIND_RESULT = 1;

    public final MachineTranslationActivity activity;
    public final int kind;

    public MachineTranslationObserver(MachineTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        BaseActivity act = this.activity;
        switch (kind) {
            case KIND_RESULT: {
                // 翻译结果回调
                TranslateData data = (TranslateData) value;
                int langItemNoIndex = MachineTranslationActivity.NO_LANG_INDEX;
                ((MachineTranslationBinding) act.presenter).tvOutput.setText(data.getOutText());
                return;
            }
            default: {
                // 翻译错误信息回调
                ErrorMsg data = (ErrorMsg) value;
                int noLangIndex = MachineTranslationActivity.NO_LANG_INDEX;
                // The value must be non-null, and the toast shows whatever ErrorMsg.toString
                // returns.
                ToastUtils.show(act, data.toString());
            }
        }
    }
}
