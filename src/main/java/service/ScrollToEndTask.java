/*
 * Scrolls the service's content list to its last item in two steps. Mode 0 reposts itself as mode
 * 1 to the UI thread, and mode 1 does the scroll there. Mode 1 does nothing when the binding is
 * null or the last position equals lastScrollPosition, so repeated posts for the same item count
 * scroll only once.
 */
package service;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.thread.PictureThreadUtils;
import com.selviro.ai.service.CallTransFloatWindowService;

public final class ScrollToEndTask implements Runnable {
    public final int mode;
    public final CallTransFloatWindowService service;

    public ScrollToEndTask(CallTransFloatWindowService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CallTransFloatWindowService service = this.service;
        switch (mode) {
            case 0:
                CallTransFloatWindowService callTransFloatWindowService = CallTransFloatWindowService.instance;
                service.getClass();
                PictureThreadUtils.runOnUiThread(new ScrollToEndTask(service, 1));
                return;

            default:
                if (service.binding != null) {
                    // With 5 items this is 4. The new value is stored before scrolling, so a later
                    // post with the same count returns early.
                    int lastPosition = service.adapter.getItemCount() - 1;
                    if (service.lastScrollPosition != lastPosition) {
                        service.lastScrollPosition = lastPosition;
                        ((RecyclerView) service.binding.contentList).scrollToPosition(lastPosition);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
