package app.core;

import com.selviro.ai.ui.FeedbackActivity;

import app.ui.dialog.ConfirmListener;

/**
 * Message dialog callback whose kind picks the action. Kind 25: the feedback was submitted, and
 * confirming closes the feedback screen.
 */
public final class DialogCallbackDispatcher implements ConfirmListener {
    public final int kind;
    public final Object target;

    public DialogCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 25:
                ((FeedbackActivity) target).finish();
                return;
            default:
                // Every other kind does nothing on confirm.
                return;
        }
    }

    /**
     * Cancel does nothing for any kind.
     */
    @Override
    public void onCancel() {
    }
}
