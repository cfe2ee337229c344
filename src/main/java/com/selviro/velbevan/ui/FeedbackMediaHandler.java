/*
 * Turns picked images into compressed files for the feedback screen. onStartCompress serves the
 * picture library's compress step: it feeds the given URIs to a CompressBuilder and passes its
 * results to an ActionCallback that wraps the library's listener. onActivityResult receives the
 * URI from the photo picker launcher, copies it into the cache through the activity and compresses
 * that single file. Copy and compress-setup failures surface as a result dialog.
 */
package com.selviro.velbevan.ui;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.selviro.lib.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

import action.ActionCallback;
import image.loader.CompressBuilder;

public final class FeedbackMediaHandler implements ActivityResultCallback<Uri>, CompressFileEngine {

    public final FeedbackActivity activity;

    public FeedbackMediaHandler(final FeedbackActivity context) {
        activity = context;
    }

    @Override
    public void onStartCompress(final Context context, final ArrayList<Uri> list, final OnKeyValueResultCallbackListener listener) {
        CompressBuilder builder = new CompressBuilder(context);
        builder.addAll(list);
        builder.ignoreSize = 100;
        builder.callback = new ActionCallback(activity, 16, listener);
        builder.start();
    }

    @Override
    public void onActivityResult(final Uri uri) {
        // A null URI, as GetContent returns when nothing is chosen, does nothing.
        if (uri != null) {
            try {
                File file = activity.copyUriToCache(uri);
                if (file != null) {
                    CompressBuilder builder = new CompressBuilder(activity);
                    builder.addFile(file, 0);
                    builder.ignoreSize = 100;
                    builder.callback = new com.google.gson.internal.d_2(activity, 17, file);
                    builder.start();
                } else {
                    // A null copy result and any thrown exception both end in the same dialog
                    // text, passed with false as the form's validation errors are.
                    activity.showResultDialog("处理图片失败", false);
                }
            } catch (Exception e) {
                LogUtil.error(activity.tag, "Handle selected image error: " + e);
                activity.showResultDialog("处理图片失败", false);
            }

        }

    }

}
