/*
 * Handles images for the user info screen in two roles: as the result callback for a picked image
 * URI and as the compress engine the picture library calls. A picked URI is first copied into a
 * cache file and then compressed with CompressBuilder. The library path compresses the list it is
 * given in the same way. Both paths set ignoreSize to 100 before starting and hand the output to a
 * callback bound to the activity.
 */
package com.selviro.velbevan.ui;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.selviro.lib.util.LogUtil;
import com.velbevan.audio.R;

import java.io.File;
import java.util.ArrayList;

import action.ActionCallback;
import image.loader.CompressBuilder;

public final class UserInfoImageCallback implements ActivityResultCallback, CompressFileEngine {

    public final UserInfoActivity activity;

    public UserInfoImageCallback(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        int i = UserInfoActivity.DEFAULT_INDEX;
        UserInfoActivity userInfoActivity = this.activity;
        userInfoActivity.getClass();
        // A null URI does nothing and shows no dialog.
        if (uri != null) {
            try {
                // Copying first gives the compressor a real file; a null copy leads to the failure
                // dialog below.
                File copyUriToCacheFile = userInfoActivity.copyUriToCacheFile(uri);
                if (copyUriToCacheFile != null) {
                    CompressBuilder compressBuilder = new CompressBuilder(userInfoActivity);
                    // Only this one copied file is added, with 0 as its second argument.
                    compressBuilder.addFile(copyUriToCacheFile, 0);
                    compressBuilder.ignoreSize = 100;
                    compressBuilder.callback = new com.google.gson.internal.d_2(userInfoActivity, 19, copyUriToCacheFile);
                    compressBuilder.start();
                    return;
                }
                userInfoActivity.showResultDialog(false, userInfoActivity.getString(R.string.modification_failed), null);
            } catch (Exception e) {
                LogUtil.error(userInfoActivity.tag,"Handle selected image error: " + e);
                userInfoActivity.showResultDialog(false, userInfoActivity.getString(R.string.modification_failed), null);
            }
        }
    }

    /**
     * Compresses every file in the list using the given context, and wraps the library's result
     * listener in an ActionCallback together with the activity.
     */
    @Override
    public final void onStartCompress(Context context, ArrayList arrayList, OnKeyValueResultCallbackListener onKeyValueResultCallbackListener) {
        int i = UserInfoActivity.DEFAULT_INDEX;
        UserInfoActivity userInfoActivity = this.activity;
        userInfoActivity.getClass();
        CompressBuilder compressBuilder = new CompressBuilder(context);
        compressBuilder.addAll(arrayList);
        compressBuilder.ignoreSize = 100;
        compressBuilder.callback = new ActionCallback(userInfoActivity, 16, onKeyValueResultCallbackListener);
        compressBuilder.start();
    }
}
