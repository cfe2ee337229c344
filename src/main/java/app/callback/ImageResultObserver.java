/*
 * Feeds each new result list of the image-understanding screen to its adapter, then schedules the
 * activity's delayedTask on uiHandler 100 ms later. Its confirm and cancel callbacks do nothing.
 */
package app.callback;

import androidx.lifecycle.Observer;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import app.ui.dialog.ConfirmListener;

import java.util.List;

/**
 * 图片理解页的列表观察者，同时提供空的确认/取消回调。
 */
public final class ImageResultObserver implements ConfirmListener, Observer {

    public final AIImageUnderstandingActivity activity;

    public ImageResultObserver(AIImageUnderstandingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        List list = (List) value;
        AIImageUnderstandingActivity act = this.activity;
        act.adapter.submitList(list);
        // The delay is counted from submission, and every list update posts delayedTask again.
        act.uiHandler.postDelayed(act.delayedTask, 100);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }
}
