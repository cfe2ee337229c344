/*
 * Handles the image-generation response for one prompt. It takes the first returned image URL,
 * downloads it on a new thread and adds the result to the owner's list. Each early exit clears
 * owner.drawing so the owner stops reporting a drawing in progress.
 */
package app.speech;

import android.text.TextUtils;

import app.audio.FeatureLog;
import app.core2.RtasrSessionTask;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import com.selviro.ai.data.response.GptDrawResponse;

import java.util.List;

public final class ImageDrawCallback implements Callback {

    /**
     * The model whose drawing flag and items this callback updates.
     */
    public final AIDrawModelImpl owner;

    public final String sid;

    public final String prompt;

    public ImageDrawCallback(AIDrawModelImpl owner, String sid, String prompt) {
        this.owner = owner;
        this.sid = sid;
        this.prompt = prompt;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        FeatureLog.logError("AIDrawModelImplGpt", "Chat onFailure result " + t.getMessage());
        owner.drawing = false;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            owner.drawing = false;
            return;
        }
        GptDrawResponse resp = (GptDrawResponse) response.body();
        if (resp == null) {
            owner.drawing = false;
            return;
        }
        List<GptDrawResponse.DataBean> list = resp.getData();
        if (list == null || list.isEmpty()) {
            owner.drawing = false;
            return;
        }
        // Only the first entry is used; any further images are ignored.
        String url = list.get(0).getUrl();
        if (TextUtils.isEmpty(url)) {
            owner.drawing = false;
            return;
        }
        // Downloads the generated image into "/images/ai/" on a background thread
        new Thread(new RtasrSessionTask(sid, "/images/ai/", filePath -> {
            // A download that yields no path adds nothing, but drawing is still cleared.
            if (!TextUtils.isEmpty(filePath)) {
                owner.upsertItem(1, sid, prompt, filePath);
            }
            owner.drawing = false;
        }, url, 8)).start();
    }

}
