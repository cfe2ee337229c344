/*
 * Acts as one shared listener for many screens. The int type chosen at construction picks which
 * branch runs inside every callback method, and target holds the object that branch casts and
 * drives. Each type pairs with one kind of target, such as a login or settings activity, a view
 * model, a dialog or a wrapper that exposes an activity; a mismatched pair fails with
 * ClassCastException at the first cast. Callbacks mostly update views, post to LiveData, clear
 * Prefs caches, finish an activity or start a follow-up request. Some branches hand a new
 * ActionCallback of another type onward, as type 16 does with type 24.
 */
package app.callback;

import app.permission.PermissionRequest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.ui.DeviceFindBaiduActivity;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import model.DeviceAlertState;
import app.audio.AudioRecordCallback;
import app.audio.FeatureLog;
import app.core.AppConfig;
import app.core.AuthListener;
import app.core.AuthManagerHolder;
import app.core.EntityQueryTask;
import app.core.Listener;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import app.core.TtsManagerHolder;
import databinding.BindPhoneBinding;
import lb.EditPhoneBinding;
import lb.LoginBinding;
import databinding.SettingsBinding;
import app.device.DeviceSettingsController;
import app.device.KeySettingsModelImpl;
import app.device.ResultCallback;
import app.devicedialog.ConfirmCallback;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.CountryCodeDialog;
import app.ui.dialog.DialogDismissListener;
import app.ui.dialog.PermissionDialog;
import app.ui.dialog.VoiceAssistantDialog;
import helper.DelayedTask;
import app.toast.ToastUtils;
import app.language.DeviceType;
import prefs.Prefs;
import app.speech.ResultConsumer;
import device.headset.SwitchState;
import app.util.StringUtils;
import app.viewmodel.AIChatViewModel;
import app.viewmodel.AuthPayCallback;
import app.viewmodel.AuthPayTimeoutTimer;
import app.viewmodel.ConversationViewModel;
import app.viewmodel.FreeTalkViewModel;
import app.viewmodel.ResultListener;
import app.viewmodel.SimulInterpRecordViewModel;
import app.viewmodel.SimulInterpViewModel;
import app.viewmodel.VoiceTransViewModel;

public final class ActionCallback implements ConfirmListener, DialogDismissListener, AuthListener, ResultListener, androidx.appcompat.widget.SearchView.OnQueryTextListener, AudioRecordCallback, ResultConsumer, AuthPayCallback, Listener, androidx.lifecycle.Observer, OnRcspActionCallback, ConfirmCallback {
   /**
    * Fixed for the object's life and read by every switch below. One number can drive several
    * methods, e.g. 14 serves both onSuccess2 and onFail for the settings license flow. An unlisted
    * number falls to each method's default branch.
    */
   public final int type;
   /**
    * Public and non-final, so it can be set after construction; each branch reads it again at call
    * time rather than caching it.
    */
   public Object target;

   public ActionCallback(int type, Object newTarget) {

      this.type = type;
      this.target = newTarget;
   }

   /**
    * Leaves target null, so a branch that casts and dereferences target throws
    * NullPointerException. Methods that never read target, such as onError, onStop and the default
    * branch of onFail(), work with it.
    */
   public ActionCallback() {

      this.type = 26;
   }

   /**
    * Writes the chosen country code with a leading plus into the phone-code view: type 1 targets
    * the bind-phone screen, type 6 the edit-phone screen, and every other type is cast to the
    * login screen. For code "44" the view shows "+44".
    */
   @Override
   public void onTextReady(String code) {
      switch (this.type) {
         case 1:
            BindPhoneActivity bindActivity = (BindPhoneActivity)this.target;
            int bindFlag = BindPhoneActivity.DEFAULT_FLAG;
            ((BindPhoneBinding)bindActivity.presenter).tvPhoneCode.setText("+" + code);
            break;
         case 6:
            EditPhoneActivity editActivity = (EditPhoneActivity)this.target;
            int editFlag = EditPhoneActivity.DEFAULT_MODE;
            ((EditPhoneBinding)editActivity.presenter).tvPhoneCode.setText("+" + code);
            break;
         default:
            LoginActivity tempActivity = (LoginActivity)this.target;
            int loginFlag = LoginActivity.NO_VALUE;
            ((LoginBinding)tempActivity.presenter).tvPhoneCode.setText("+" + code);
      }

   }

