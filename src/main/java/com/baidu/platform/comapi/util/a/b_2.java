/*
 * Caches internal and external storage directory paths, all loaded together by a(Context). Each
 * getter reloads through VIContext's context whenever its own field is null or empty.
 */
package com.baidu.platform.comapi.util.a;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.vi.VIContext;

import java.io.File;

public class b_2 {

    private String a;
    private String b;
    private String c;
    private String d;
    private String e;

    public void a(Context context) {
        a = context.getFilesDir().getAbsolutePath();
        d = context.getCacheDir().getAbsolutePath();
        // b and c both hold the external storage root, so a() and e() return the same path.
        b = Environment.getExternalStorageDirectory().getPath();
        c = Environment.getExternalStorageDirectory().getPath();
        File externalFiles = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable. e then stays null,
        // and every b() call reruns the whole loader and still returns null.
        if (externalFiles != null) {
            e = externalFiles.getAbsolutePath();
        }
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            externalCache.getAbsolutePath();
        }
    }

    public String a() {
        if (TextUtils.isEmpty(c)) {
            a(VIContext.getContext());
        }
        return c;
    }

    public String b() {
        if (TextUtils.isEmpty(e)) {
            a(VIContext.getContext());
        }
        return e;
    }

    public String c() {
        if (TextUtils.isEmpty(d)) {
            a(VIContext.getContext());
        }
        return d;
    }

    public String d() {
        if (TextUtils.isEmpty(a)) {
            a(VIContext.getContext());
        }
        return a;
    }

    public String e() {
        if (TextUtils.isEmpty(b)) {
            a(VIContext.getContext());
        }
        return b;
    }

}
