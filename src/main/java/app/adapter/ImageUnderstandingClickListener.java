/*
 * Click handler bound to an ImageUnderstandingAdapter, one item and an action number. A click
 * reads the adapter's presenter at that moment and either starts or stops speech playback through
 * the presenter's activity, or asks the presenter to open the item. A null presenter makes every
 * action a no-op.
 */
package app.adapter;

import android.view.View;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.ui.AIImageUnderstandingActivity;

import app.callback.ImageUnderstandingCallback;

public final class ImageUnderstandingClickListener implements View.OnClickListener {
    public final int action;
    public final AIChatImageUnderstandingListItem item;
    public final ImageUnderstandingAdapter adapter;

    public ImageUnderstandingClickListener(ImageUnderstandingAdapter adapter, AIChatImageUnderstandingListItem item, int i) {
        this.action = i;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        AIChatImageUnderstandingListItem item = this.item;
        ImageUnderstandingAdapter adapter = this.adapter;
        // 0: play button, 1: playing animation, 2 and 3: item root
        switch (i) {
            // Action 0 hands the item's sid to the activity's playTts.
            case 0:
                ImageUnderstandingCallback callback = adapter.presenter;
                if (callback != null) {
                    String role_sid = item.getSid();
                    byte[] jpegThumbnailData = AIImageUnderstandingActivity.cachedImage;
                    callback.activity.playTts(role_sid);
                    break;
                }
                break;
            // Action 1 stops playback on the activity's session with a null argument.
            case 1:
                ImageUnderstandingCallback callback2 = adapter.presenter;
                if (callback2 != null) {
                    callback2.activity.session.stopPlayback(null);
                    break;
                }
                break;
            // Action 2 and any other value, including 3 from assistant rows, call openImage with
            // the stored item.
            case 2:
                ImageUnderstandingCallback callback3 = adapter.presenter;
                if (callback3 != null) {
                    callback3.openImage(item);
                    break;
                }
                break;
            default:
                ImageUnderstandingCallback callback4 = adapter.presenter;
                if (callback4 != null) {
                    callback4.openImage(item);
                    break;
                }
                break;
        }
    }
}
