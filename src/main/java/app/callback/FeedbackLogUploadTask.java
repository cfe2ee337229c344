/*
 * Collects today's app log files, zips them and uploads the archive, or deletes a file, depending
 * on the mode given at construction. In mode 0, doInBackground picks log files modified since
 * local midnight whose names lack "remote". It adds them in list order up to a size cap and zips
 * them into a dated archive in the first file's folder, returning its path or null. onPostExecute
 * then sends the archive as a multipart upload through a lazily built, statically cached Retrofit
 * service, or skips the upload and signals the Request2 payload with TRUE. Mode 1 deletes the path
 * held in the payload in the background and then logs that it finished.
 */
package app.callback;

import com.blankj.utilcode.util.ZipUtils;
import android.text.TextUtils;

import com.selviro.ai.ui.FeedbackActivity;
import app.audio2.LrcReadStartMessage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.core3.LogUtil2;
import camera.output.Request2;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.ConnectionPool;
import api.ApiClient;
import api.FeedbackApi;
import api.RetryInterceptor;
import md.FileUtils2;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.RequestBody;
import app.audio.FeatureLog;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import app.thread.AsyncTaskBase;
import ub.DateUtils;
import app.thread.Worker2;
import y.ThreadLocalCache;

public final class FeedbackLogUploadTask extends AsyncTaskBase {
    public final int mode;
    public final FeedbackActivity activity;
    /**
     * In mode 0 this is the Request2 that onPostExecute signals with TRUE when it skips the
     * upload; in mode 1 it is the path string of the file to delete.
     */
    public final Object payload;

    public FeedbackLogUploadTask(FeedbackActivity feedbackActivity, Object payload, int mode) {
        this.mode = mode;
        this.activity = feedbackActivity;
        this.payload = payload;
    }

