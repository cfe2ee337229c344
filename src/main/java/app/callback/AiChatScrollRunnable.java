/*
 * Scrolls the chat list to its last item. A KIND_UI_THREAD instance does no scrolling itself: it
 * posts a KIND_DIRECT copy through runOnUiThread, so it can be run from any thread. The direct
 * kind touches the RecyclerView and so must run on the UI thread.
 */
package app.callback;

import databinding.AiChatBinding;
import com.selviro.ai.ui.AIChatActivity;

/**
 * AIChatActivity 聊天列表滚动到末尾的复用 Runnable，通过 kind 分支。
 */
public final class AiChatScrollRunnable implements Runnable {

    /** 通过 runOnUiThread 投到 UI 线程后再滚动。 */
    public static final int KIND_UI_THREAD = 0;
    /** 直接滚到底部。 */
    public static final int KIND_DIRECT = 1;

    public final AIChatActivity activity;
    public final int kind;

    public AiChatScrollRunnable(AIChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        AIChatActivity act = this.activity;
        switch (kind) {
            case KIND_UI_THREAD: {
                // 投到主线程再滚动
                int stateIdle = AIChatActivity.STATE_IDLE;
                // A new runnable is created on each call, and this outer instance only forwards to
                // it.
                act.runOnUiThread(new AiChatScrollRunnable(act, KIND_DIRECT));
                return;
            }
            default: {
                // 滚到列表末尾；视图绑定可能为空
                int stateIdle = AIChatActivity.STATE_IDLE;
                // With no binding the scroll is skipped; with an empty adapter the target position
                // is -1.
                if (act.presenter != null) {
                    ((AiChatBinding) act.presenter).rvConv.scrollToPosition(act.adapter.getItemCount() - 1);
                }
            }
        }
    }
}
