/*
 * Shows the community QR dialog from the app-version reply. When MineFragment's community row is
 * tapped, MineClickListener enqueues the request with this callback. A successful reply with a
 * non-empty QR image URL fills and shows the fragment's shared communityDialog.
 */
package app.devicelist;

import com.selviro.velbevan.data.response.AppVersionResponse;
import com.velbevan.audio.R;

import app.devicedialog.TitleIconDialogFragment;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class CommunityQrCallback implements Callback {

    public final MineFragment fragment;

    public CommunityQrCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            AppVersionResponse data = (AppVersionResponse) response.body();
            if (data != null) {
                String url = data.getData().getGroupQRCode();
                if (url != null && !url.isEmpty()) {
                    TitleIconDialogFragment dialog = fragment.communityDialog;
                    // The dialog is not shown when the fragment is detached or the dialog is
                    // already added, so repeated taps do not add it twice.
                    if (fragment.isAdded() && !dialog.isAdded()) {
                        dialog.title = fragment.getString(R.string.zln_community);
                        dialog.imageUrl = url;
                        dialog.show(fragment.getChildFragmentManager(), fragment.fragmentTag);
                    }
                }
            }
        }
    }

    /**
     * A failed request is ignored, which leaves the screen unchanged.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
    }
}
