/*
 * Runs one of fifteen jobs chosen by type on target, plus a default job for any other type. Target
 * must be of the class its case casts to, or run throws ClassCastException. Several cases repeat
 * by posting this same instance again through a Handler or view. They stop only when a field on
 * the target changes or a retry limit is reached. The extra constructors fix type 14 for
 * LoadingDialogFragment and type 9 for LoadingDialog.
 */
package app.music;

import databinding.AiChatBinding;
import databinding.AiDrawBinding;
import databinding.AiImageUnderstandingBinding;
import app.aibinding.VoiceTranslationBinding;
import app.audio.FeatureLog;
import app.audio.PlayerCallback;
import app.devicedialog.LoadingDialogFragment;
import app.device.DeviceScanModelImpl;
import databinding.EqUsbViewBinding;
import app.identifier.IdentifierHelper;
import model.DeviceModel;
import app.playback.PlayerSongHolder;
import app.playback.PlayerSongStatus;
import app.settings.MainThreadHandler;
import app.ui.AudioPlayer;
import app.ui.dialog.LoadingDialog;

import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.lzx.starrysky.service.MusicService;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.tencent.bugly.proguard.ak;
import com.tencent.bugly.proguard.au;
import com.tencent.bugly.proguard.BuglyBridge;
import com.tencent.bugly.proguard.r;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.ui.EqUsbSettingActivity;
import com.selviro.velbevan.ui.SplashActivity;

import java.util.Map;

public final class ActivityRunnable implements Runnable {
  public int type;
  public final Object target;

