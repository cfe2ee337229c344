/*
 * Single Runnable that performs one of many unrelated jobs chosen by the action code. Target and
 * payload are cast to the types that action expects, so a mismatched pairing throws
 * ClassCastException when run. Jobs include stopping TTS playback, converting the recorded PCM
 * temp file into a timestamped MP3, setting up wake-word listening, decoding a QR bitmap,
 * appending to a log file, saving or removing device records, and passing values to UI or model
 * callbacks. Work runs on whichever thread calls run; only the wake-word setup posts steps with
 * runOnUiThread.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.LogLvl;
import com.king.logx.LogX;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.PreviewDeviceInfo;
import com.selviro.velbevan.database.entity.DeviceInfoEntity;
import com.selviro.velbevan.ui.HomeActivity;
import com.selviro.velbevan.ui.WhiteNoisePlayerActivity;
import com.velbevan.audio.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.EnumMap;

import app.speech.ModelManager;
import app.speech.RtasrModel;
import app.speech.RtasrModel2;
import app.speech.ValueCallback;
import app.speech.ValueCallback2;

import app.callback.ActionCallback2;
import app.callback.AIHomeCallback;
import app.callback.AIHomeCallback2;
import app.callback.AIHomeUpdateTask;
import app.callback.LoginActivityHolder;

import app.ui.dialog.RtasrListener;
import app.ui.dialog.VoiceAssistantDialogFragment;
import app.ui.dialog.AssistantRtasrCallbacks;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.VoiceAssistantDialog;

import app.viewmodel.AIChatImageViewModel;
import app.viewmodel.AIChatViewModel;
import app.viewmodel.ChatPlayListener;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManager2;

import app.device.CallbackAdapter;
import app.device.DeviceListModelImpl;
import app.device.DeviceModelImpl;

import app.devicelist.ConnectCallback;
import app.devicelist.DeviceListFragment;

import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.audio.util.AudioUtil;
import com.selviro.lib.util.DateUtil;

import app.language.DeviceType;

import app.toast.ToastUtils;
import app.core3.LogUtil2;
import app.scan.ScanConfig;

import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import app.aibinding.VoiceTranslationBinding;
import databinding.HomeBinding;

public final class VoiceTask implements Runnable {

    /**
     * Selects the branch in run. Codes 0 to 22 have their own cases, and any other value falls
     * through to the device-connect default.
     */
    public final int action;
    /**
     * Object the action works on; its type depends on action, e.g. TtsManager for 0 and a log file
     * path String for 13.
     */
    public final Object target;
    /**
     * Action argument, cast per action. It may be null for actions 0 and 8 (optional follow-up
     * Runnable) and for 10 and 12 (no task).
     */
    public final Object payload;

    public VoiceTask(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {

        int action = this.action;
        // Only the wake-word setup of action 5 changes this, setting it to false when writing the
        // keyword file fails.
        boolean keywordsWritten = true;
        switch (action) {
            // Stops TTS completely: halts the engine if one exists, marks the manager idle, drops
            // every queued item so nothing resumes later, stops the player, reports the end, then
            // runs the optional follow-up.
            case 0:
                TtsManager ttsManager = (TtsManager) this.target;
                Runnable runnable = (Runnable) this.payload;
                if (ttsManager.tts != null) {
                    FeatureLog.logInfo("TTSManager", "stopTTS = " + ttsManager.tts);
                    ttsManager.tts.stop();
                }
                ttsManager.playing = false;
                ttsManager.queue.clear();
                ttsManager.player.stop();
                ttsManager.notifyPlayEnd("TTSManager");
                // The follow-up runs only after all stopping is done, so it sees an idle manager
                // with an empty queue.
                if (runnable != null) {
                    runnable.run();
                }
                return;
            // Converts the shared PCM temp file in the cache directory into an MP3 under the files
            // directory. The callback receives the MP3 path, or null when conversion fails.
            case 1:
                ModelManager modelManager = (ModelManager) this.target;
                ValueCallback valueCallback = (ValueCallback) this.payload;
                
                modelManager.getClass();
                Context context = ToastUtils.context;
                StringBuilder builder = new StringBuilder();
                builder.append(context.getCacheDir());

                String separator = File.separator;
                String pcmPath = LogUtil2.concat(builder, separator, "temp_record_audio.pcm");
                // The MP3 name is the current time formatted by DateUtil.convertTime, placed under
                // DeviceType.recordDir inside the app files directory.
                String mp3Path = context.getFilesDir() + DeviceType.recordDir
                        + DateUtil.convertTime(System.currentTimeMillis()) + ".mp3";
                File file = new File(mp3Path);
                // Parent directories are created only when the MP3 does not already exist. The
                // mkdirs result is only logged, and conversion runs either way.
                if (!file.exists()) {
                    FeatureLog.logDebug(
                            "CallTransModelImpl",
                            "mkdirs result " + file.getParentFile().mkdirs());
                }
                // pcmToMp3 reports success as a boolean. This action passes 2 as its last
                // argument, while actions 2 to 4 pass 1.
                if (AudioUtil.INSTANCE.pcmToMp3(pcmPath, mp3Path, (short) 2)) {
                    valueCallback.onValue(mp3Path);
                    return;
                } else {
                    valueCallback.onValue(null);
                    return;
                }
            // Same conversion as action 1, but the model's PCM stream is closed first, so the file
            // is read only after that stream is closed.
            case 2:
                RtasrModel rtasrModel = (RtasrModel) this.target;
                ValueCallback2 valueCallback2 = (ValueCallback2) this.payload;
                rtasrModel.closePcmStream();
                Context context2 = ToastUtils.context;
                StringBuilder builder2 = new StringBuilder();
                builder2.append(context2.getCacheDir());

                String separator2 = File.separator;
                String pcmPath2 = LogUtil2.concat(builder2, separator2, "temp_record_audio.pcm");
                String mp3Path2 = context2.getFilesDir() + DeviceType.recordDir
                        + DateUtil.convertTime(System.currentTimeMillis()) + ".mp3";
                File file2 = new File(mp3Path2);
                if (!file2.exists()) {
                    FeatureLog.logDebug(
                            "RTASRModelImplAST",
                            "mkdirs result " + file2.getParentFile().mkdirs());
                }
                if (AudioUtil.INSTANCE.pcmToMp3(pcmPath2, mp3Path2, (short) 1)) {
                    valueCallback2.onResult(mp3Path2);
                    return;
                } else {
                    valueCallback2.onResult(null);
                    return;
                }
            // Same as action 2 for RtasrModel2, closing its PCM output first. Action 4 repeats
            // this with a different log tag.
            case 3:
                RtasrModel2 rtasrModel2 = (RtasrModel2) this.target;
                ValueCallback2 valueCallback22 = (ValueCallback2) this.payload;
                rtasrModel2.closePcmOutput();
                Context context3 = ToastUtils.context;
                StringBuilder builder3 = new StringBuilder();
                builder3.append(context3.getCacheDir());

                String separator3 = File.separator;
                String pcmPath3 = LogUtil2.concat(builder3, separator3, "temp_record_audio.pcm");
                String mp3Path3 = context3.getFilesDir() + DeviceType.recordDir
                        + DateUtil.convertTime(System.currentTimeMillis()) + ".mp3";
                File file3 = new File(mp3Path3);
                if (!file3.exists()) {
                    FeatureLog.logDebug(
                            "RTASRModelImplIf", "mkdirs result " + file3.getParentFile().mkdirs());
                }
                if (AudioUtil.INSTANCE.pcmToMp3(pcmPath3, mp3Path3, (short) 1)) {
                    valueCallback22.onResult(mp3Path3);
                    return;
                } else {
                    valueCallback22.onResult(null);
                    return;
                }
            // Identical to action 3 apart from the tag used when logging the mkdirs result.
            case 4:
                RtasrModel2 rtasrModel22 = (RtasrModel2) this.target;
                ValueCallback2 valueCallback23 = (ValueCallback2) this.payload;

                rtasrModel22.closePcmOutput();

                Context context4 = ToastUtils.context;
                StringBuilder builder4 = new StringBuilder();
                builder4.append(context4.getCacheDir());

                String separator4 = File.separator;
                String pcmPath4 = LogUtil2.concat(builder4, separator4, "temp_record_audio.pcm");

                String mp3Path4 = context4.getFilesDir() + DeviceType.recordDir
                        + DateUtil.convertTime(System.currentTimeMillis()) + ".mp3";

                File file4 = new File(mp3Path4);

                if (!file4.exists()) {
                    FeatureLog.logDebug(
                            "RTASRModelImplIfOversea",
                            "mkdirs result " + file4.getParentFile().mkdirs());
                }

                if (AudioUtil.INSTANCE.pcmToMp3(pcmPath4, mp3Path4, (short) 1)) {
                    valueCallback23.onResult(mp3Path4);
                    return;
                } else {
                    valueCallback23.onResult(null);
                    return;
                }
            // Prepares wake-word listening on the AI home screen. It posts UI updates 1 and 0,
            // starts the AI SDK with the stored license data, configures the recorder, registers
            // the wake-word callback and logging, and rewrites the keyword file. It then starts
            // recognition and signals readiness.
            case 5:
                AIHomeActivity aIHomeActivity = (AIHomeActivity) this.target;
                ActionCallback2 actionCallback2 = (ActionCallback2) this.payload;
                int initialState = AIHomeActivity.INITIAL_STATE;

                aIHomeActivity.runOnUiThread(new AIHomeUpdateTask(aIHomeActivity, 1));
                aIHomeActivity.runOnUiThread(new AIHomeUpdateTask(aIHomeActivity, 0));

                String sdkKey = AuthManagerHolder.authManager.licenseData;
                FeatureAi.getInstance().initSDK(sdkKey);
                AudioRecorder audioRecorder = aIHomeActivity.audioRecorder;
                // The recorder is configured in place, for one channel at 16000 Hz, before its
                // listener is set and recognition starts.
                audioRecorder.channelCount = 1;
                audioRecorder.sampleRate = 16000;
                audioRecorder.channelConfig = 16;
                audioRecorder.audioFormat = 2;
                audioRecorder.bufferSize = 1000;
                // Wake-word resources live under filesDir/iflytek/ivw. The keyword text path, the
                // keyword binary path and the SDK log location all come from this directory.
                String ivwDir =
                        aIHomeActivity.getFilesDir()
                                + File.separator
                                + "iflytek"
                                + File.separator
                                + "ivw";

                aIHomeActivity.mainKeyWords = com.umeng.analytics.pro.a0_2.h(ivwDir, "/keyword.txt");
                aIHomeActivity.secondaryKeyWords = com.umeng.analytics.pro.a0_2.h(ivwDir, "/keyword.bin");
                // The activity's aiCallback is registered before logging is set up and before
                // recognition starts.
                AiHelper.getInst().registerListener("e867a88f2", aIHomeActivity.aiCallback);
                AiHelper.getInst().setLogInfo(LogLvl.DEBUG, 1, ivwDir);
                audioRecorder.listener = aIHomeActivity.delayedAction;
                // wakeWords must be non-null: calling isEmpty on null throws NullPointerException,
                // which the IOException handler below does not catch.
                String wakeWords = AppConfig.instance.wakeWords;
                try {
                    // Both keyword files are deleted first; only the text file is written again
                    // here.
                    File keywordFile = new File(aIHomeActivity.mainKeyWords);
                    if (keywordFile.exists()) {
                        keywordFile.delete();
                    }
                    File keywordBinFile = new File(aIHomeActivity.secondaryKeyWords);
                    if (keywordBinFile.exists()) {
                        keywordBinFile.delete();
                    }
                    // An empty setting falls back to the built-in default wake words.
                    if (wakeWords.isEmpty()) {
                        wakeWords = "小星小星";
                    }
                    // Full-width commas are turned into ASCII commas before splitting, so "a，b"
                    // and "a,b" both give [a, b]. Each word is then written on its own line ending
                    // in ";", e.g. "a;" and "b;".
                    String[] words = wakeWords.replace("，", ",").split(",");
                    // After a successful delete the file is missing and gets recreated.
                    // FileOutputStream without append truncates it in any case.
                    if (!keywordFile.exists()) {
                        keywordFile.createNewFile();
                    }
                    BufferedWriter bufferedWriter =
                            new BufferedWriter(
                                    new OutputStreamWriter(new FileOutputStream(keywordFile), "UTF-8"));
                    for (int i = 0; i < words.length; i++) {
                        bufferedWriter.write(words[i]);
                        bufferedWriter.write(";");
                        bufferedWriter.newLine();
                    }
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure is only reported through the keyword2File log line; setup
                    // continues and recognition still starts.
                    keywordsWritten = false;
                }

                String tag = aIHomeActivity.tag;
                StringBuilder logBuilder = new StringBuilder("keyword2File ");
                logBuilder.append(keywordsWritten);

                FeatureLog.logDebug(tag, logBuilder.toString());
                // isRecording is set before startVoiceRecognition is called.
                aIHomeActivity.isRecording = true;
                aIHomeActivity.startVoiceRecognition();
                aIHomeActivity.runOnUiThread(new AIHomeUpdateTask(aIHomeActivity, 2));
                // runOnUiThread posts the update unless it is already on the UI thread, so onReady
                // may be called before update 2 has run.
                actionCallback2.onReady();
                return;
            // Login failure: closes the loading dialog if it is still attached, then shows the
            // localised failure text, a space and the error message.
            case 6:
                LoginActivityHolder loginActivityHolder = (LoginActivityHolder) this.target;
                String errorMessage = (String) this.payload;
                LoginActivity loginActivity = loginActivityHolder.activity;
                LoadingDialog loadingDialog = loginActivity.thirdLoginHelper;
                // dismiss is only called while the dialog is added, so a dialog that is not
                // attached is left alone.
                if (loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                loginActivity.showLoadingTip(
                        loginActivity.getString(R.string.ai_login_fail) + " " + errorMessage, false);
                return;
            // Decodes a QR or other barcode from the bitmap. It stores the text (null when nothing
            // is found), returns it to the caller and closes the scanner screen.
            case 7:
                QRCodeScanActivity qRCodeScanActivity = (QRCodeScanActivity) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                int noLangIndex = QRCodeScanActivity.NO_LANG_INDEX;
                qRCodeScanActivity.getClass();

                EnumMap enumMap = ScanConfig.hints;

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One ARGB int per pixel, read row by row with a stride equal to the width; a
                // 640x480 bitmap gives 307200 entries.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

                Result decodeResult = null;
                MultiFormatReader reader = new MultiFormatReader();
                try {
                    try {
                        reader.setHints(enumMap);

                        decodeResult = ScanConfig.decode(reader, source);

                        // A null result triggers a second attempt on the inverted image, which
                        // covers light codes on dark backgrounds. An exception from the first
                        // attempt skips this retry.
                        if (decodeResult == null) {
                            // Retry with inverted colours
                            decodeResult = ScanConfig.decode(reader, new InvertedLuminanceSource(source));
                        }


                    } catch (Exception e) {
                        // Decode errors are logged and not rethrown, so the screen still returns a
                        // null result and finishes.
                        LogX.w(e);

                    }

                } finally {
                    // The reader is reset in finally, whether decoding succeeded, returned null or
                    // threw.
                    reader.reset();
                }

                String scanText = null;
                if (decodeResult != null) {
                    scanText = decodeResult.getText();
                }

                // scanResult is assigned before returnScanResult is called and the activity is
                // finished.
                qRCodeScanActivity.scanResult = scanText;

                qRCodeScanActivity.returnScanResult();
                qRCodeScanActivity.finish();

                return;
            case 8:
                // Hides the loading view (visibility 8 is View.GONE), then runs the optional
                // follow-up if one was given.
                BaseActivity voiceTranslationActivity = (VoiceTranslationActivity) this.target;
                Runnable afterHide = (Runnable) this.payload;
                int defaultState = VoiceTranslationActivity.defaultState;
                ((VoiceTranslationBinding) voiceTranslationActivity.presenter).llLoading.setVisibility(8);
                if (afterHide != null) {
                    afterHide.run();
                    return;
                }
                return;
            case 9:
                // Puts the recognised text into the owning dialog's ASR text view.
                AssistantRtasrCallbacks assistantRtasrCallbacks = (AssistantRtasrCallbacks) this.target;
                String asrText = (String) this.payload;
                ((TextView) assistantRtasrCallbacks.owner.binding.tvAsrText).setText(asrText);
                return;
            // A null task does nothing. Otherwise, and only when a chat listener is set, the
            // dialog is dismissed first and the task is logged and handed to
            // AIHomeActivity.handleVoiceTask. With no listener the task is dropped.
            case 10:
                AssistantRtasrCallbacks assistantRtasrCallbacks_2 = (AssistantRtasrCallbacks) this.target;
                VoiceAssistantTask voiceAssistantTask = (VoiceAssistantTask) this.payload;
                VoiceAssistantDialog voiceAssistantDialog = assistantRtasrCallbacks_2.owner;
                if (voiceAssistantTask == null) {

                    int placeholder = VoiceAssistantDialog.PLACEHOLDER;
                    voiceAssistantDialog.getClass();
                } else if (voiceAssistantDialog.chatListener != null) {
                    voiceAssistantDialog.dismiss();
                    AIHomeCallback2 aIHomeCallback2 = voiceAssistantDialog.chatListener;
                    aIHomeCallback2.getClass();
                    int initialState2 = AIHomeActivity.INITIAL_STATE;
                    AIHomeActivity aIHomeActivity2 = aIHomeCallback2.activity;

                    FeatureLog.logInfo(aIHomeActivity2.tag, "onListenEnd " + voiceAssistantTask);
                    AIHomeActivity.handleVoiceTask(aIHomeActivity2, voiceAssistantTask);
                }
                return;
            case 11:
                // Same as action 9 for the dialog-fragment variant, writing into its ASR result
                // view.
                RtasrListener aiHomeDialogCallbacks = (RtasrListener) this.target;
                String resultText = (String) this.payload;
                ((TextView) aiHomeDialogCallbacks.dialog.binding.tvAsrResult).setText(resultText);
                return;
            // Mirrors action 10 for the dialog fragment. A null task or a missing presenter leaves
            // everything unchanged; otherwise the dialog is dismissed and the task is passed to
            // the home activity.
            case 12:
                RtasrListener aiHomeDialogCallbacks_2 = (RtasrListener) this.target;
                VoiceAssistantTask voiceAssistantTask_2 = (VoiceAssistantTask) this.payload;
                VoiceAssistantDialogFragment aiHomeDialog = aiHomeDialogCallbacks_2.dialog;
                if (voiceAssistantTask_2 == null) {
                    // If voiceTask is null, we don't handle it
                    int placeholder2 = VoiceAssistantDialogFragment.REQUEST_ID;
                    aiHomeDialog.getClass();
                } else if (aiHomeDialog.presenter != null) {
                    aiHomeDialog.dismiss();
                    AIHomeCallback aiHomeCallback = aiHomeDialog.presenter;
                    aiHomeCallback.getClass();
                    int initialState3 = AIHomeActivity.INITIAL_STATE;
                    AIHomeActivity aIHomeActivity4 = aiHomeCallback.activity;
                    FeatureLog.logInfo(aIHomeActivity4.tag, "onListenEnd " + voiceAssistantTask_2);
                    AIHomeActivity.handleVoiceTask(aIHomeActivity4, voiceAssistantTask_2);
                }
                return;
            // Appends the message built from logText to the file at logFilePath, creating the file
            // if needed. Append mode keeps earlier entries.
            case 13:
                String logFilePath = (String) this.target;
                String logText = (String) this.payload;

                SimpleDateFormat simpleDateFormat = FeatureLog.dateFormat;
                String message = com.umeng.analytics.pro.a0_2.h(logText, "\n");
                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(logFilePath, true);
                    // getBytes uses the platform default charset.
                    output.write(message.getBytes());
                    output.flush();
                } catch (IOException writeError) {
                    Log.e("LogUtil", "write log to file failed: " + writeError.getMessage());
                } finally {
                    // output stays null when opening fails, so close is attempted only on a stream
                    // that was actually opened.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException closeError) {
                            Log.e("LogUtil", "close file output stream failed: " + closeError.getMessage());
                        }
                    }
                }
                return;
            // Under the view model's lock, replaces playListener with a new ChatPlayListener for
            // the text and starts it. Code that also locks on it never sees the swap half done.
            case 14:
                AIChatViewModel aiChatViewModel1 = (AIChatViewModel) this.target;
                String playText = (String) this.payload;
                synchronized (aiChatViewModel1.lock) {
                    aiChatViewModel1.playListener = new ChatPlayListener(aiChatViewModel1, playText);
                    aiChatViewModel1.playListener.startPlay();
                }
                return;
            // Same as action 14 for the image chat view model.
            case 15:
                AIChatImageViewModel aiChatImageViewModel1 = (AIChatImageViewModel) this.target;
                String imagePlayText = (String) this.payload;
                synchronized (aiChatImageViewModel1.lock) {
                    aiChatImageViewModel1.playListener = new ChatPlayListener(aiChatImageViewModel1, imagePlayText);
                    aiChatImageViewModel1.playListener.startPlay();
                }
                return;
            // Saves the device as a new DeviceInfoEntity through the DAO, on the thread that runs
            // this task.
            case 16:
                DeviceManager2 deviceManager2_1 = (DeviceManager2) this.target;
                DeviceInfo deviceInfo = (DeviceInfo) this.payload;
                deviceManager2_1.database.deviceInfoDao().addDevice(new DeviceInfoEntity(deviceInfo));
                return;
            // Removes a stored device using an entity that carries only the MAC address.
            case 17:
                DeviceManager2 deviceManager2_2 = (DeviceManager2) this.target;
                String mac = (String) this.payload;
                deviceManager2_2.getClass();
                DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
                deviceInfoEntity.setMac(mac);
                deviceManager2_2.database.deviceInfoDao().removeDevice(deviceInfoEntity);
                return;
            // When a device connects, marks the preview item connected and refreshes the preview.
            // This happens only if a preview item exists and its MAC equals the connected device's
            // MAC.
            case 18:
                CallbackAdapter callbackAdapter = (CallbackAdapter) this.target;
                DeviceInfo connectedDevice = (DeviceInfo) this.payload;
                DeviceListModelImpl deviceListModelImpl = (DeviceListModelImpl) callbackAdapter.payload;
                PreviewDeviceInfo previewInfo = deviceListModelImpl.previewInfo;
                if (previewInfo != null) {
                    DeviceListItem deviceListItem = previewInfo.getDeviceListItem();
                    // The item's MAC must be non-null, since equals is called on it.
                    if (deviceListItem != null && deviceListItem.getMac().equals(connectedDevice.getMac())) {
                        deviceListItem.setConnected(true);
                        deviceListModelImpl.updatePreviewDevice(deviceListModelImpl.previewInfo);
                    }
                }
                return;
            // Passes the new track value to the model's currentTrackListener.
            case 19:
                DeviceModelImpl deviceModelImpl = (DeviceModelImpl) this.target;
                Integer value = (Integer) ((Integer) this.payload);
                deviceModelImpl.currentTrackListener.accept(value);
                return;
            // Hands the model's current mp3WorkingMode to the callback supplied as payload.
            case 20:
                DeviceModelImpl deviceModelImpl_2 = (DeviceModelImpl) this.target;
                app.device.ValueCallback vc = (app.device.ValueCallback) this.payload;
                vc.accept(deviceModelImpl_2.mp3WorkingMode);
                return;
            // Applies one ColorStateList to both the icon tint and the text colour of the bottom
            // navigation, so they change together.
            case 21:
                com.selviro.velbevan.ui.base.BaseActivity homeActivity = (HomeActivity) this.target;
                ColorStateList colorStateList = (ColorStateList) this.payload;
                int defaultIndex = HomeActivity.DEFAULT_INDEX;
                ((HomeBinding) homeActivity.binding).bottomNavigationView.setItemIconTintList(colorStateList);
                ((HomeBinding) homeActivity.binding).bottomNavigationView.setItemTextColor(colorStateList);
                return;
            // Passes the media key event to the player activity's processMediaKey.
            case 22:
                WhiteNoisePlayerActivity whiteNoisePlayerActivity = (WhiteNoisePlayerActivity) this.target;
                KeyEvent keyEvent = (KeyEvent) this.payload;
                int defaultFlag = WhiteNoisePlayerActivity.DEFAULT_FLAG;
                whiteNoisePlayerActivity.processMediaKey(keyEvent);
                return;
            // Every action code without its own case lands here. It switches the current device to
            // the chosen item's MAC and opens screen "2", but only while the fragment is still
            // added; a detached fragment is left untouched.
            default:
                ConnectCallback connectCallback = (ConnectCallback) this.target;
                DeviceListItem deviceListItem_2 = (DeviceListItem) this.payload;
                DeviceListFragment deviceListFragment = connectCallback.fragment;
                if (deviceListFragment.isAdded()) {
                    String selectedMac = deviceListItem_2.getMac();
                    Object lock = DeviceListFragment.lock;
                    DeviceManager.instance.changeCurrentDevice(selectedMac);
                    deviceListFragment.openScreen("2");
                }
                return;
        }
    }
}
