/*
 * Routes callbacks from many listener interfaces to screens, speech models and login helpers,
 * choosing the behaviour by the integer kind given at construction. Each interface method switches
 * on kind and casts target to the type that kind expects, so a dispatcher is only usable for the
 * callbacks its kind handles and with a target of the matching type. Account-edit kinds (20, 22,
 * default) turn server replies into result dialogs, and activation kinds (0, 9, 15, default) log
 * or show activation results. Kind 3 and the default stream chat text or drawn images from the
 * language model, while kinds 5, 6, 7 and default feed recorder audio to speech recognisers. Other
 * methods drive recording, record-list and scan screens and the WeChat token exchange done through
 * OkHttp.
 */
package core;

import com.blankj.utilcode.util.TimeUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import app.qr.DeleteConfirmAction;

import app.audio.AudioRecordCallback;
import app.audio.AudioRecorder;
import app.audio.FeatureLog;

import app.core.AuthListener;

import lb.EditPasswordBinding;
import databinding.RecordBinding;

import app.callback.AIHomeCallback;
import app.callback.AIHomeCallback2;
import app.callback.ActionCallback;
import callback.ActionDispatcher;
import app.callback.ActionCallback2;
import app.callback.ActivityAction;
import app.callback.AiImageResultHandler;
import app.callback.AuthPayResultCallback;
import app.callback.ErrorListener;
import app.callback.ImageResultObserver;
import app.callback.ImageUnderstandingCallback;
import app.callback.PermissionCallback3;
import app.callback.RecordListPickerCallback;

import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import helper.DelayedTask;
import app.toast.ToastUtils;

import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonEditListener;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.DialogDismissListener;
import app.ui.dialog.LoadingDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.core.WeChatLoginManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.speech.AiChatModelImpl;
import app.speech.AiChatModelImpl2;
import app.speech.AsrModelImpl;
import app.speech.ValueCallback3;
import app.speech.ChatCallback;
import app.speech.ChatHistoryListener;
import app.speech.DrawModel;
import app.speech.FreeTalkModel;
import app.speech.ModelEventListener;
import app.speech.RtasrModel;
import app.speech.ValueCallback2;
import app.speech.RtasrModel2;

import app.common.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

import service.PermissionCallback;


import app.language.CallState;

import camera.output.Request2;

import app.core3.LogUtil2;

import app.util.StringUtils;

import app.viewmodel.AIChatImageViewModel;
import app.viewmodel.RecordViewModel;
import app.viewmodel.ResultListener;
import app.viewmodel.TextCallback;

import androidx.lifecycle.ViewModelProvider;

/**
 * One class serves every listener so that a single object can be handed to any of these APIs. In
 * each method, any kind not listed in a case falls into the default branch, so a new kind reuses
 * the default cast and behaviour unless a case is added for it.
 */