   @Override
   public void onSuccess2() {
      switch (this.type) {
         case 14:
            if (AppConfig.instance.debugEnabled) {
               // The server-type row is shown only when debugging is enabled and the license
               // allows choosing the server.
               boolean isJL = AuthManagerHolder.authManager.licenseType == DeviceType.SERVER_SELECTABLE;
               SettingsActivity tempActivity = (SettingsActivity)((com.google.gson.internal.d_2)this.target).c;
               int defaultValue = SettingsActivity.DEFAULT_VALUE;
               ((SettingsBinding)tempActivity.presenter).llServerType.setVisibility(isJL ? View.VISIBLE : View.GONE);
            }

            (new Thread(new DelayedTask(25, this))).start();
            break;
         default:
            // On success the start-auth item is hidden before the UI refresh, and the result is shown
            // last.
            SettingsActivity tempActivity = ((SettingsPermissionListener)((CallbackDispatcher)this.target).target).activity;
            int value = SettingsActivity.DEFAULT_VALUE;
            ((SettingsBinding)tempActivity.presenter).llStartAuth.setVisibility(View.GONE);
            ((SettingsPermissionListener)((CallbackDispatcher)this.target).target).activity.refreshUi();
            SettingsActivity.showUnbindResult(((SettingsPermissionListener)((CallbackDispatcher)this.target).target).activity);
      }

   }

   @Override
   public void onStop() {
   }

   /**
    * Same target shapes as onSuccess2: type 14 uses the holder, every other type uses the
    * dispatcher's wrapped listener. Both paths refresh the settings screen before showing the
    * result with the code and message.
    */
   @Override
   public void onFail(int code, String message) {
      switch (this.type) {
         case 14:
            // Code 109 is not reported to the user; instead authorization is retried from the QR
            // code, using the string in holder field b.
            if (code == 109) {
               com.google.gson.internal.d_2 holder = (com.google.gson.internal.d_2)this.target;
               SettingsActivity settingsActivity = (SettingsActivity)holder.c;
               String authKey = (String)holder.b;
               int defaultValue = SettingsActivity.DEFAULT_VALUE;
               // The retry reports to a new SettingsLicenseCallback of kind 1, not to this object,
               // so this branch neither refreshes nor shows anything itself.
               AuthManagerHolder.authManager.authFromQrCode(authKey, new SettingsLicenseCallback(settingsActivity, 1));
            } else {
               SettingsActivity settingsActivity = (SettingsActivity)((com.google.gson.internal.d_2)this.target).c;
               int defaultValue = SettingsActivity.DEFAULT_VALUE;
               settingsActivity.refreshUi();
               SettingsActivity.showAuthResult((SettingsActivity)((com.google.gson.internal.d_2)this.target).c, code, message);
            }
            break;
         default:
            SettingsActivity tempActivity = ((SettingsPermissionListener)((CallbackDispatcher)this.target).target).activity;
            int value = SettingsActivity.DEFAULT_VALUE;
            tempActivity.refreshUi();
            SettingsActivity.showAuthResult(((SettingsPermissionListener)((CallbackDispatcher)this.target).target).activity, code, message);
      }

   }

   /**
    * Ignores both type and result, and target must be a UserInfoPhotoCallback. The success tip is
    * shown with a null second argument, then the user info is reloaded.
    */
   @Override
   public void onSuccess(Object result) {
      UserInfoActivity userInfoActivity = ((UserInfoPhotoCallback)this.target).activity;
      String tip = userInfoActivity.getString(R.string.ai_modification_successful);
      int unsetId = UserInfoActivity.UNSET_ID;
      userInfoActivity.showTipDialog(tip, null);
      ((UserInfoPhotoCallback)this.target).activity.refreshUserInfo();
   }

   /**
    * Type 17 shows the modification-failed tip on the user info screen. Every other type only logs
    * the pay-state error and never reads target.
    */
   @Override
   public void onFail() {
      switch (this.type) {
         case 17:
            UserInfoActivity tempActivity = ((UserInfoPhotoCallback)this.target).activity;
            String tip = tempActivity.getString(R.string.ai_modification_failed);
            int unsetId = UserInfoActivity.UNSET_ID;
            tempActivity.showTipDialog(tip, null);
            break;
         default:
            FeatureLog.logError("AuthPayViewModel", "checkOrderPayState error");
      }

   }

