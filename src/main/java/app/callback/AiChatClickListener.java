/*
 * Handles the chat screen's button clicks, and the kind given at construction picks the branch.
 * Kind 0 closes the activity. Every other kind opens the activity's shared prompt dialog to
 * confirm a delete, and an AIChatConfirmListener bound to the same activity receives the result.
 */
package app.callback;

import android.view.View;

import com.selviro.ai.ui.AIChatActivity;
import com.velbevan.audio.R;
import app.ui.dialog.CommonMessageDialog;

/**
 * AIChatActivity 内按钮点击监听器的复用处理器，按 {@link #kind} 字段分支。
 * <p>
 * 删除按钮先弹出确认框，确认后由 {@link AIChatConfirmListener} 处理。
 */
public final class AiChatClickListener implements View.OnClickListener {

    /**
     * This is the only value onClick tests, so any other kind value takes the delete-confirm
     * branch.
     */
    public static final int KIND_BACK = 0;

    public final AIChatActivity activity;
    public final int kind;

    public AiChatClickListener(AIChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AIChatActivity act = this.activity;
        switch (kind) {
            case 0: {
                // 返回
                int state = AIChatActivity.STATE_IDLE;
                act.finish();
                return;
            }
            default: {
                // 弹出删除确认框
                CommonMessageDialog promptDialog = act.promptDialog;
                // The prompt dialog instance is shared and reused, so a second tap while it is
                // already shown returns here instead of adding it again.
                if (promptDialog.isAdded()) {
                    return;
                }
                promptDialog.title = act.getString(R.string.ai_tip);
                promptDialog.message = act.getString(R.string.delete_confirm_tip);
                promptDialog.callback = new AIChatConfirmListener(act);
                promptDialog.show(act.getSupportFragmentManager(), act.tag);
            }
        }
    }
}