public final class CallbackDispatcher implements AuthListener, Callback, PermissionCallback,
        LLMCallbacks, AudioRecordCallback, PermissionCallback3,
        ActionCallback2, ErrorListener, ConfirmListener, ResultListener, DialogDismissListener,
        CommonEditListener, ModelEventListener {

    /**
     * Selects the branch in every callback. The values used here are 0, 2, 3, 5, 6, 7, 9, 10, 11
     * to 15, 17 to 20, 22 and 27, and each method handles only some of them.
     */
    public final int kind;
    /**
     * The object the callbacks act on. Branches cast it without checking, so pairing a kind with a
     * target of another type ends in a ClassCastException when that callback runs.
     */
    public final Object target;

    /**
     * Stores the pair unchanged; nothing is checked until a callback casts the target.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCancel() {
        // Kind 19 closes the activity behind the payment result. Kind 27 turns frame analysis back
        // on so scanning resumes after the dialog is cancelled. Every other kind ignores the
        // cancel.
        switch (kind) {
            case 19: {
                ((AuthPayResultCallback)target).activity.finish();
                break;
            }
            case 27: {
                ((QRCodeScanActivity)target).getCameraScan().setAnalyzeImage(true);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onConfirm() {
        // Kind 19 closes the payment-result activity; any other kind assumes the target is a
        // FeedbackActivity and finishes it.
        switch (kind) {
            case 19: {
                ((AuthPayResultCallback)target).activity.finish();
                break;
            }
            default: {
                ((FeedbackActivity)target).finish();
                break;
            }
        }
    }

    @Override
    public void onInput(String data) {
        // Kind 27 checks text entered on the scan screen as a license string. Every other kind
        // treats the text as a name for the recording being saved on RecordActivity.
        switch (kind) {
            case 27: {
                String result = data;
                if (data != null) {
                    // Full-width commas become ASCII commas, so "a，b，c" and "a,b,c" are treated
                    // alike.
                    result = data.replace("，", ",");
                }
                // The pattern needs at least three non-empty parts split by commas. For example
                // "a,b,c" passes, while "a,b" and "a,,c" fail and show the format error.
                if (!StringUtils.matches(result, "^.+,.+,.+$")) {
                    QRCodeScanActivity activity3 = (QRCodeScanActivity) this.target;
                    String str = activity3.getString(R.string.ai_license_format_error);
                    CommonMessageDialog commonMessageDialog = activity3.tipDialog;
                    // A DialogFragment that is already added cannot be shown again, so the tip is
                    // only filled in and shown when it is not on screen.
                    if (!commonMessageDialog.isAdded()) {
                        commonMessageDialog.title = activity3.getString(R.string.ai_tip);
                        commonMessageDialog.message = str;
                        commonMessageDialog.showCancel = false;
                        commonMessageDialog.show(activity3.getSupportFragmentManager(), "QRCodeScanActivity");
                    }
                    ((QRCodeScanActivity)this.target).getCameraScan().setAnalyzeImage(true);
                    break;
                }
                QRCodeScanActivity activity4 = (QRCodeScanActivity) this.target;
                // The cleaned text is stored on the activity before returnScanResult is called,
                // and the screen then closes.
                activity4.scanResult = result;
                activity4.returnScanResult();
                ((QRCodeScanActivity)this.target).finish();
                break;
            }
            default: {
                RecordActivity activity = (RecordActivity) this.target;
                RecordViewModel viewModel = activity.viewModel;
                // The rename callback is built with kind 10 and holds this dispatcher as its own
                // target.
                com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher renameCallback = new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(10, this);
                String name = data;
                if (StringUtils.isEmpty(name)) {
                    // Fall back to a name built from the current time
                    name = TimeUtils.millis2String(System.currentTimeMillis());
                }
                RtasrModel2 model = viewModel.recorder;
                // The save request bundles the view model, the chosen name, the rename callback
                // and the code 14.
                Request2 task = new Request2(viewModel, name, renameCallback, 14);
                int mode = model.mode;
                Executor executor = model.executor;
                // Mode 0 runs the save as a VoiceTask with code 3 and any other mode uses code 4.
                // Either way it goes through the recorder's own executor rather than running
                // inline here.
                switch (mode) {
                    case 0:
                        executor.execute(new app.core.VoiceTask(model, 3, task));
                        break;
                    default:
                        executor.execute(new app.core.VoiceTask(model, 4, task));
                        break;
                }
                com.bumptech.glide.manager.r_2 analytics = StringUtils.analytics;
                // Whole seconds since elapsedTime; integer division drops the remainder, so 125400
                // ms gives 125.
                long duration = (System.currentTimeMillis() - activity.elapsedTime) / 1000L;
                // The duration event is sent only while the analytics holder's b flag is true,
                // with the duration under the "duration" key.
                if (analytics.b) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("duration", duration);
                    MobclickAgent.onEventObject((Context) analytics.d, "recording_summary_duration", map);
                }
                // After the save is handed off, the recorder is started again and the controls go
                // back to their idle look: the save row is hidden (8 is View.GONE) and the
                // empty-state row is shown (0 is View.VISIBLE).
                activity.viewModel.recorder.start();
                ((RecordBinding)activity.presenter).tvRecordMsg.setText(R.string.click_start_record);
                ((RecordBinding)activity.presenter).llSave.setVisibility(8);
                ((RecordBinding)activity.presenter).llNoRecord.setVisibility(0);
                ((RecordBinding)activity.presenter).ivControl.setImageResource(R.drawable.ai_ic_resume);
                ((RecordBinding)activity.presenter).tvControl.setText(R.string.ai_start);
                break;
            }
        }
    }

    @Override
    public void onFail() {
        // Kind 20 uses the bind-phone screen, kind 22 the email screen, and any other kind the
        // edit-phone screen. Each shows the same failure text and passes no follow-up action.
        switch (kind) {
            case 20: {
                BindPhoneActivity activity = (BindPhoneActivity) this.target;
                activity.showTipDialog(activity.getString(R.string.ai_modification_failed), (ActionCallback)null);
                break;
            }
            case 22: {
                EditEmailActivity activity2 = (EditEmailActivity) this.target;
                activity2.showResultDialog(activity2.getString(R.string.ai_modification_failed), (ActionCallback)null);
                break;
            }
            default: {
                EditPhoneActivity activity3 = (EditPhoneActivity) this.target;
                activity3.showResultDialog(activity3.getString(R.string.ai_modification_failed), (ActionCallback)null);
                break;
            }
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // Kind 0 only logs. Kind 9 reports on AIHomeActivity, reached through the target's target
        // field. Kind 15 and the default branch act the same way on AIImageUnderstandingActivity,
        // reached through owner. In each case the loading dialog is closed before the activation
        // result with its code and message is shown.
        switch (kind) {
            case 0: {
                FeatureLog.logDebug("AuthManager", "bindMacToLicense Auth Fail");
                break;
            }
            case 9: {
                app.barcode.Prefs request = (app.barcode.Prefs) this.target;
                ((AIHomeActivity)request.target).hideLoadingDialog();
                AIHomeActivity.showActivationResult((AIHomeActivity)((app.barcode.Prefs)this.target).target, code, msg);
                break;
            }
            case 15: {
                action.ActionCallback holder = (action.ActionCallback) this.target;
                ((AIImageUnderstandingActivity)holder.owner).dismissLoadingDialog();
                AIImageUnderstandingActivity.showActivationResult((AIImageUnderstandingActivity)((action.ActionCallback)this.target).owner, code, msg);
                break;
            }
            default: {
                action.ActionCallback request = (action.ActionCallback) this.target;
                ((AIImageUnderstandingActivity)request.owner).dismissLoadingDialog();
                AIImageUnderstandingActivity.showActivationResult((AIImageUnderstandingActivity)((action.ActionCallback)this.target).owner, code, msg);
                break;
            }
        }
    }

    /**
     * Left empty, so this callback has no effect for any kind.
     */
    @Override
    public void onFailed() {
    }

    @Override // app.callback.ActionCallback2, app.callback.PermissionCallback3
    public void onReady() {
        // Kinds 11 to 18 go on as onComplete says; kind 10, the record permission asked for
        // ActivityAction, goes on only through onGranted.
        if (kind != 10) {
            onComplete();
        }
    }

    @Override // app.callback.ErrorListener: kinds 17 and 18
    public void onInitialized() {
        // Delegating lets kinds 17 and 18 share the onComplete branches with the other completion
        // paths.
        onComplete();
    }

    @Override
    public void onComplete() {
        // Kinds 11 and 17 do nothing here. Kind 12 turns the voice assistant on, kinds 13 and 14
        // open the translation screens, kind 18 wires up image chat, and the default asks for a
        // record name on RecordListActivity.
        switch (kind) {
            case 11: {
                break;
            }
            case 12: {
                AIHomeActivity activity = ((AIHomeCallback2)this.target).activity;
                activity.toggleVoiceAssistant(true);
                break;
            }
            case 13: {
                ActivityUtils.start(((AIHomeCallback2)this.target).activity, MachineTranslationActivity.class);
                break;
            }
            case 14: {
                ActivityUtils.start(((AIHomeCallback2)this.target).activity, ConvTranslationActivity.class);
                break;
            }
            case 17: {
                break;
            }
            case 18: {
                AIImageUnderstandingActivity activity2 = ((ImageUnderstandingCallback)this.target).activity;
                StringUtils.analytics.B();
                // ViewModelProvider scoped to the activity returns the same view model for the
                // activity's lifetime, and it is kept as session for the observers below.
                AIChatImageViewModel aIChatImageViewModel = (AIChatImageViewModel) new ViewModelProvider(activity2).get(AIChatImageViewModel.class);
                activity2.session = aIChatImageViewModel;
                // Each LiveData field is created only if still null before it is observed. The
                // observers are tied to the activity's lifecycle, so they stop receiving values
                // once it is destroyed.
                if (aIChatImageViewModel.chatListData == null) {
                    aIChatImageViewModel.chatListData = new androidx.lifecycle.MutableLiveData();
                }
                aIChatImageViewModel.chatListData.observe(activity2, new ImageResultObserver(activity2));
                AIChatImageViewModel aIChatImageViewModel2 = activity2.session;
                if (aIChatImageViewModel2.imageData == null) {
                    aIChatImageViewModel2.imageData = new androidx.lifecycle.MutableLiveData();
                }
                aIChatImageViewModel2.imageData.observe(activity2, new AiImageResultHandler(activity2, 1));
                AIChatImageViewModel aIChatImageViewModel3 = activity2.session;
                if (aIChatImageViewModel3.playStateData == null) {
                    aIChatImageViewModel3.playStateData = new androidx.lifecycle.MutableLiveData();
                }
                aIChatImageViewModel3.playStateData.observe(activity2, new AiImageResultHandler(activity2, 2));
                AIChatImageViewModel aIChatImageViewModel4 = activity2.session;
                // The speech engine listener is set only when pendingData is first created, so a
                // later call on the same view model keeps the listener it already has.
                if (aIChatImageViewModel4.pendingData == null) {
                    aIChatImageViewModel4.pendingData = new androidx.lifecycle.MutableLiveData();
                    aIChatImageViewModel4.speechEngine.setListener(new ActionDispatcher(9, aIChatImageViewModel4));
                }
                aIChatImageViewModel4.pendingData.observe(activity2, new AiImageResultHandler(activity2, 3));
                // When the screen was opened with isByCmd set and a non-empty cached image exists,
                // a chat about that image starts at once using the fixed question text. A null or
                // empty image skips the auto start.
                if (activity2.getIntent().getBooleanExtra("isByCmd", false)) {
                    byte[] bArr2 = AIImageUnderstandingActivity.cachedImage;
                    if (bArr2 != null && bArr2.length > 0) {
                        activity2.session.startChat(bArr2, true, true, "图片的内容是什么？");
                    }
                }
                break;
            }
            default: {
                // Closes the loading dialog, then asks for a name. The dialog is made
                // non-cancelable so it can only be left through its buttons, which go to
                // RecordListPickerCallback.
                final RecordListActivity activity3 = (RecordListActivity) this.target;
                activity3.loadingDialog.dismiss();
                CommonEditDialog commonEditDialog = activity3.nameDialog;
                if (!commonEditDialog.isAdded()) {
                    commonEditDialog.title = activity3.getString(R.string.record_name);
                    commonEditDialog.hint = activity3.getString(R.string.please_input_record_name);
                    commonEditDialog.listener = new RecordListPickerCallback(activity3);
                    commonEditDialog.setCancelable(false);
                    commonEditDialog.show(activity3.getSupportFragmentManager(), activity3.tag);
                }

                break;
            }
        }
    }

    /**
     * A request that could not complete is reported to the login manager with the exception's
     * message.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        ((WeChatLoginManager) target).notifyLoginFail(e.getMessage());
    }

    @Override
    public void onGranted() {
        // The only branch is default, so every kind runs it. Activation is requested only when the
        // device check fails; when the device is ready nothing further happens here.
        switch (kind) {
            default: {
                AIHomeActivity a = (AIHomeActivity) ((ActivityAction)this.target).activity;
                if (!a.checkDeviceReady()) {
                    ((AIHomeActivity)((ActivityAction)this.target).activity).requireActivation(new DeleteConfirmAction(24, this));
                }
                break;
            }
        }
    }

    @Override
    public void onLLMError(LLMError llmError, Object obj) {
        // Kind 3 is the chat model and the default is the drawing model. obj is the context object
        // sent with the request and is cast to String to identify which message to update. Both
        // branches log the session id and error, write an error text into that message and clear
        // chatting. The drawing text is prefixed with the code, so code 10013 gives "code = 10013"
        // followed by a line break and the error string.
        switch (kind) {
            case 3: {
                FeatureLog.logDebug("AIChatModelImplIf", "onLLMError\n");

                String sid = llmError.getSid();
                FeatureLog.logDebug("AIChatModelImplIf", "onLLMError sid:" + sid);

                int errCode = llmError.getErrCode();
                String errDesc = llmError.getErrMsg();
                FeatureLog.logError("AIChatModelImplIf", "errCode:" + errCode + "errDesc:" + errDesc);

                AiChatModelImpl2 chatModel = (AiChatModelImpl2) this.target;
                chatModel.addMessage(1, (String) obj, ToastUtils.context.getString(R.string.generate_error_content));
                chatModel.chatting = false;
                break;
            }
            default: {
                FeatureLog.logDebug("AIDrawModelImplIf", "onLLMError\n");
                String sid2 = llmError.getSid();
                FeatureLog.logDebug("AIDrawModelImplIf", "onLLMError sid:" + sid2);
                int errCode2 = llmError.getErrCode();
                String errDesc2 = llmError.getErrMsg();
                FeatureLog.logError("AIDrawModelImplIf", "errCode:" + errCode2 + "errDesc:" + errDesc2);
                DrawModel aiDrawModelImpl2 = (DrawModel) this.target;
                aiDrawModelImpl2.updateMessage(1, (String) obj, "code = " + errCode2 + "\n" + ToastUtils.context.getString(R.string.generate_error_content));
                aiDrawModelImpl2.chatting = false;
                break;
            }
        }
    }

    @Override
    public void onLLMEvent(LLMEvent llmEvent, Object obj) {
        // Events are only logged, with the event id and message; no state changes.
        switch (kind) {
            case 3: {
                FeatureLog.logDebug("AIChatModelImplIf", "onLLMEvent\n");
                int eventID = llmEvent.getEventID();
                String eventMsg = llmEvent.getEventMsg();
                Log.w("AIChatModelImplIf", "onLLMEvent: " + eventID + " " + eventMsg);
                break;
            }
            default: {
                FeatureLog.logDebug("AIDrawModelImplIf", "onLLMEvent\n");
                int eventID2 = llmEvent.getEventID();
                String eventMsg2 = llmEvent.getEventMsg();
                Log.w("AIDrawModelImplIf", "onLLMEvent: " + eventID2 + " " + eventMsg2);
                break;
            }
        }
    }

    @Override
    public void onLLMResult(LLMResult llmResult, Object obj) {
        // Kind 3 appends each non-null text piece of the streamed answer to the message keyed by
        // obj. On the final result it logs the token counts, clears chatting and passes the key to
        // statusListener.
        switch (kind) {
            case 3: {
                FeatureLog.logDebug("AIChatModelImplIf", "onLLMResult sid:" + llmResult.getSid());
                String content = llmResult.getContent();
                FeatureLog.logError("AIChatModelImplIf", "onLLMResult:" + content);
                int status = llmResult.getStatus();
                String str = (String) obj;
                if (content != null) {
                    ((AiChatModelImpl2)this.target).addMessage(1, str, content);
                }

                // Status 2 marks the final result of the stream
                if (status == 2) {
                    int completionTokens = llmResult.getCompletionTokens();
                    int promptTokens = llmResult.getPromptTokens();
                    int totalTokens = llmResult.getTotalTokens();
                    FeatureLog.logError("AIChatModelImplIf", LogUtil2.concat("completionTokens:", completionTokens, "promptTokens:", promptTokens, "totalTokens:").append(totalTokens).toString());
                    AiChatModelImpl2 chatModel = (AiChatModelImpl2) this.target;
                    chatModel.chatting = false;
                    // An empty or null key skips the notification; the final result still clears
                    // chatting.
                    if (!TextUtils.isEmpty(str)) {
                        ChatCallback chatCallback = chatModel.statusListener;
                        if (chatCallback != null) {
                            ((TextCallback)chatCallback).onResult(str);
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                // Default branch for drawing: each result's image bytes are saved under the app
                // files directory in images/ai and named by the session id, so two results with
                // the same id write to the same file.
                String sid2 = llmResult.getSid();
                FeatureLog.logDebug("AIDrawModelImplIf", "onLLMResult sid:" + sid2);

                FeatureLog.logDebug("AIDrawModelImplIf", "onLLMResult Status:" + llmResult.getStatus());
                byte[] rawBytes = llmResult.getImage();
                int status2 = llmResult.getStatus();

                Context ctx = ToastUtils.context;
                FeatureLog.logDebug("FileUtil", "Ready to save bytes to file");
                boolean ready = true;
                String savePath = ctx.getFilesDir() + "/images/ai/";
                FeatureLog.logDebug("FileUtil", "Save Path=" + savePath);
                File dir = new File(savePath);
                // The folder is created only when missing; if creating it fails, nothing is
                // written and the path stays empty.
                if (!dir.exists() && !dir.mkdirs()) {
                    ready = false;
                }
                String url = "";
                if (ready) {
                    File outFile = new File(savePath, sid2);
                    try {
                        // try-with-resources closes the stream even when write throws. url is set
                        // only after the write and flush succeed, so on an IOException the message
                        // gets an empty path.
                        try (FileOutputStream fos = new FileOutputStream(outFile)) {
                            fos.write(rawBytes);
                            fos.flush();
                            FeatureLog.logDebug("FileUtil", "The file is save to your phone!");
                            url = outFile.getAbsolutePath();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    FeatureLog.logDebug("FileUtil", "TargetPath isn't exist");
                }

                ((DrawModel)this.target).addMessage(1, (String) obj, "", url);
                // The message is updated with the path on every result; only the final status (2)
                // also logs token counts and clears chatting.
                if (status2 == 2) {
                    int completionTokens2 = llmResult.getCompletionTokens();
                    int promptTokens2 = llmResult.getPromptTokens();
                    int totalTokens2 = llmResult.getTotalTokens();
                    FeatureLog.logError("AIDrawModelImplIf", LogUtil2.concat("completionTokens:", completionTokens2, "promptTokens:", promptTokens2, "totalTokens:").append(totalTokens2).toString());
                    ((DrawModel)this.target).chatting = false;
                    break;
                }
                break;
            }
        }
    }

    /**
     * Error code 0 means success. Then a success dialog is shown with a follow-up ActionCallback
     * wrapping this dispatcher, using code 0 for kind 20, 3 for kind 22 and 5 for the default. Any
     * other code is turned into text by ResponseCode and shown with no follow-up.
     */
    public void onModificationResult(CommonResponse commonResponse) {
        switch (kind) {
            case 20: {
                if (commonResponse.getErrorCode() == 0) {
                    BindPhoneActivity activity = (BindPhoneActivity) this.target;
                    String string = activity.getString(R.string.ai_modification_successful);
                    ActionCallback actionCallback = new ActionCallback(0, this);
                    activity.showTipDialog(string, actionCallback);
                } else {
                    BindPhoneActivity activity2 = (BindPhoneActivity) this.target;
                    activity2.showTipDialog(ResponseCode.getCodeString(activity2, commonResponse.getErrorCode()), (ActionCallback)null);
                }
                break;
            }
            case 22: {
                if (commonResponse.getErrorCode() == 0) {
                    EditEmailActivity activity3 = (EditEmailActivity) this.target;
                    String string2 = activity3.getString(R.string.ai_modification_successful);
                    ActionCallback actionCallback2 = new ActionCallback(3, this);
                    activity3.showResultDialog(string2, actionCallback2);
                } else {
                    EditEmailActivity activity4 = (EditEmailActivity) this.target;
                    activity4.showResultDialog(ResponseCode.getCodeString(activity4, commonResponse.getErrorCode()), (ActionCallback)null);
                }
                break;
            }
            default: {
                if (commonResponse.getErrorCode() == 0) {
                    EditPhoneActivity activity5 = (EditPhoneActivity) this.target;
                    String str = activity5.getString(R.string.ai_modification_successful);
                    ActionCallback actionCallback3 = new ActionCallback(5, this);
                    activity5.showResultDialog(str, actionCallback3);
                } else {
                    EditPhoneActivity activity6 = (EditPhoneActivity) this.target;
                    activity6.showResultDialog(ResponseCode.getCodeString(activity6, commonResponse.getErrorCode()), (ActionCallback)null);
                }
                break;
            }
        }
    }

    @Override
    public void onResponse(Call httpCall, Response response) throws IOException {
        // On a 2xx reply the body is read once as a string and parsed as JSON. Its access_token
        // and openid are then passed on to fetch the user profile.
        if (response.isSuccessful()) {
            String string = response.body().string();
            try {
                JSONObject json = new JSONObject(string);
                WeChatLoginManager.fetchUserInfo((WeChatLoginManager) this.target, json.getString("access_token"), json.getString("openid"));
            } catch (JSONException e) {
                ((WeChatLoginManager) this.target).notifyLoginFail(e.getMessage());
            }
        } else {
            ((WeChatLoginManager) this.target).notifyLoginFail("获取微信token请求失败");
        }
    }

    @Override
    public void onStart() {
        // Sets the transcription tip as the loading message and shows the dialog as
        // non-cancelable. If the dialog is already added and bound, the new text is also pushed to
        // its view on the UI thread through DelayedTask with code 28.
        RecordListActivity activity = (RecordListActivity) this.target;
        String string = activity.getString(R.string.audio_file_trans_tip);
        LoadingDialog loadingDialog = activity.loadingDialog;
        loadingDialog.message = string;
        if (loadingDialog.binding != null && loadingDialog.isAdded()) {
            loadingDialog.requireActivity().runOnUiThread(new DelayedTask(28, loadingDialog));
        }
        DialogFragment dialogFragment = activity.loadingDialog;
        dialogFragment.setCancelable(false);
        dialogFragment.show(activity.getSupportFragmentManager(), activity.tag);
    }

    @Override
    public void onMessage(String reason) {
        // Import failure: closes the loading dialog and shows the import-failed text followed by
        // the given reason, unless the tip dialog is already showing.
        RecordListActivity activity = (RecordListActivity) this.target;
        activity.loadingDialog.dismiss();
        String message = activity.getString(R.string.import_failed) + reason;
        CommonMessageDialog tipDialog = activity.tipDialog;
        if (!tipDialog.isAdded()) {
            tipDialog.title = activity.getString(R.string.ai_tip);
            tipDialog.message = message;
            tipDialog.showCancel = false;
            tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    @Override
    public void onRecordStart() {
        // Kind 5 does nothing when recording starts. Kind 6 tells FreeTalkModel it is recording,
        // and the default opens RtasrModel2's PCM output.
        switch (kind) {
            case 5: {
                break;
            }
            case 6: {
                ((FreeTalkModel)this.target).notifyState(true);
                break;
            }
            case 7: {
                RtasrModel aSTRTASRModelImpl = (RtasrModel) this.target;
                // Kind 7 writes raw audio to one fixed file in the cache directory.
                // FileOutputStream truncates it, so each start replaces the last recording. If
                // opening fails, the error is only logged and pcmStream keeps its old value.
                File file = new File(ToastUtils.context.getCacheDir(), "temp_record_audio.pcm");
                try {
                    aSTRTASRModelImpl.pcmStream = new FileOutputStream(file);
                    FeatureLog.logDebug("RTASRModelImplAST", "initPcmOutputStream");
                } catch (IOException e) {
                    FeatureLog.logError("RTASRModelImplAST", "initPcmOutputStream error " + e.getMessage());
                }
                break;
            }
            default: {
                ((RtasrModel2)this.target).openPcmOutput();
                break;
            }
        }
    }

    @Override
    public void onStop() {
        // Mirrors onRecordStart: kind 6 reports that recording stopped, kind 7 closes its PCM
        // stream, the default closes RtasrModel2's output and kind 5 does nothing.
        switch (kind) {
            case 5: {
                break;
            }
            case 6: {
                ((FreeTalkModel)this.target).notifyState(false);
                break;
            }
            case 7: {
                ((RtasrModel)this.target).closePcmStream();
                break;
            }
            default: {
                ((RtasrModel2)this.target).closePcmOutput();
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Every kind passes the reply, cast to CommonResponse, to onModificationResult, which then
        // picks the screen by kind.
        switch (kind) {
            case 20: {
                onModificationResult((CommonResponse) obj);
                break;
            }
            case 22: {
                onModificationResult((CommonResponse) obj);
                break;
            }
            default: {
                onModificationResult((CommonResponse) obj);
                break;
            }
        }
    }

    @Override
    public void onSuccess2() {
        // Kind 0 only logs the pass. Kind 9 shows a success tip on AIHomeActivity and kind 15 on
        // the image-understanding screen, each only if that dialog is not already added. The
        // default closes the loading dialog and sends the image request, using the holder's data
        // as its ErrorListener.
        switch (kind) {
            case 0: {
                FeatureLog.logDebug("AuthManager", "bindMacToLicense Auth Pass");
                break;
            }
            case 9: {
                app.barcode.Prefs request = (app.barcode.Prefs) this.target;
                ((AIHomeActivity)request.target).hideLoadingDialog();
                AIHomeActivity aIHomeActivity = (AIHomeActivity) ((app.barcode.Prefs)this.target).target;
                CommonMessageDialog commonMessageDialog = aIHomeActivity.aiTipDialog;
                if (!commonMessageDialog.isAdded()) {
                    commonMessageDialog.iconRes = 0;
                    commonMessageDialog.setCancelable(true);
                    commonMessageDialog.showCancel = false;
                    commonMessageDialog.title = aIHomeActivity.getString(R.string.ai_tip);
                    commonMessageDialog.message = aIHomeActivity.getString(R.string.auth_success);
                    commonMessageDialog.callback = new AIHomeCallback(aIHomeActivity, 2);
                    commonMessageDialog.show(aIHomeActivity.getSupportFragmentManager(), aIHomeActivity.tag);
                }
                break;
            }
            case 15: {
                action.ActionCallback holder = (action.ActionCallback) this.target;
                ((AIImageUnderstandingActivity)holder.owner).dismissLoadingDialog();
                AIImageUnderstandingActivity aIImageUnderstandingActivity = (AIImageUnderstandingActivity) ((action.ActionCallback)this.target).owner;
                CommonMessageDialog commonMessageDialog2 = aIImageUnderstandingActivity.messageDialog;
                if (!commonMessageDialog2.isAdded()) {
                    commonMessageDialog2.iconRes = 0;
                    commonMessageDialog2.setCancelable(true);
                    commonMessageDialog2.showCancel = false;
                    commonMessageDialog2.title = aIImageUnderstandingActivity.getString(R.string.ai_tip);
                    commonMessageDialog2.message = aIImageUnderstandingActivity.getString(R.string.auth_success);
                    commonMessageDialog2.callback = new ImageUnderstandingCallback(aIImageUnderstandingActivity, 2);
                    commonMessageDialog2.show(aIImageUnderstandingActivity.getSupportFragmentManager(), aIImageUnderstandingActivity.tag);
                    break;
                }
                break;
            }
            default: {
                action.ActionCallback request = (action.ActionCallback) this.target;
                ((AIImageUnderstandingActivity)request.owner).dismissLoadingDialog();
                ((AIImageUnderstandingActivity)((action.ActionCallback)this.target).owner).sendImageRequest((ErrorListener)((action.ActionCallback)this.target).data);
                break;
            }
        }
    }

    @Override
    public void onAmplitude(double amplitude) {
        // Kinds 2, 5 and 7 ignore the amplitude. Kind 6 passes it to FreeTalkModel's
        // volumeListener, and the default passes it to RtasrModel2's endListener, each only when
        // that listener is set.
        switch (kind) {
            case 2:
            case 5: {
                break;
            }
            case 6: {
                ValueCallback3 volumeListener = ((FreeTalkModel)this.target).volumeListener;
                if (volumeListener != null) {
                    volumeListener.onResult(amplitude);
                    break;
                }
                break;
            }
            case 7: {
                return;
            }
            default: {
                ValueCallback2 volumeListener2 = ((RtasrModel2)this.target).endListener;
                if (volumeListener2 == null) {
                    break;
                }
                volumeListener2.onResult(amplitude);
                break;
            }
        }
    }

    @Override
    public void onAudioData(int readBytesSize, byte[] buffer) {
        // Kinds 5 and 6 write the whole buffer to their recogniser and skip empty buffers.
        switch (kind) {
            case 5: {
                if (buffer.length != 0) {
                    ((ASR)((AsrModelImpl)this.target).asr).write(buffer);
                    break;
                }
                break;
            }
            case 6: {
                if (buffer.length != 0) {
                    ((FreeTalkModel)this.target).asr.write(buffer);
                    break;
                }
                break;
            }
            case 7: {
                // Kind 7 drops empty buffers and any data arriving after the model is marked
                // finished. Otherwise it saves the first readBytesSize bytes to the PCM file if
                // one is open and then streams them encoded.
                byte[] content = buffer;
                RtasrModel aSTRTASRModelImpl = (RtasrModel) this.target;
                if (content.length == 0) {
                    break;
                }
                if (aSTRTASRModelImpl.finished) {
                    break;
                }
                if (aSTRTASRModelImpl.pcmStream != null) {
                    try {
                        aSTRTASRModelImpl.pcmStream.write(content, 0, readBytesSize);
                    } catch (IOException e) {
                        FeatureLog.logError("RTASRModelImplAST", "writePcmData error " + e.getMessage());
                    }
                }
                // Encode and send the audio in chunks of at most 1280 bytes
                int start = 0;
                // For example, readBytesSize 3000 gives chunks of 1280, 1280 and 440 bytes, and
                // start ends at 3000. Chunks the encoder returns as null are not sent.
                while (start < readBytesSize) {
                    int end = Math.min(start + 1280, readBytesSize);
                    byte[] chunk = new byte[end - start];
                    System.arraycopy(content, start, chunk, 0, chunk.length);
                    byte[] encoded = aSTRTASRModelImpl.encoder.encode(chunk);
                    if (encoded != null) {
                        aSTRTASRModelImpl.ast.write((byte[]) encoded.clone());
                    }
                    start += chunk.length;
                }
                break;
            }
            default: {
                // The default branch skips audio while reconnecting. Otherwise it sends the buffer
                // to the client first and then appends readBytesSize bytes to the PCM output.
                if (buffer.length != 0 && !((RtasrModel2)this.target).reconnecting) {
                    ((RtasrModel2)this.target).client.write(buffer);
                    RtasrModel2 sceneModel = (RtasrModel2) this.target;
                    sceneModel.writePcm(readBytesSize, buffer);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onState(boolean isRecording, boolean isMuted) {
        // Kind is not checked here; the target's b field must be an AiChatModelImpl. The mute flag
        // is always forwarded to errorLister when it is set.
        FeatureLog.logDebug("AIChatCallModelImpl", "onServiceStateChanged: isRecording=" + isRecording + ", isMuted=" + isMuted);
        ChatHistoryListener chatHistoryListener = ((AiChatModelImpl)((android.support.v4.media.h_2)this.target).b).errorLister;
        if (chatHistoryListener != null) {
            chatHistoryListener.onResult(isMuted);
        }
        // When recording has stopped, STOPPED is reported to recoListener. Recognition and the
        // model are then stopped and the recognition flag is cleared. The recorder's running flag
        // is cleared only if the service is bound and its recorder is still running, and last the
        // call is marked as no longer active.
        if (!isRecording) {
            AiChatModelImpl AIChatCallModelImpl = (AiChatModelImpl) ((android.support.v4.media.h_2)this.target).b;
            StateInfo info = new StateInfo(CallState.STOPPED);
            ChatHistoryListener stateListener = AIChatCallModelImpl.recoListener;
            if (stateListener != null) {
                stateListener.onResult(info);
            }
            AiChatModelImpl AIChatCallModelImpl2 = (AiChatModelImpl) ((android.support.v4.media.h_2)this.target).b;
            FeatureLog.logDebug("AIChatCallModelImpl", "stopAICall");
            RTASR rTASR = AIChatCallModelImpl2.rtasr;
            if (rTASR != null) {
                rTASR.stop();
            }
            AIChatCallModelImpl2.ifRecog = false;
            LLM lLM = AIChatCallModelImpl2.llm;
            if (lLM != null) {
                lLM.stop();
            }
            if (AIChatCallModelImpl2.serviceBound) {
                AudioRecordService audioRecordService = AIChatCallModelImpl2.recordService;
                if (audioRecordService != null) {
                    AudioRecorder audioRecorder = audioRecordService.muteState;
                    if (audioRecorder != null && audioRecorder.running) {
                        audioRecordService.muteState.running = false;
                    }
                }
            }
            AIChatCallModelImpl2.isAiCall = false;
        }
    }

    @Override
    public void onAudio(byte[] pcmData) {
        // Audio reaches recognition only while ifRecog is true, rtasr exists and gptModelStarted
        // is false; otherwise the data is dropped.
        if (((AiChatModelImpl)((android.support.v4.media.h_2)this.target).b).ifRecog && ((AiChatModelImpl)((android.support.v4.media.h_2)this.target).b).rtasr != null && !((AiChatModelImpl)((android.support.v4.media.h_2)this.target).b).gptModelStarted) {
            ((AiChatModelImpl)((android.support.v4.media.h_2)this.target).b).rtasr.write(pcmData);
        }
    }

    @Override
    public void onTextReady(String countryCode) {
        // Shows the code with a leading plus sign, so "86" is displayed as "+86".
        BaseActivity editPasswordActivity = (EditPasswordActivity) this.target;
        ((EditPasswordBinding)editPasswordActivity.presenter).tvPhoneCode.setText("+" + countryCode);
    }
}
