/*
 * Reads bundled assets: getFile copies one into the app's files directory and returns that File,
 * and getJson reads one as text. Both catch IOException and print it, so callers get a possibly
 * partial file or string instead of an error.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class AssetUtil {
    /**
     * Copies specified asset to the file in /files app directory and returns this file.
     *
     * @return the file, even if copying failed
     */
    public static File getFile(Context context, String assetName) {

        // Only the name part is used, both for the returned file and for openFileOutput.
        File file = new File(ContextUtil.getAppContext().getFilesDir(), new File(assetName).getName());

        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(assetName);
            // openFileOutput writes into the files directory of the passed context and replaces
            // any file of that name. The returned File points into the app context's files
            // directory, so both contexts must belong to the same app.
            os = context.openFileOutput(file.getName(), Context.MODE_PRIVATE);

            // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the output still lets the
            // input close.
            if(os != null){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }

    /**
     * Lines are joined with no separator, so a two-line asset holding a and b yields ab. For JSON
     * this is harmless, because its line breaks are only whitespace.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // If the asset cannot be opened, the result is an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
