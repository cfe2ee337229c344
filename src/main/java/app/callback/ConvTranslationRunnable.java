/*
 * Runs UI work for the conversation-translation screen, chosen by kind. KIND_POST_SCROLL re-posts
 * a KIND_SCROLL_TO_END copy through runOnUiThread. That kind scrolls to the last item only when
 * the last position has changed, tracked in the activity's selectedIndex. The other kinds form two
 * lock/restore pairs for the two talk buttons. While one side records, its animation shows, the
 * list and the other side dim to 0.35 alpha, and back and the language selectors are disabled;
 * restoring reverses each change.
 */
package app.callback;

import android.view.View;

import databinding.ConvTranslationBinding;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.velbevan.audio.R;

/**
 * ConvTranslationActivity 内部反复使用的 Runnable 复用包装，按 kind 分支。
 */
public final class ConvTranslationRunnable implements Runnable {

    public static final int KIND_POST_SCROLL = 0;
    public static final int KIND_SCROLL_TO_END = 1;

    /**
     * Undoes exactly what KIND_LOCK_UI_RIGHT changes.
     */
    public static final int KIND_RESTORE_RIGHT_TALK = 2;
    public static final int KIND_LOCK_UI_RIGHT = 3;

    /**
     * The default branch undoes this lock and also re-enables llLanguageSelect, which only the
     * left lock disables.
     */
    public static final int KIND_LOCK_UI_LEFT = 4;

    public final ConvTranslationActivity activity;
    public final int kind;

    public ConvTranslationRunnable(ConvTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ConvTranslationActivity act = this.activity;
        switch (kind) {
            case KIND_POST_SCROLL: {
                // 投到主线程后滚动到最新一条
                int defaultIndex = ConvTranslationActivity.DEFAULT_INDEX;
                act.runOnUiThread(new ConvTranslationRunnable(act, KIND_SCROLL_TO_END));
                return;
            }
            case KIND_SCROLL_TO_END: {
                int defaultIndex1 = ConvTranslationActivity.DEFAULT_INDEX;
                if (act.presenter != null) {
                    // With an empty adapter last is -1.
                    int last = act.adapter.getItemCount() - 1;
                    // 最后位置变化时才滚动到最新一条
                    if (act.selectedIndex != last) {
                        act.selectedIndex = last;
                        ((ConvTranslationBinding) act.presenter).rvConv.scrollToPosition(last);
                    }
                }
                return;
            }
            case KIND_RESTORE_RIGHT_TALK: {
                // 右侧按钮的录音 UI 恢复正常
                int defaultIndex2 = ConvTranslationActivity.DEFAULT_INDEX;
                // Unlike the scroll branch, the lock and restore branches do not check the binding
                // for null, so they must only run while it is set.
                ConvTranslationBinding views = (ConvTranslationBinding) act.presenter;
                views.lavTalkB.setVisibility(View.GONE);
                views.ivTalkB.setImageResource(R.drawable.ai_ic_talk_normal);
                views.rvConv.setAlpha(1.0F);
                views.llLanguageIn.setEnabled(true);
                views.llLanguageOut.setEnabled(true);
                views.ivBack.setEnabled(true);
                views.ivTalkA.setEnabled(true);
                views.ivTalkA.setAlpha(1.0F);
                views.tvLanguageA.setAlpha(1.0F);
                return;
            }
            case KIND_LOCK_UI_RIGHT: {
                // 右侧按钮录音中，锁定其它控件
                int defaultIndex3 = ConvTranslationActivity.DEFAULT_INDEX;
                ConvTranslationBinding views = (ConvTranslationBinding) act.presenter;
                views.lavTalkB.setVisibility(View.VISIBLE);
                views.ivTalkB.setImageResource(R.drawable.ai_ic_talk_pressed);
                views.rvConv.setAlpha(0.35F);
                views.llLanguageIn.setEnabled(false);
                views.llLanguageOut.setEnabled(false);
                views.ivBack.setEnabled(false);
                // The opposite talk button is disabled as well as dimmed, so only the recording
                // side stays usable.
                views.ivTalkA.setEnabled(false);
                views.ivTalkA.setAlpha(0.35F);
                views.tvLanguageA.setAlpha(0.35F);
                return;
            }
            case KIND_LOCK_UI_LEFT: {
                // 左侧按钮录音中，锁定其它控件
                int defaultIndex4 = ConvTranslationActivity.DEFAULT_INDEX;
                ConvTranslationBinding views = (ConvTranslationBinding) act.presenter;
                views.lavTalkA.setVisibility(View.VISIBLE);
                views.ivTalkA.setImageResource(R.drawable.ai_ic_talk_pressed);
                views.rvConv.setAlpha(0.35F);
                views.llLanguageIn.setEnabled(false);
                views.llLanguageOut.setEnabled(false);
                views.ivBack.setEnabled(false);
                views.ivTalkB.setEnabled(false);
                views.ivTalkB.setAlpha(0.35F);
                views.tvLanguageB.setAlpha(0.35F);
                views.llLanguageSelect.setAlpha(0.35F);
                views.llLanguageSelect.setEnabled(false);
                return;
            }
            default: {
                // 左侧按钮的录音 UI 恢复正常
                int defaultIndex5 = ConvTranslationActivity.DEFAULT_INDEX;
                ConvTranslationBinding views = (ConvTranslationBinding) act.presenter;
                views.lavTalkA.setVisibility(View.GONE);
                views.ivTalkA.setImageResource(R.drawable.ai_ic_talk_normal);
                views.rvConv.setAlpha(1.0F);
                views.llLanguageIn.setEnabled(true);
                views.llLanguageOut.setEnabled(true);
                views.ivBack.setEnabled(true);
                views.ivTalkB.setEnabled(true);
                views.ivTalkB.setAlpha(1.0F);
                views.tvLanguageB.setAlpha(1.0F);
                views.llLanguageSelect.setAlpha(1.0F);
                views.llLanguageSelect.setEnabled(true);
            }
        }

    }

}
