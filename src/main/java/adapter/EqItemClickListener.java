/*
 * Routes taps on an EQ square row by action code: 0 downloads the profile, 1 toggles its like on
 * the server, 2 applies it locally, and any other code does nothing. Each picker is read from the
 * adapter at click time, so a null picker drops the tap. Network results return to the activity
 * through callbacks given the profile and row position.
 */
package adapter;

import android.view.View;

import api.ApiClient;

import com.selviro.velbevan.data.response.EqListItem;
import com.selviro.velbevan.ui.EqSquareActivity;
import com.selviro.velbevan.ui.EqSquareObserver;

public final class EqItemClickListener implements View.OnClickListener {
    public final int action;
    public final EqSquareAdapter adapter;
    public final EqListItem item;
    public final int position;

    public EqItemClickListener(EqSquareAdapter squareAdapter, EqListItem profile, int position, int action) {
        this.action = action;
        this.adapter = squareAdapter;
        this.item = profile;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        int i2 = this.position;
        EqListItem profile = this.item;
        EqSquareAdapter squareAdapter = this.adapter;
        switch (i) {
            case 0:
                EqSquareObserver binding = squareAdapter.eqSoundPicker;
                if (binding != null) {
                    int startPosition = EqSquareActivity.DEFAULT_PAGE;
                    EqSquareActivity activity = binding.activity;
                    activity.getClass();
                    // enqueue sends the request asynchronously; EqDownloadCallback receives the
                    // activity, profile and row position for when the response arrives.
                    ApiClient.get().downloadEq(profile.getId()).enqueue(new com.selviro.velbevan.ui.EqDownloadCallback(activity, profile, i2));
                }
                break;
            case 1:
                EqSquareObserver binding2 = squareAdapter.eqFreqPicker;
                if (binding2 != null) {
                    int startPosition2 = EqSquareActivity.DEFAULT_PAGE;
                    EqSquareActivity activity2 = binding2.activity;
                    activity2.getClass();
                    // The sent value inverts the current like: isLike "1" sends 0, anything else,
                    // including null, sends 1.
                    int n = !"1".equals(profile.getIsLike()) ? 1 : 0;
                    ApiClient.get().likeEq(profile.getId(), n).enqueue(new com.selviro.velbevan.ui.EqLikeCallback(activity2, profile, n, i2));
                }
                break;
            case 2:
                EqSquareObserver binding3 = squareAdapter.eqPresetPicker;
                if (binding3 != null) {
                    // Applying needs no request; the observer receives the profile directly.
                    binding3.applyEq(profile);
                }
                break;
            default:
                squareAdapter.getClass();
                break;
        }
    }
}
