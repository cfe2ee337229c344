package com.selviro.velbevan.ui;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.selviro.lib.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

public final class FeedbackMediaHandler implements ActivityResultCallback<Uri>, CompressFileEngine {

    public final FeedbackActivity activity;

    public FeedbackMediaHandler(final FeedbackActivity context) {
        activity = context;
    }

    @Override
    public void onStartCompress(final Context context, final ArrayList<Uri> list, final OnKeyValueResultCallbackListener listener) {
        qe.e_2 builder = new qe.e_2(context);
        builder.c(list);
        builder.b = 100;
        builder.c = new s9.g_2(activity, 13, listener);
        builder.a();
    }

    @Override
    public void onActivityResult(final Uri uri) {
        if (uri != null) {
            try {
                File file = activity.getFileFromUri(uri);
                if (file != null) {
                    qe.e_2 builder = new qe.e_2(activity);
                    builder.b(file, 0);
                    builder.b = 100;
                    builder.c = new com.google.gson.internal.d_2(activity, 17, file);
                    builder.a();
                } else {
                    activity.showMessage("处理图片失败", false);
                }
            } catch (Exception e) {
                LogUtil.error(activity.tag, "Handle selected image error: " + e);
                activity.showMessage("处理图片失败", false);
            }

        }

    }

}
