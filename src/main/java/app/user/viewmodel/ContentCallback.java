/*
 * Retrofit callback shared by ContentViewModel's requests, where type picks the target. Type 0
 * reads a banner list response and posts it to bannerList; any other value reads a white-noise
 * list and posts it to whiteNoiseList. Only a successful response with a non-null body changes the
 * LiveData, so anything else leaves its last value in place.
 */
package app.user.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.BannerListResponse;
import com.selviro.velbevan.data.response.WhiteNoiseListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class ContentCallback implements Callback {
    public final ContentViewModel owner;
    public final int type;

    public ContentCallback(ContentViewModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // A type 0 failure returns without logging, while every other type logs the throwable's
        // message under the white-noise text.
        switch (this.type) {
            case 0:
                return;
            default:
                LogUtil.error("ContentViewModel", "getWhiteNoiseList failed: " + t.getMessage());
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.type) {
            case 0:
                if (response.isSuccessful()) {
                    BannerListResponse body = (BannerListResponse) response.body();
                    if (body != null) {
                        List data = body.getData();
                        LogUtil.info("ContentViewModel", "getBannerList = " + data);
                        // postValue may be called from any thread, and the data list is posted as
                        // returned, even when it is null.
                        this.owner.bannerList.postValue(data);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (response.isSuccessful()) {
                    WhiteNoiseListResponse body2 = (WhiteNoiseListResponse) response.body();
                    if (body2 != null) {
                        List data2 = body2.getData();
                        LogUtil.info("ContentViewModel", "getWhiteNoiseList = " + data2);
                        this.owner.whiteNoiseList.postValue(data2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
