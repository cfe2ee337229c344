/*
 * Takes a picked image Uri, compresses it and uploads the result as the user's avatar.
 * onActivityResult and onStartCompress both feed a CompressBuilder with ignoreSize 100 and an
 * app.barcode.Prefs callback of kind 8 wrapping a listener; onCallback takes a pair of paths and
 * passes one of them to uploadAvatar.
 */
package app.callback;

import android.content.Context;
import android.net.Uri;

import com.selviro.ai.ui.UserInfoActivity;

import java.util.ArrayList;

import image.loader.CompressBuilder;
import app.barcode.Prefs;
import app.audio.FeatureLog;
import app.util.StringUtils;

public final class ImagePickCallback implements androidx.activity.result.ActivityResultCallback, com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener, com.luck.picture.lib.engine.CompressFileEngine {

    public final UserInfoActivity activity;

    public ImagePickCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        Uri uri = (Uri) o;

        UserInfoActivity app = activity;

        // A null Uri, as when the picker returns nothing, ends the flow with no compression or
        // upload.
        if (uri != null) {
            // A fresh instance bound to the same activity becomes the listener wrapped by the
            // builder's callback.
            com.luck.picture.lib.engine.CompressFileEngine opt = new ImagePickCallback(app);
            CompressBuilder builder = new CompressBuilder(app);
            builder.addAll(new ArrayList<>(java.util.Collections.singletonList(uri)));
            builder.ignoreSize = 100;
            builder.callback = new Prefs(app, 8, opt);
            builder.start();
        }
    }

    @Override
    public void onCallback(String s, String s1) {
        UserInfoActivity app = activity;

        // The second path wins when non-empty, otherwise the first is kept: ("a.jpg", "") uploads
        // a.jpg, and two empty strings upload nothing.
        if (!StringUtils.isEmpty(s1)) {
            s = s1;
        }

        if (!StringUtils.isEmpty(s)) {
            FeatureLog.logInfo(app.tag, "choose path = " + s);
            app.uploadAvatar(s);
        }
    }

    @Override
    public void onStartCompress(Context context, ArrayList arrayList, com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener onKeyValueResultCallbackListener) {
        UserInfoActivity app = activity;

        // Uses the context, file list and listener supplied by the caller, while the callback
        // still carries this activity.
        CompressBuilder builder = new CompressBuilder(context);
        builder.addAll(arrayList);
        builder.ignoreSize = 100;
        builder.callback = new Prefs(app, 8, onKeyValueResultCallbackListener);
        builder.start();
    }
}