  public ActivityRunnable(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  public ActivityRunnable(LoadingDialogFragment loadingDialogFragment) {
    this(14, loadingDialogFragment);
  }

  public ActivityRunnable(LoadingDialog loadingDialog) {
    this(9, loadingDialog);
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        // Timer tick: counts down one second and pauses or stops playback when it expires
        MusicService musicService = (MusicService) target;
        // Each tick subtracts 1000 from d; from 1500 one tick leaves 500 and the next leaves -500,
        // which enters the branch below. There c.c() is called if c exists. Unless f is set, e
        // picks pause over stop, and d and f are then reset to -1 and false. When f is set, the
        // branch returns with d and f unchanged.
        musicService.d -= 1000L;
        if (musicService.d <= 0L) {
          TimerTaskManager timerTaskManager = musicService.c;
          if (timerTaskManager != null) {
            timerTaskManager.c();
          }
          if (!musicService.f) {
            if (musicService.e) {
              MusicBinder binder = musicService.a;
              if (binder != null) {
                PlayerSongStatus playback = binder.playback;
                if (playback != null) {
                  ((PlayerSongHolder) playback).pause();
                }
              }
            } else {
              MusicBinder binder = musicService.a;
              if (binder != null) {
                PlayerSongStatus playback = binder.playback;
                if (playback != null) {
                  ((PlayerSongHolder) playback).stop();
                }
              }
            }
            musicService.d = -1L;
            musicService.f = false;
            return;
          }
          return;
        }
        return;
      case 1:
        TimerTaskManager taskManager = (TimerTaskManager) target;
        // When c is non-null, d is set true before c is posted to the main-thread handler; with no
        // c, nothing happens.
        Runnable runnable = taskManager.c;
        if (runnable != null) {
          taskManager.d = true;
          MainThreadHandler.inst.post(runnable);
          return;
        }
        return;
      case 2:
        BuglyBridge.a((au) target);
        return;
      case 3:
        r task = (r) target;
        long currentTimeMillis = System.currentTimeMillis();
        // If the time BuglyBridge.b gives for the task is still ahead, a new case-3 runnable goes
        // to ak.a().a with the remaining gap plus 5000 ms, so 2000 ms ahead gives 7000. Only once
        // that time has passed do task.a(3, false) and then task.a() run.
        if (currentTimeMillis < BuglyBridge.b(task)) {
          ak.a().a(new ActivityRunnable(3, task), (BuglyBridge.b(task) - currentTimeMillis) + 5000L);
          return;
        }
        task.a(3, false);
        task.a();
        return;
      case 4:
        AIChatActivity aiChatActivity = (AIChatActivity) target;
        // Shows the time since lastTime and re-posts this runnable every 1000 ms. Setting lastTime
        // to 0 or clearing presenter ends the loop on the next tick. Cases 5 and 6 follow the same
        // pattern with their own fields and handlers.
        if (aiChatActivity.lastTime != 0L) {
          if (aiChatActivity.presenter != null) {
            long elapsed = System.currentTimeMillis() - aiChatActivity.lastTime;
            ((AiChatBinding) aiChatActivity.presenter).tvTime.setText(com.selviro.lib.util.DateUtil.formatElapsed(elapsed));
            aiChatActivity.handler.postDelayed(this, 1000L);
            return;
          }
          return;
        }
        return;
      case 5:
        AIDrawActivity aiDrawActivity = (AIDrawActivity) target;
        if (aiDrawActivity.lastTime != 0L) {
          if (aiDrawActivity.presenter != null) {
            long elapsed = System.currentTimeMillis() - aiDrawActivity.lastTime;
            ((AiDrawBinding) aiDrawActivity.presenter).tvTime.setText(com.selviro.lib.util.DateUtil.formatElapsed(elapsed));
            aiDrawActivity.handler.postDelayed(this, 1000L);
            return;
          }
          return;
        }
        return;
      case 6:
        AIImageUnderstandingActivity imageUnderstandingActivity = (AIImageUnderstandingActivity) target;
        if (imageUnderstandingActivity.lastUpdateTime != 0L) {
          if (imageUnderstandingActivity.presenter != null) {
            long elapsed = System.currentTimeMillis() - imageUnderstandingActivity.lastUpdateTime;
            ((AiImageUnderstandingBinding) imageUnderstandingActivity.presenter).tvTime.setText(com.selviro.lib.util.DateUtil.formatElapsed(elapsed));
            imageUnderstandingActivity.uiHandler.postDelayed(this, 1000L);
            return;
          }
          return;
        }
        return;
      case 7:
        VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity) target;
        if (voiceTranslationActivity.isRunning) {
          // Counts whole seconds since lastActionTime. Under a minute it shows 42", and from 60 up
          // minutes'seconds", so 75 s shows 1'15". The loop continues while isRunning stays true.
          long seconds = (System.currentTimeMillis() - voiceTranslationActivity.lastActionTime) / 1000L;
          if (seconds < 60L) {
            ((VoiceTranslationBinding) voiceTranslationActivity.presenter).tvRecordTime.setText(seconds + "\"");
          } else {
            long minutes = seconds / 60L;
            long remainingSeconds = seconds % 60L;
            ((VoiceTranslationBinding) voiceTranslationActivity.presenter).tvRecordTime.setText(minutes + "'" + remainingSeconds + "\"");
          }
          voiceTranslationActivity.handler.postDelayed(this, 1000L);
          return;
        }
        return;
      case 8:
        CustomRecyclerView customRecyclerView = (CustomRecyclerView) target;
        // Clears userTouching only once 3000 ms have passed since lastTouchTime. An earlier run
        // leaves it set, and this case never re-posts itself.
        if (System.currentTimeMillis() - customRecyclerView.lastTouchTime >= 3000L) {
          customRecyclerView.userTouching = false;
          return;
        }
        return;
      case 9:
        ((LoadingDialog) target).dismiss();
        return;
      case 10:
        AudioPlayer player = (AudioPlayer) target;
        // player.first, second and third serve as MediaPlayer, PlayerCallback and Handler. Polling
        // stops without re-posting once the player is missing or not playing.
        MediaPlayer mediaPlayer = (MediaPlayer) player.first;
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
        int duration = ((MediaPlayer) player.first).getDuration();//总长度
        int currentPosition = ((MediaPlayer) player.first).getCurrentPosition();//当前的进度
        // A zero duration returns before the division below, which also ends the polling loop.
        if (duration == 0) return;
        FeatureLog.logDebug("MediaPlayerUtil", " " + currentPosition + " " + duration);
        PlayerCallback callback = (PlayerCallback) player.second;
        if (callback != null) {
          // Progress is an integer percent: 45000 ms of 180000 ms reports 25.
          callback.onProgress((currentPosition * 100) / duration);// 将进度回调给外界
        }
        ((Handler) player.third).postDelayed(this, 1000L);
        return;
      case 11:
        DeviceScanModelImpl deviceScanModelImpl = (DeviceScanModelImpl) target;
        // Only bonded devices connected over classic Bluetooth and not yet in devicesByMac are
        // added; unnamed ones are skipped.
        for (BluetoothDevice device : BluetoothUtil.getBondedDeviceList()) {
          String macAddress = device.getAddress();
          if (BluetoothUtil.isConnectClassicBT(macAddress)) {
            Map devicesByMac = deviceScanModelImpl.devicesByMac;
            if (!devicesByMac.containsKey(macAddress)) {
              String name = device.getName();
              if (StringUtil.isNullOrEmpty(name)) {
                continue;
              }
              // Suffixes are stripped before matching, so E13_BLE becomes E13. Names containing
              // A01 get model code 2, names containing E13 get 61443, and any other name is
              // skipped. The same address is stored as both mac and bleMac.
              String deviceName = name.replace("-APP", "").replace("-App", "").replace("_BLE", "");
              DeviceInfo deviceInfo = new DeviceInfo();
              String mac = device.getAddress();
              DeviceModel model;
              if (deviceName.contains("A01")) {
                model = DeviceModel.forCode(2);
              } else {
                if (!deviceName.contains("E13")) {
                  continue;
                }
                model = DeviceModel.forCode(61443);
              }
              deviceInfo.setMac(mac);
              deviceInfo.setBleMac(mac);
              deviceInfo.setDeviceName(deviceName);
              deviceInfo.setProductId(model.getProductId());
              deviceInfo.setIconResId(model.getIconResId());
              deviceInfo.setImageResId(model.getImageResId());
              deviceInfo.setProductName(model.getProductName());
              deviceInfo.setConnected(BluetoothUtil.isConnectClassicBT(mac));
              LogUtil.debug("DeviceScanModelImpl", "dealDiscoveryDeviceSPP " + deviceInfo);
              devicesByMac.put(deviceInfo.getMac(), deviceInfo);
            }
          }
        }
        // publishDevices runs after the loop whether or not anything was added.
        deviceScanModelImpl.publishDevices();
        return;
      case 12:
        EqUsbSettingActivity eqUsbSettingActivity = (EqUsbSettingActivity) target;
        // Runs only while waiting for reboot and not leaving. Success needs a device, a manager
        // holding permission for it and an open connection. Then the wait flags clear and the
        // dialog closes.
        if (!eqUsbSettingActivity.mLeaving && eqUsbSettingActivity.mWaitingForReboot) {
          Log.d("EqUsbSettingActivity", "eqRebootReconnectRunnable tick retry=" + eqUsbSettingActivity.mRebootCheckRetryCount);
          eqUsbSettingActivity.connectHidIfPossible(eqUsbSettingActivity.mVid, eqUsbSettingActivity.mPid, false);
          UsbDevice usbDevice = eqUsbSettingActivity.mUsbDevice;
          if (usbDevice != null) {
            UsbManager usbManager = eqUsbSettingActivity.mUsbManager;
            if (usbManager != null && usbManager.hasPermission(usbDevice) && eqUsbSettingActivity.mUsbConnection != null) {
              eqUsbSettingActivity.mWaitingForReboot = false;
              eqUsbSettingActivity.mRebootCheckRetryCount = 0;
              Log.d("EqUsbSettingActivity", "eqRebootReconnectRunnable reconnect success");
              eqUsbSettingActivity.dismissReconnectDialog();
              return;
            }
          }
          // A failed tick raises the count and re-posts after 300 ms while the count is under 8.
          // Starting from 0, the eighth failed tick stops waiting about 2.1 s after the first. The
          // dialog is dismissed in either outcome.
          int retryCount = eqUsbSettingActivity.mRebootCheckRetryCount + 1;
          eqUsbSettingActivity.mRebootCheckRetryCount = retryCount;
          if (retryCount < 8) {
            ((EqUsbViewBinding) eqUsbSettingActivity.binding).root.postDelayed(this, 300L);
            return;
          }
          Log.d("EqUsbSettingActivity", "eqRebootReconnectRunnable max retry reached, stop waiting");
          eqUsbSettingActivity.mWaitingForReboot = false;
          eqUsbSettingActivity.dismissReconnectDialog();
          return;
        }
        return;
      case 13:
        ((SplashActivity) target).jumpToHomePage();
        return;
      case 14:
        // confirmListener must be set, since it is called without a null check right after
        // dismiss.
        LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) target;
        loadingDialogFragment.dismiss();
        loadingDialogFragment.confirmListener.onConfirm();
        return;
      default:
        // Writes the pending identifier statistics to the vivo provider, then clears them
        if (IdentifierHelper.oaidA + IdentifierHelper.oaidB + IdentifierHelper.oaidC + IdentifierHelper.vaidD + (IdentifierHelper.vaidA + IdentifierHelper.vaidB + IdentifierHelper.vaidC + IdentifierHelper.vaidD) + (IdentifierHelper.aaidA + IdentifierHelper.aaidB + IdentifierHelper.aaidC + IdentifierHelper.aaidD) > 0) {
          ContentValues[] valuesArray = new ContentValues[1];
          ContentValues contentValues = new ContentValues();
          contentValues.put("oaid", IdentifierHelper.computeId((IdentifierHelper) target, IdentifierHelper.oaidA, IdentifierHelper.oaidB, IdentifierHelper.oaidC, IdentifierHelper.oaidD));
          contentValues.put("vaid", IdentifierHelper.computeId((IdentifierHelper) target, IdentifierHelper.vaidA, IdentifierHelper.vaidB, IdentifierHelper.vaidC, IdentifierHelper.vaidD));
          contentValues.put("aaid", IdentifierHelper.computeId((IdentifierHelper) target, IdentifierHelper.aaidA, IdentifierHelper.aaidB, IdentifierHelper.aaidC, IdentifierHelper.aaidD));
          valuesArray[0] = contentValues;
          com.airbnb.lottie.c_2 contextHolder = IdentifierHelper.contextHolder;
          Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
          if (uri != null) {
            // An insert failure is only logged. The counters below are reset whether or not the
            // insert succeeded, so those counts are not retried.
            try {
              Log.d("VMS_SDK_DB", "insert:" + contextHolder.b.getContentResolver().bulkInsert(uri, valuesArray));
            } catch (Exception e) {
              Log.e("VMS_SDK_DB", "return insert is error");
            }
          }
          IdentifierHelper.aaidB = 0;
          IdentifierHelper.aaidA = 0;
          IdentifierHelper.vaidB = 0;
          IdentifierHelper.vaidA = 0;
          IdentifierHelper.oaidB = 0;
          IdentifierHelper.oaidA = 0;
          IdentifierHelper.aaidD = 0;
          IdentifierHelper.aaidC = 0;
          IdentifierHelper.vaidD = 0;
          IdentifierHelper.vaidC = 0;
          IdentifierHelper.oaidD = 0;
          IdentifierHelper.oaidC = 0;
          return;
        }
        return;
    }
  }
}