   /**
    * Confirm actions by type: 0, 3, 4, 5, 12 and 13 finish their screen; 2, 8 and 19 clear a
    * stored conversation; 9 asks for storage permission; 11 reports recording time and finishes;
    * 16 queues a task for the shown record and finishes; 18 returns to login; 7 does nothing.
    */
   @Override
   public void onConfirm() {
      switch (this.type) {
         case 0:
            BindPhoneActivity bindActivity = (BindPhoneActivity)((core.CallbackDispatcher)this.target).target;
            bindActivity.finish();
            break;
         default:
            // Although written early, this branch is reached only by types with no case label
            // here. It sets the ring state to RINGING, and the matching NORMAL is set in the
            // default branch of onCancel.
            DeviceFindBaiduActivity deviceFindActivity = (DeviceFindBaiduActivity)this.target;
            deviceFindActivity.viewModel.updateRingState(DeviceAlertState.RINGING);
            break;
         case 2:
            ConversationViewModel conversationViewModel = ((ConvTranslationActivity)this.target).viewModel;
            // Types 2, 8 and 19 clear in the same order: the persisted cache string is emptied,
            // then the in-memory map, then a new empty list is posted so observers redraw.
            // postValue allows this from any thread, and the toast comes last.
            Prefs.get().putString("conv_trans_cache", "");
            conversationViewModel.conversationMap.clear();
            conversationViewModel.conversations.postValue(new ArrayList<>());
            Context convActivity = (ConvTranslationActivity)this.target;
            ToastUtils.show(convActivity, convActivity.getString(R.string.delete_success));
            break;
         case 3:
            EditEmailActivity editEmailActivity = (EditEmailActivity)((core.CallbackDispatcher)this.target).target;
            editEmailActivity.finish();
            break;
         case 4:
            EditPasswordCallback editPasswordCallback = (EditPasswordCallback)this.target;
            editPasswordCallback.activity.finish();
            break;
         case 5:
            EditPhoneActivity editPhoneActivity = (EditPhoneActivity)((core.CallbackDispatcher)this.target).target;
            editPhoneActivity.finish();
            break;
         case 7:
            break;
         case 8:
            FreeTalkViewModel talkViewModel = ((FreeTalkActivity)this.target).talkViewModel;
            Prefs.get().putString("free_talk_cache", "");
            talkViewModel.itemsById.clear();
            talkViewModel.getMessages().postValue(new ArrayList<>());
            Context freeTalkActivity = (FreeTalkActivity)this.target;
            ToastUtils.show(freeTalkActivity, freeTalkActivity.getString(R.string.delete_success));
            break;
         case 9:
            ImageBrowseActivity imageBrowseActivity = (ImageBrowseActivity)this.target;
            String permissionPrompt = imageBrowseActivity.getString(R.string.storage_permission_write_prompt);
            PermissionDialog permissionDialog = imageBrowseActivity.fileHelper;
            // The explanation dialog is shown only if it is not already added, since showing an
            // added fragment again throws IllegalStateException. The permission request below is
            // made either way.
            if (!permissionDialog.isAdded()) {
               permissionDialog.title = imageBrowseActivity.getString(R.string.permission_hint);
               permissionDialog.message = permissionPrompt;
               permissionDialog.show(imageBrowseActivity.getSupportFragmentManager(), imageBrowseActivity.tag);
            }

            // A PermissionRequest for the activity receives the write-storage permission name and
            // a MultiCallbackDispatcher of kind 9 wrapping this object.
            ImageBrowseActivity browseActivity = (ImageBrowseActivity)this.target;
            (new PermissionRequest(browseActivity)).t("android.permission.WRITE_EXTERNAL_STORAGE").e(new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(9, this));
            break;
         case 11:
            RecordActivity recordActivity = (RecordActivity)this.target;
            // Counts whole seconds since elapsedTime; integer division truncates, so 125,900 ms
            // gives 125.
            long duration = (System.currentTimeMillis() - recordActivity.elapsedTime) / 1000L;
            com.bumptech.glide.manager.r_2 analytics = StringUtils.analytics;
            // The duration event is sent only when flag b of the analytics holder is set; the
            // screen finishes either way.
            if (analytics.b) {
               HashMap<String, Object> eventParams = new HashMap<>();
               eventParams.put("duration", duration);
               MobclickAgent.onEventObject((Context)analytics.d, "recording_summary_duration", eventParams);
            }

            ((RecordActivity)this.target).finish();
            break;
         case 12:
            ((FinishCallback)this.target).activity.finish();
            break;
         case 13:
            ((RetrievePasswordCallback)this.target).activity.finish();
            break;
         case 16:
            SimulInterpShowActivity showActivity = (SimulInterpShowActivity)this.target;
            SimulInterpViewModel showViewModel = showActivity.viewModel;
            // Queues an EntityQueryTask of kind 3 for this record id on the repository executor,
            // with an ActionCallback of type 24 that only logs the Boolean it gets back. The
            // activity finishes at once without waiting for that result.
            long recordId = showActivity.recordId;
            ExecutorService executor = TranscriptRepository.executor;
            TranscriptRepository repository = RepositoryHolder.repository;
            ActionCallback deleteCallback = new ActionCallback(24, showViewModel);
            EntityQueryTask deleteTask = new EntityQueryTask(repository, recordId, deleteCallback, 3);
            TranscriptRepository.executor.execute(deleteTask);
            ((SimulInterpShowActivity)this.target).finish();
            break;
         case 18:
            // Opens the login screen, carrying the autoJumpAi flag over as is_auto_jump_ai, then
            // finishes the current screen so it is not left beneath login.
            Intent loginIntent = new Intent(((UserInfoEditCallback)((CallbackDispatcher)this.target).target).activity, LoginActivity.class);
            loginIntent.putExtra("is_auto_jump_ai", ((UserInfoEditCallback)((CallbackDispatcher)this.target).target).activity.autoJumpAi);
            ((UserInfoEditCallback)((CallbackDispatcher)this.target).target).activity.startActivity(loginIntent);
            ((UserInfoEditCallback)((CallbackDispatcher)this.target).target).activity.finish();
            break;
         case 19:
            VoiceTransViewModel voiceViewModel = ((VoiceTranslationActivity)this.target).viewModel;
            Prefs.get().putString("voice_trans_cache", "");
            voiceViewModel.itemMap.clear();
            voiceViewModel.transListData.postValue(new ArrayList<>());
            Context voiceActivity = (VoiceTranslationActivity)this.target;
            ToastUtils.show(voiceActivity, voiceActivity.getString(R.string.delete_success));
      }

   }

