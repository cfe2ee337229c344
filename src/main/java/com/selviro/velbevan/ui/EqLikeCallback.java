/*
 * Retrofit callback for one like or unlike request on an EQ square item. On success it updates the
 * item's like flag and count in place and refreshes only that adapter row. An unsuccessful HTTP
 * status, an empty body, a nonzero error code or a network failure shows a failure dialog instead
 * and leaves the item unchanged.
 */
package com.selviro.velbevan.ui;

import com.selviro.velbevan.data.response.CommonResponse;
import com.selviro.velbevan.data.response.EqListItem;

public final class EqLikeCallback implements retrofit2.Callback {
    public final EqSquareActivity activity;
    public final EqListItem item;
    /**
     * 1 means the request liked the item; any other value is treated as an unlike.
     */
    public final int liked;
    /**
     * Adapter position refreshed after a successful update.
     */
    public final int position;

    public EqLikeCallback(EqSquareActivity eqSquareActivity, EqListItem eqListItem, int i, int i2) {
        this.activity = eqSquareActivity;
        this.item = eqListItem;
        this.liked = i;
        this.position = i2;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response2) {
        if (!response2.isSuccessful() || response2.body() == null) {
            int i = EqSquareActivity.DEFAULT_PAGE;
            this.activity.showResultDialog(false, "\u64cd\u4f5c\u5931\u8d25", null);
            return;
        }
        CommonResponse commonResponse = (CommonResponse) response2.body();
        // A nonzero error code shows the server's own message.
        if (commonResponse.getErrorCode() != 0) {
            String message = commonResponse.getMessage();
            int i = EqSquareActivity.DEFAULT_PAGE;
            this.activity.showResultDialog(false, message, null);
            return;
        }
        String str = "0";
        // The flag is stored as the string "1" or "0".
        this.item.setIsLike(this.liked == 1 ? "1" : str);
        try {
            // Worked cases: a count of "5" with liked 1 becomes "6"; "0" with an unlike becomes
            // max(0, -1), which is "0". A count that is not a number keeps its old text, but the
            // flag is still set and the row still refreshed.
            int parseInt = Integer.parseInt(this.item.getLike_num());
            EqListItem eqListItem = this.item;
            if (this.liked == 1) {
                str = String.valueOf(parseInt + 1);
            } else {
                str = String.valueOf(Math.max(0, parseInt - 1));
            }
            eqListItem.setLike_num(str);
        } catch (NumberFormatException e) {
        }
        this.activity.adapter.notifyItemChanged(this.position);
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable th) {
        // The throwable's message is appended to the fixed prefix.
        String message = "\u64cd\u4f5c\u5931\u8d25: " + th.getMessage();
        int i = EqSquareActivity.DEFAULT_PAGE;
        this.activity.showResultDialog(false, message, null);
    }
}
