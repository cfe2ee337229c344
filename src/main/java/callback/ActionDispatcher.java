package callback;

import app.speech.ResultConsumer;
import app.viewmodel.AIChatImageViewModel;

import com.selviro.ai.data.ASRData;

/**
 * Receives a result from a speech engine and hands it on; kind picks what target is.
 */
public final class ActionDispatcher implements ResultConsumer {
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object value) {
        // Every kind takes this branch. target must be an AIChatImageViewModel and value an
        // ASRData, or it throws ClassCastException.
        switch (kind) {
            default: {
                // 9: the image screen's speech engine hands over recognised speech; it goes out on
                // pendingData, which the screen observes.
                ((AIChatImageViewModel) target).pendingData.postValue((ASRData) value);
                break;
            }
        }
    }
}