   /**
    * Cancel mirrors confirm for 0, 3, 4, 5, 13 and 18, which finish or leave their screen, while
    * 2, 7, 8, 9, 11, 12, 16 and 19 do nothing. Any other type resets the ring state to NORMAL.
    */
   @Override
   public void onCancel() {
      switch (this.type) {
         case 0:
            BindPhoneActivity bindActivity = (BindPhoneActivity)((core.CallbackDispatcher)this.target).target;
            bindActivity.finish();
            break;
         case 2:
            break;
         case 3:
            EditEmailActivity editEmailActivity = (EditEmailActivity)((core.CallbackDispatcher)this.target).target;
            editEmailActivity.finish();
            break;
         case 4:
            EditPasswordCallback editPasswordCallback = (EditPasswordCallback)this.target;
            editPasswordCallback.activity.finish();
            break;
         case 5:
            EditPhoneActivity editPhoneActivity = (EditPhoneActivity)((core.CallbackDispatcher)this.target).target;
            editPhoneActivity.finish();
            break;
         // With no break, 13 runs on into the shared empty break below, and 18 likewise into the
         // break of case 16, so neither reaches default.
         case 13:
            ((RetrievePasswordCallback)this.target).activity.finish();
         case 7:
         case 8:
         case 9:
         case 11:
         case 12:
            break;
         case 18:
            Intent loginIntent = new Intent(((UserInfoEditCallback)((CallbackDispatcher)this.target).target).activity, LoginActivity.class);
            loginIntent.putExtra("is_auto_jump_ai", ((UserInfoEditCallback)((CallbackDispatcher)this.target).target).activity.autoJumpAi);
            ((UserInfoEditCallback)((CallbackDispatcher)this.target).target).activity.startActivity(loginIntent);
            ((UserInfoEditCallback)((CallbackDispatcher)this.target).target).activity.finish();
         case 16:
            break;
         case 19:
            break;
         default:
            DeviceFindBaiduActivity deviceFindActivity = (DeviceFindBaiduActivity)this.target;
            deviceFindActivity.viewModel.updateRingState(DeviceAlertState.NORMAL);
      }

   }

