/*
 * Static logging that writes each message to Logcat and hands a timestamped copy to be stored in a
 * per-day file under the app's external files directory. The four level methods build the tag
 * "FeatureAILog <tag>" and a line "<time to ms> <tag>: <message>", then call writeToFile.
 * writeToFile gets the day's path from getLogFilePrefix, which uses getLogDir, makes sure the file
 * exists on the caller's thread, and queues the line on logExecutor. Because that executor has one
 * thread, queued lines are handled in call order. logDir and dateFormat are shared static state,
 * filled on first use.
 */
package app.audio;

import android.content.Context;
import android.util.Log;

import app.core.VoiceTask;

import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core3.LogUtil2;

import app.util.StringUtils;

import app.toast.ToastUtils;

public abstract class FeatureLog {
    public static SimpleDateFormat dateFormat;
    public static String logDir;
    public static final ExecutorService logExecutor = Executors.newSingleThreadExecutor();

    /**
     * logInfo, logError and logWarning differ only in Logcat priority. For example, tag "X" with
     * "hi" gives Logcat tag "FeatureAILog X" and the line "<timestamp> FeatureAILog X: hi".
     */
    public static void logDebug(String tag, String message) {
        StringBuilder tagBuilder = new StringBuilder("FeatureAILog ");
        tagBuilder.append(tag);
        tag = tagBuilder.toString();
        Log.d(tag, message);
        StringBuilder line = new StringBuilder();
        line.append(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS"));
        line.append(" ");
        line.append(tag);
        line.append(": ");
        line.append(message);
        writeToFile(line.toString());
    }

    public static void logError(String tag, String message) {
        StringBuilder tagBuilder = new StringBuilder("FeatureAILog ");
        tagBuilder.append(tag);
        tag = tagBuilder.toString();
        Log.e(tag, message);
        StringBuilder line = new StringBuilder();
        line.append(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS"));
        line.append(" ");
        line.append(tag);
        line.append(": ");
        line.append(message);
        writeToFile(line.toString());
    }

    /**
     * The pattern's first 10 characters are the yyyy_MM_dd day. That makes the prefix
     * "<logDir>YS_APP_<day>_", so every message on one day shares a file.
     */
    public static String getLogFilePrefix(Date date) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault());
        }
        String day = dateFormat.format(date).substring(0, 10);
        return getLogDir() + "YS_APP_" + day + "_";
    }

    public static String getLogDir() {
        // The path is cached once built. If the app context isn't set yet, the current empty value
        // is returned without caching, so the next call tries again.
        if (StringUtils.isEmpty(logDir)) {
            Context context = ToastUtils.context;
            if (context == null) {
                return logDir;
            }
            StringBuilder builder = new StringBuilder().append(context.getExternalFilesDir((String) null));
            String separator = File.separator;
            logDir = LogUtil2.appendStrings(builder, separator, "log", separator);
        }

        return logDir;
    }

    public static ArrayList listLogFiles() {
        String dir = getLogDir();
        // Returns an empty list when the directory is unknown or doesn't exist yet. Otherwise it
        // returns the entries that pass the d_2 filter.
        if (StringUtils.isEmpty(dir)) {
            return new ArrayList();
        } else {
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                return new ArrayList();
            } else {
                File[] fileList = dirFile.listFiles(new com.blankj.utilcode.util.d_2());
                ArrayList files = new ArrayList();
                Collections.addAll(files, fileList);
                return files;
            }
        }
    }

    public static void logInfo(String tag, String message) {
        StringBuilder tagBuilder = new StringBuilder("FeatureAILog ");
        tagBuilder.append(tag);
        tag = tagBuilder.toString();
        Log.i(tag, message);
        StringBuilder line = new StringBuilder();
        line.append(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS"));
        line.append(" ");
        line.append(tag);
        line.append(": ");
        line.append(message);
        writeToFile(line.toString());
    }

    public static void logWarning(String tag, String message) {
        StringBuilder tagBuilder = new StringBuilder("FeatureAILog ");
        tagBuilder.append(tag);
        tag = tagBuilder.toString();
        Log.w(tag, message);
        StringBuilder line = new StringBuilder();
        line.append(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS"));
        line.append(" ");
        line.append(tag);
        line.append(": ");
        line.append(message);
        writeToFile(line.toString());
    }

    public static void writeToFile(String line) {
        // For example, the name is "<logDir>YS_APP_<day>_FeatureAILog.txt".
        String path = getLogFilePrefix(new Date()) + "FeatureAILog.txt";
        File file = new File(path);
        boolean fileReady;
        // An existing path must be a regular file; a directory with that name counts as not ready.
        if (file.exists()) {
            fileReady = file.isFile();
        } else {
            File parentFile = file.getParentFile();
            // Missing parent directories are created first; if mkdirs fails, the line is only in
            // Logcat.
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                Log.e("LogUtil", "createOrExistsFile: mkdirs failed for " + parentFile.getAbsolutePath());
                fileReady = false;
            } else {
                try {
                    fileReady = file.createNewFile();
                } catch (IOException e) {
                    Log.e("LogUtil", "createOrExistsFile: " + e.getMessage());
                    fileReady = false;
                }
            }
        }

        // On failure the message still reached Logcat; only the file copy is dropped.
        if (!fileReady) {
            Log.e("LogUtil", "create " + path + " failed!");
            return;
        }
        // The path and line go to a VoiceTask of kind 13, which runs on logExecutor off the
        // caller's thread.
        VoiceTask task = new VoiceTask(path, 13, line);
        logExecutor.execute(task);
    }
}
