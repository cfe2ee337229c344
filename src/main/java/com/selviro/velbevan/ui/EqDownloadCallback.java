/*
 * Retrofit callback for one EQ download request that holds the list item and its adapter position.
 * On success it marks the item downloaded, raises its download count and rebinds that single row.
 * Every failure path (transport error, unsuccessful response, null body, non-zero error code)
 * shows a failure dialog on the activity instead.
 */
package com.selviro.velbevan.ui;

import com.selviro.velbevan.data.response.CommonResponse;
import com.selviro.velbevan.data.response.EqListItem;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * <p>
 * Updates an EQ list item's download status after the download API call completes.
 */
public final class EqDownloadCallback implements Callback {
    /**
     * <p>
     * Creates instance for the given dependencies.
     */
    public EqDownloadCallback(EqSquareActivity activity, EqListItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onFailure(Call apiCall, Throwable th) {
        // For a transport or conversion failure, the throwable's message is added after a fixed
        // download-failure prefix.
        String msg = "下载失败: " + th.getMessage();
        int defaultPage = EqSquareActivity.DEFAULT_PAGE;
        activity.showResultDialog(false, msg, null);
    }

    @Override
    public final void onResponse(Call apiCall, Response response) {
        int defaultPage;
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj == null) {
                defaultPage = EqSquareActivity.DEFAULT_PAGE;
                activity.showResultDialog(false, "下载失败", null);
                return;
            }
            CommonResponse commonResponse = (CommonResponse) obj;
            // Error code 0 means success; any other code shows the server's message.
            if (commonResponse.getErrorCode() == 0) {
                item.setIsDownload("1");
                try {
                    // The count is stored as a string, so "41" becomes "42". A null or non-numeric
                    // count leaves the count unchanged, but the item is still marked as
                    // downloaded.
                    item.setDownload_num(String.valueOf(Integer.parseInt(item.getDownload_num()) + 1));
                } catch (NumberFormatException e) {
                    // ignored
                }
                // Only the row at position is rebound, so position must still point to this item
                // when the response arrives.
                activity.adapter.notifyItemChanged(position);
                return;
            }
            String msg = commonResponse.getMessage();
            defaultPage = EqSquareActivity.DEFAULT_PAGE;
            activity.showResultDialog(false, msg, null);
            return;
        }
        defaultPage = EqSquareActivity.DEFAULT_PAGE;
        activity.showResultDialog(false, "下载失败", null);
    }

    public final EqSquareActivity activity;

    public final EqListItem item;

    public final int position;
}