   /**
    * Type 22 posts the ASR result to errorData, 23 checks an order, and 24 logs a Boolean result.
    * Any other type treats data as a saved record id.
    */
   @Override
   public void onResult(Object data) {
      switch (this.type) {
         case 22:
            ASRData asrData = (ASRData)data;
            ((AIChatViewModel)this.target).errorData.postValue(asrData);
            break;
         case 23:
            OrderInfo orderInfo = (OrderInfo)data;
            // A null order is only logged. An order whose status is anything other than "1" leaves
            // paid and the timer untouched.
            if (orderInfo == null) {
               FeatureLog.logError("AuthPayViewModel", "checkOrderPayState error");
            } else if ("1".equals(orderInfo.getStatus())) {
               AuthPayTimeoutTimer payTimer = (AuthPayTimeoutTimer)this.target;
               // paid is set before the callback runs, so the callback already sees it; the timer
               // is cancelled last.
               payTimer.viewModel.paid = true;
               payTimer.callback.onSuccess(orderInfo);
               ((AuthPayTimeoutTimer)this.target).viewModel.timer.cancel();
            }
            break;
         case 24:
            // A null result prints as "null" in the log line.
            String deleteMessage = "deleteData " + (Boolean)data;
            FeatureLog.logDebug("SimulInterpShowViewModel", deleteMessage);
            break;
         default:
            // The default branch handles a saved record id. It resets the list, sets nextIndex to 1,
            // and sets the record time to zero both in memory and in prefs.
            String savedMessage = "数据已保存 id = " + (Long)data;
            FeatureLog.logDebug("SimulInterpViewModel", savedMessage);
            SimulInterpRecordViewModel recordViewModel = (SimulInterpRecordViewModel)this.target;
            Prefs.get().putString("simul_interp_cache", "");
            recordViewModel.items.clear();
            recordViewModel.nextIndex = 1;
            recordViewModel.getItems().postValue(new ArrayList<>());
            ((SimulInterpRecordViewModel)this.target).recordTime = 0L;
            Prefs.get().putString("si_record_time", String.valueOf(0L));
            ((SimulInterpRecordViewModel)this.target).getRecordTime().postValue(0L);
      }

   }

   @Override
   public void onAmplitude(double volume) {
   }

   /**
    * Feeds a PCM chunk to the dialog's recognizer only when the chunk is non-empty, the recognizer
    * exists and has started, no chat is in progress and TTS is not playing. Otherwise the chunk is
    * dropped, not buffered, and status is never read.
    */
   @Override
   public void onAudioData(int status, byte[] pcmData) {
      if (pcmData.length != 0) {
         boolean canProcess = !((VoiceAssistantDialog)this.target).chatInProgress;
         boolean notTtsSpeaking = !TtsManagerHolder.manager.playing;
         if (((VoiceAssistantDialog)this.target).asr != null && ((VoiceAssistantDialog)this.target).asrStarted && canProcess && notTtsSpeaking) {
            ((VoiceAssistantDialog)this.target).asr.write(pcmData);
         }
      }

   }

   /**
    * Only logs the error; target is not read and no retry is made.
    */
   @Override
   public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
      LogUtil.info("KeySettingModelJLImpl", "setUI onError " + baseError);
   }

   /**
    * Logs the result cast to Integer, then has the KeySettingsModelImpl in target request the key
    * settings again.
    */
   @Override
   public void onSuccess(BluetoothDevice bluetoothDevice, Object result) {
      LogUtil.info("KeySettingModelJLImpl", "setUI onSuccess " + (Integer)result);
      ((KeySettingsModelImpl)this.target).requestKeySettings();
   }

   @Override
   public boolean onQueryTextSubmit(String query) {
      // Returning false leaves submit handling to the default behavior of SearchView.
      return false;
   }

   @Override
   public boolean onQueryTextChange(String newText) {
      // Type 20: the country-code dialog's search box filters its list on every change.
      CountryCodeDialog.filterCountries((CountryCodeDialog)this.target, newText);
      // Returning true marks the change as handled by this listener.
      return true;
   }

   @Override
   public void onRecordStart() {
   }

   /**
    * data must be a Byte or null; any other type throws ClassCastException at the cast.
    */
   @Override
   public void onChanged(Object data) {
      // A null value is ignored, as is a missing listener. Otherwise the listen-tip byte the
      // comm manager holds is mapped to ON (non-zero) or OFF.
      Byte isOn = (Byte)data;
      if (isOn != null) {
         ResultCallback callback = ((DeviceSettingsController)this.target).listenTipCallback;
         if (callback != null) {
            callback.onResult(isOn != 0 ? SwitchState.ON : SwitchState.OFF);
         }
      }

   }

}