    @Override // app.thread.AsyncTaskBase
    public final String doInBackground() {
        int currentMode = this.mode;
        String result = null;
        String zipPath = null;
        switch (currentMode) {
            case 0:
                ArrayList<File> logFiles = FeatureLog.listLogFiles();
                ArrayList todayFiles = new ArrayList();
                for (File file : logFiles) {
                    long lastModified = file.lastModified();
                    ThreadLocalCache formatCache = DateUtils.FORMAT_CACHE;
                    // Calendar fields 11, 13, 12 and 14 are HOUR_OF_DAY, SECOND, MINUTE and
                    // MILLISECOND, so this yields today's local midnight; it is recomputed for
                    // each file.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(11, 0);
                    calendar.set(13, 0);
                    calendar.set(12, 0);
                    calendar.set(14, 0);
                    long timeInMillis = calendar.getTimeInMillis();
                    // The window is [midnight, midnight + 86400000 ms), which is exactly one day,
                    // so only files last changed today qualify, and any name containing "remote"
                    // is left out.
                    if (lastModified >= timeInMillis && lastModified < timeInMillis + 86400000 && !file.getName().contains("remote")) {
                        todayFiles.add(file);
                    }
                }
                if (!todayFiles.isEmpty()) {
                    FeedbackActivity feedbackActivity = this.activity;
                    int type = FeedbackActivity.DEFAULT_MODE;
                    FeatureLog.logDebug(feedbackActivity.tag, "准备上传日志 " + todayFiles.size() + " " + todayFiles);
                    ArrayList uploadFiles = new ArrayList();
                    long totalSize = 0;
                    Iterator it = todayFiles.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        File logFile = (File) it.next();
                        totalSize += logFile.length();
                        // 15728640 is 15 × 1024 × 1024 bytes. The loop stops at the first file
                        // that pushes the running total over the cap and drops all later files.
                        // For example, with files of 10, 8 and 1 MiB, the total reaches 18 MiB at
                        // the second file, so only the first is zipped. If the first file alone is
                        // over the cap, uploadFiles stays empty.
                        if (totalSize > 15728640) {
                            FeatureLog.logWarning(feedbackActivity.tag, "日志文件总大小超过限制，只上传部分文件");
                            break;
                        }
                        uploadFiles.add(logFile);
                    }
                    if (uploadFiles.isEmpty()) {
                        FeatureLog.logWarning(feedbackActivity.tag, "没有可上传的日志文件（可能文件过大）");
                    } else {
                        // The per-thread cache maps a pattern to its formatter; a missing
                        // "yyyy-MM-dd" formatter is created once and stored for later calls on the
                        // same thread.
                        Map map = (Map) DateUtils.FORMAT_CACHE.get();
                        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) map.get("yyyy-MM-dd");
                        if (simpleDateFormat == null) {
                            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            map.put("yyyy-MM-dd", simpleDateFormat);
                        }
                        String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                        // The archive is named YS-Log-<yyyy-MM-dd>.zip and placed in the parent
                        // folder of the first of today's files, which is also the first file
                        // zipped.
                        String zipFilePath = ((File) todayFiles.get(0)).getParent() + File.separator + "YS-Log-" + format + ".zip";
                        boolean blank = true;
                        for (int i = 0; i < zipFilePath.length(); i++) {
                            if (!Character.isWhitespace(zipFilePath.charAt(i))) {
                                blank = false;
                                break;
                            }
                        }
                        // An all-whitespace path leaves zipFile null, which skips creation and
                        // falls into the "create failed" branch below.
                        File zipFile = blank ? null : new File(zipFilePath);
                        boolean created = false;
                        // Replace any old archive and make sure its folder exists
                        if (zipFile != null && (!zipFile.exists() || zipFile.delete())) {
                            File parentFile = zipFile.getParentFile();
                            // The parent must already be a directory or be created here; a parent
                            // that exists as a plain file blocks creation.
                            if (parentFile != null && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
                                try {
                                    created = zipFile.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Only a freshly created empty file is zipped into. If zipping fails or
                        // throws, the partial archive is deleted and the result stays null.
                        if (created) {
                            try {
                                if (ZipUtils.zipFiles(uploadFiles, new File(zipFilePath))) {
                                    zipPath = zipFilePath;
                                } else {
                                    FeatureLog.logError(feedbackActivity.tag, "日志压缩失败 " + zipFilePath);
                                    FileUtils2.deleteFile(zipFilePath);
                                }
                            } catch (IOException e) {
                                FeatureLog.logError(feedbackActivity.tag, "日志压缩异常 " + zipFilePath + e);
                                FileUtils2.deleteFile(zipFilePath);
                            }
                        } else {
                            FeatureLog.logError(feedbackActivity.tag, "创建压缩文件失败 " + zipFilePath);
                            zipPath = null;
                        }
                        result = zipPath;
                    }
                }
                // The result is null when no file is from today, when none fit under the cap, or
                // when the archive could not be made.
                return result;
            default:
                // Mode 1 only deletes the file whose path was passed as the payload.
                FileUtils2.deleteFile((String) this.payload);
                return null;
        }
    }

    @Override // app.thread.AsyncTaskBase
    public final void onPostExecute(Object output) {
        int currentMode = this.mode;
        FeedbackActivity feedbackActivity = this.activity;
        switch (currentMode) {
            case 0:
                String path = (String) output;
                // A null or empty path means no archive was made, so the code falls through to
                // signal the payload without uploading.
                if (path != null && !TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    long length = file.length();
                    // 20971520 is 20 MiB. A larger archive is not sent. The size is logged in
                    // whole megabytes by integer division, so 25165824 bytes logs as 24MB.
                    if (length > 20971520) {
                        int type = FeedbackActivity.DEFAULT_MODE;
                        FeatureLog.logWarning(feedbackActivity.tag, LogUtil2.concat("日志文件过大，跳过上传 ", path, " size: ").append((length / 1024) / 1024).append("MB").toString());
                        // A mode-1 task is queued to delete the oversized archive, and the payload
                        // is signalled right away because no upload callback will run.
                        Worker2.executeTask(new FeedbackLogUploadTask(feedbackActivity, path, 1));
                        ((Request2) this.payload).onValue(Boolean.TRUE);
                        return;
                    }
                    int type = FeedbackActivity.DEFAULT_MODE;
                    FeatureLog.logDebug(feedbackActivity.tag, "准备上传日志文件，大小: " + (length / 1024) + "KB");
                    MediaType mediaType = MediaType.parse("application/zip");
                    RequestBody requestBody = RequestBody.create(file, mediaType);
                    // The archive is sent as the multipart form field "file" under its own file
                    // name, with content type application/zip.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    // Build the upload service once on first use
                    if (ApiClient.feedbackApi == null) {
                        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new LrcReadStartMessage(26));
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                        // The shared ApiClient.clientBuilder is changed in place: 30 s to connect
                        // and 120 s to read and write, which suits large uploads.
                        OkHttpClient.Builder builder = ApiClient.clientBuilder;
                        TimeUnit unit = TimeUnit.SECONDS;
                        builder.connectTimeout(30L, unit);
                        builder.readTimeout(120L, unit);
                        builder.writeTimeout(120L, unit);
                        RetryInterceptor retryInterceptor = new RetryInterceptor(1000L, 10000L, 2);
                        builder.addInterceptor(retryInterceptor);
                        // OkHttp's own connection retry is turned off, and the pool keeps 0 idle
                        // connections alive for 1 second. The logging interceptor, added after the
                        // retry interceptor, sits inside it in the chain.
                        builder.retryOnConnectionFailure(false);
                        builder.connectionPool(new ConnectionPool(0, 1L, unit));
                        builder.addInterceptor(loggingInterceptor);
                        OkHttpClient client = builder.build();
                        Retrofit.Builder serviceBuilder = new Retrofit.Builder();
                        serviceBuilder.client(client);
                        serviceBuilder.baseUrl(ApiClient.baseUrl);
                        serviceBuilder.addConverterFactory(GsonConverterFactory.create());
                        // The built service is kept in ApiClient.feedbackApi, so later uploads
                        // skip this setup and reuse the client configured here.
                        ApiClient.feedbackApi = (FeedbackApi) serviceBuilder.build().create(FeedbackApi.class);
                    }
                    // The upload runs asynchronously; FeedbackLogUploadCallback gets this task and
                    // the archive path to finish the work when the call completes.
                    ApiClient.feedbackApi.uploadLog(part).enqueue(new FeedbackLogUploadCallback(this, path));
                    return;
                }
                ((Request2) this.payload).onValue(Boolean.TRUE);
                return;
            default: {
                int type = FeedbackActivity.DEFAULT_MODE;
                // Mode 1 only logs that the temporary archive has been deleted.
                FeatureLog.logDebug(feedbackActivity.tag, "日志上传完成，临时文件已删除");
                return;
            }
        }
    }
}
