/*
 * Turns one object into any of many single-method callbacks, picking the behaviour from an integer
 * kind given at construction and casting the stored target to whatever type that kind's branch
 * expects. Each interface method switches on kind on its own, so one number can mean different
 * things in different methods: in onResult the default branch treats target as a
 * simultaneous-interpretation view model, while in onChanged the default branch treats it as a
 * play-list manager. Kind and target must be created as a matching pair; a mismatch only shows up
 * as a ClassCastException when the callback fires. The two auth methods ignore kind and always use
 * the target directly.
 */
package com.jieli.bluetooth.impl.rcsp;

import androidx.camera.core.CameraX;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.internal.utils.ZslRingBuffer;

import com.google.common.util.concurrent.ListenableFuture;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.audio.FeatureLog;
import app.audio.JsonUtil;

import app.bluetooth.DeviceManager;

import app.callback.AIChatActionTask;
import app.callback.AIDrawTask;
import app.callback.ActionCallback;
import app.callback.CallTranslationHandler;
import app.callback.DialogRunnable;
import app.callback.FeedbackImageUploadCallback;
import app.callback.RecordListPickerCallback;
import app.callback.UserInfoEditCallback;

import app.core.AuthManagerHolder;
import app.core.CallTransDaoHolder;
import app.callback.CallbackDispatcher;
import app.core.Listener;
import app.core.TtsManagerHolder;

import databinding.AiDrawBinding;
import databinding.CallTransInfoBinding;

import app.device.EqModelImpl;
import app.device.PlaySongListManager;
import app.device.SongListManager;
import app.device.ListRefreshRunnable;

import app.eq.EqConstants;

import app.camera.MapNavigator;

import app.listener.ToggleListener;

import api.ApiClient;

import app.barcode.Prefs;

import app.speech.RtasrModel;
import app.speech.TranslateCallback;
import app.speech.ValueCallback2;

import app.task.ScanTimeoutTask;

import app.util.StringUtils;

import statusbar.StatusBarUtils;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.PermissionDialog;

import app.viewmodel.CallTransSummaryViewModel;
import app.viewmodel.RecordSummaryViewModel;
import app.viewmodel.SimulInterpRecordViewModel;
import app.viewmodel.SimulInterpViewModel;
import app.viewmodel.TextSummaryViewModel;
import app.viewmodel.TtsViewModel;

import app.qr.DeleteConfirmAction;

import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.iflytek.aikit.core.CoreListener;
import com.iflytek.aikit.core.ErrType;
import com.jieli.bluetooth.impl.RcspAuth;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.ImageBrowseActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.CommonEqInfo;
import com.selviro.velbevan.data.SongInfo;
import com.selviro.velbevan.data.SongItem;
import com.selviro.velbevan.data.SongListBulkMerge;
import com.selviro.velbevan.ui.UiCallbackDispatcher;
import com.velbevan.audio.R;

import i5.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import app.core2.g0_2;
import app.core2.j0_2;
import app.core2.k0_2;


import v.y0_2;

import w.i_2;


/**
 * One instance serves exactly one role, fixed by its kind and target; when a kind number is not
 * listed in a method's switch, that method falls into its default branch and casts target to the
 * default's type.
 */
public final class MultiCallbackDispatcher implements RcspAuth.IRcspAuthOp, CoreListener, ToggleListener, Observer,
        ActivityResultCallback, Listener, TranslateCallback, ValueCallback2, AsyncFunction, ImageReaderProxy.OnImageAvailableListener {

    /**
     * Branch selector read by every switching callback; it is final, so an instance cannot be
     * moved to another role after construction.
     */
    public final int kind;
    /**
     * Object that each branch casts and works on; some branches expect a wrapper here
     * (DeleteConfirmAction or CallbackDispatcher) and read the real handler from the wrapper's own
     * target field.
     */
    public final Object target;

    /**
     * Stores both values unchecked; nothing verifies that target fits kind until a callback runs.
     */
    public MultiCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The type of result depends on kind: a Long row id for 7, 10, 11, 19, 21 and 23, an entity
     * for 18, 22 and 25, an ErrorMsg for 20, a list of entities for 24, and RTASRData for any
     * other kind.
     */
    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 7: {
                final CallTranslationHandler h = (CallTranslationHandler) target;
                // Auto-unboxing is not used here, so a null id is only logged; cases 10 and 11
                // unbox it and would throw on null.
                Long id = (Long) result;
                FeatureLog.logDebug(h.activity.tag, "数据已保存 id = " + id);
                return;
            }
            // Unwraps the CallbackDispatcher, whose target must be a RecordActivity, then opens
            // the summary screen for the saved id and finishes the recording screen so it leaves
            // the back stack.
            case 10: {
                final core.CallbackDispatcher h = (core.CallbackDispatcher) target;
                Long id = (Long) result;
                RecordActivity activity = (RecordActivity) h.target;
                FeatureLog.logDebug(activity.tag, "数据已保存 id = " + id);
                long recordId = id;
                Intent intent = new Intent(activity, RecordSummaryActivity.class);
                intent.putExtra("id", recordId);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            // Same navigation as case 10, but the list screen is not finished, so Back returns to
            // it.
            case 11: {
                final RecordListPickerCallback h = (RecordListPickerCallback) target;
                Long id = (Long) result;
                RecordListActivity activity = h.activity;
                FeatureLog.logDebug(activity.tag, "数据已保存 id = " + id);
                long recordId = id;
                Intent intent = new Intent(activity, RecordSummaryActivity.class);
                intent.putExtra("id", recordId);
                activity.startActivity(intent);
                return;
            }
            case 18:
                CallTransSummaryViewModel.fetchRecordInfo((CallTransSummaryViewModel) target, (CallTransInfoEntity) result);
                return;
            // Cases 19, 21 and 23 hand the Long on to a nested dispatcher; that dispatcher's own
            // kind decides what the id is used for.
            case 19:
                ((MultiCallbackDispatcher) target).onResult((Long) result);
                return;
            case 20: {
                final TtsViewModel h = (TtsViewModel) target;
                h.errorData.postValue((ErrorMsg) result);
                return;
            }
            case 21:
                ((MultiCallbackDispatcher) target).onResult((Long) result);
                return;
            case 22:
                RecordSummaryViewModel.loadFromEntity((RecordSummaryViewModel) target, (RecordInfoEntity) result);
                return;
            case 23:
                ((MultiCallbackDispatcher) target).onResult((Long) result);
                return;
            // Converts each stored interpretation entity into a list item, copying id, title, both
            // languages and start and end times in list order; an empty source list posts an empty
            // list.
            case 24: {
                final TextSummaryViewModel h = (TextSummaryViewModel) target;
                List source = (List) result;

                ArrayList uiList = new ArrayList<>();
                for (SimulInterpInfoEntity info : (List<SimulInterpInfoEntity>) source) {
                    SimulInterpInfoListItem simulInterpInfoListItem = new SimulInterpInfoListItem();
                    simulInterpInfoListItem.setId(info.id);
                    simulInterpInfoListItem.setTitle(info.title);
                    simulInterpInfoListItem.setSrcLanguage(info.srcLanguage);
                    simulInterpInfoListItem.setTranLanguage(info.tranLanguage);
                    simulInterpInfoListItem.setStartTime(info.startTime);
                    simulInterpInfoListItem.setEndTime(info.endTime);
                    uiList.add(simulInterpInfoListItem);
                }

                // lazy init summaryText if page hasn't bound yet
                if (h.summaryText == null) {
                    h.summaryText = new MutableLiveData();
                }
                // postValue is used rather than setValue, so this may run on a background thread;
                // observers receive the list later on the main thread.
                h.summaryText.postValue(uiList);
                return;
            }
            case 25:
                SimulInterpViewModel.restoreItems((SimulInterpViewModel) target, (SimulInterpInfoEntity) result);
                return;
            // Merges streaming speech results into the view model's item list in two independent
            // stages: source text when the data state is at least 1, and translation when the
            // translation state is above 1. One RTASRData can feed both stages.
            default: {
                final SimulInterpRecordViewModel h = (SimulInterpRecordViewModel) target;
                final RTASRData data = (RTASRData) result;
                // Results that arrive after recording has stopped are dropped, so neither stage
                // runs.
                if (!h.recording) return;
                if (data.getDataState() >= 1) {
                    FeatureLog.logDebug("SimulInterpViewModel", "SI=1 " + data);
                    HashMap temp = h.pending;
                    FeatureLog.logDebug("SimulInterpViewModel", "SI=2 " + JsonUtil.gson.toJson(temp));
                    // The items list, nextIndex and the pending map change together under the view
                    // model's monitor, so the source and translation stages never see a
                    // half-updated pair.
                    synchronized (h) {
                        String sid = data.getSid();
                        String text = data.getData();          // 原文片段
                        String src = data.getSrcLang();
                        String pid = data.getPid();
                        int state = data.getDataState();
                        // A packet with no sid, state 0 or empty text changes nothing in the
                        // source stage; the translation stage below is still checked.
                        if (!TextUtils.isEmpty(sid) && state != 0 && !TextUtils.isEmpty(text)) {
                            int size = h.items.size();
                            FeatureLog.logDebug("SimulInterpViewModel", "size = " + size + " currentIndex " + h.nextIndex);
                            if (state == 1) {
                                // 刷新最后一句的原文，没有则新建
                                SimulInterpListItem current = (h.nextIndex > 0 && size >= h.nextIndex) ? (SimulInterpListItem) h.items.get(h.nextIndex - 1) : null;
                                if (current == null) {
                                    Long recordTime = (Long) h.getRecordTime().getValue();
                                    // A record time that is not yet set is stored as 0.
                                    current = new SimulInterpListItem(h.nextIndex, sid, text, "", src, "", System.currentTimeMillis(), recordTime == null ? 0L : recordTime.longValue());
                                    h.items.add(current);
                                } else {
                                    current.setSrc(text);
                                }
                                // A new ArrayList is posted, so observers get a fresh reference
                                // each time; the item objects inside are still shared and may be
                                // changed later under the lock.
                                h.getItems().postValue(new ArrayList<>(h.items));
                            }

                            // Final text for the sentence: it is cleaned first, and if nothing is
                            // left after cleaning the sentence stays open and nextIndex does not
                            // move.
                            if (state == 2) {
                                // 清洗转写后的正文
                                String body = StringUtils.clean(text);
                                if (!StringUtils.isEmpty(body)) {
                                    // 刷新已有项的原文 或者创建新条目
                                    SimulInterpListItem current = (h.nextIndex > 0 && size >= h.nextIndex) ? (SimulInterpListItem) h.items.get(h.nextIndex - 1) : null;
                                    if (current == null) {
                                        Long recordTime = (Long) h.getRecordTime().getValue();
                                        current = new SimulInterpListItem(h.nextIndex, sid, body, "", src, "", System.currentTimeMillis(), recordTime == null ? 0L : recordTime.longValue());
                                        h.items.add(current);
                                    } else {
                                        current.setSrc(body);
                                    }
                                    // 登记 pid 对应的索引，等待翻译结果
                                    if (pid != null) {
                                        h.pending.put(pid, h.nextIndex);
                                    }
                                    // Advancing nextIndex closes the sentence, so the next partial
                                    // result starts a new item instead of overwriting this one.
                                    h.nextIndex++;

                                    h.getItems().postValue(new ArrayList<>(h.items));
                                }
                            }
                        }
                    }
                }

                // Translation stage; it runs even if the source stage skipped the packet, but it
                // can only attach to a sentence whose pid was registered earlier.
                if (data.getTranState() > 1) {
                    FeatureLog.logDebug("SimulInterpViewModel", "SI=1 " + data);
                    HashMap temp = h.pending;
                    FeatureLog.logDebug("SimulInterpViewModel", "SI=2 " + JsonUtil.gson.toJson(temp));
                    synchronized (h) {
                        String sid = data.getSid();
                        String translation = data.getTransData();
                        String dst = data.getTransLang();
                        String pid = data.getPid();
                        int tstate = data.getTranState();
                        // This return leaves the whole method, not only the synchronized block.
                        if (TextUtils.isEmpty(sid) || tstate == 0 || TextUtils.isEmpty(translation))
                            return;

                        if (tstate >= 1) {
                            // 清洗结果
                            String body = StringUtils.clean(translation);
                            if (StringUtils.isEmpty(body)) {
                                return;
                            }
                            // 把翻译挂到先前登记的索引上
                            Integer idx = (Integer) h.pending.get(pid);
                            if (pid == null || idx == null) {
                                return;
                            }
                            // The stored 1-based index is shifted to a list position: a pid
                            // registered with 3 updates items.get(2). Removing the pid afterwards
                            // means any further translation with that pid is dropped.
                            SimulInterpListItem current = (SimulInterpListItem) h.items.get(idx.intValue() - 1);
                            h.pending.remove(pid);

                            current.setTranLang(dst);
                            current.setTran(body);
                            h.getItems().postValue(new ArrayList<>(h.items));
                        }
                        // 播放译文语音
                        if (tstate == 2 && !(h.recorder instanceof RtasrModel)) {
                            if (!h.speakerOn) return;
                            TtsManagerHolder.manager.speak("SimulInterpViewModel", translation, dst);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Step function for a future chain: it receives the previous stage's value and returns the
     * future the chain waits on next.
     */
    @Override
    public ListenableFuture apply(Object input) {
        switch (kind) {
            case 0: {
                g0_2 pipeline = (g0_2) target;
                Boolean success = (Boolean) input;
                // Any input other than Boolean.TRUE, including null, ends this step with a future
                // already completed with null.
                if (!Boolean.TRUE.equals(success)) {
                    return Futures.immediateFuture(null);
                }
                b_2 checker = new b_2(1);
                new j0_2(0L, checker);
                throw null;
            }
            case 1: {
                k0_2 task = (k0_2) target;
                b_2 checker = new b_2(4);
                long timeoutMs = k0_2.a;
                new j0_2(timeoutMs, checker);
                throw null;
            }
            // Makes the chain wait until CameraX has finished initializing.
            default: {
                CameraX cameraX = (CameraX) target;
                return cameraX.getInitializeFuture();
            }
        }
    }

    /**
     * Called by the image reader each time a frame is ready; the kind decides whether the frame is
     * kept, counted and passed on, or discarded.
     */
    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        try {
            switch (kind) {
                case 0: {
                    ZslRingBuffer zsl = (ZslRingBuffer) target;
                    try {
                        // acquireLatestImage returns the newest frame, or null when none is ready;
                        // only a non-null frame enters the ring buffer, which from then on holds
                        // the frame.
                        ImageProxy imageProxy = reader.acquireLatestImage();
                        if (imageProxy != null) {
                            zsl.enqueue(imageProxy);
                        }
                    } catch (IllegalStateException e) {
                        Logger.e("ZslControlImpl",
                                "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    }
                    return;
                }
                case 1: {
                    y0_2 analyzer = (y0_2) target;
                    synchronized (analyzer.a) {
                        analyzer.c++;
                    }
                    analyzer.k(reader);
                    return;
                }
                // In this branch a frame that shows up is not wanted: it is logged and closed at
                // once, and every path, including a null frame or an acquire failure, ends with
                // the same call on the node's c field.
                default: {
                    i_2 node = (i_2) target;
                    try {
                        AutoCloseable imageProxy = reader.acquireLatestImage();
                        if (imageProxy != null) {
                            // Threads.checkMainThread throws if this runs off the main thread, so
                            // the reader's listener must be delivered on the main thread.
                            Threads.checkMainThread();
                            a.a_2.x(node.c);
                            Logger.w("CaptureNode",
                                    "Discarding ImageProxy which was inadvertently acquired: " + imageProxy);
                            // Closing hands the buffer back to the reader; frames left unclosed
                            // would use up its limited image slots.
                            imageProxy.close();
                        } else {
                            new ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Failed to acquire latest image", null);
                            Threads.checkMainThread();
                            a.a_2.x(node.c);
                        }
                    } catch (IllegalStateException e) {
                        new ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Failed to acquire latest image", e);
                        Threads.checkMainThread();
                        a.a_2.x(node.c);
                    }
                    return;
                }
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    /**
     * Receives the user's choice from a permission dialog; every branch first dismisses its dialog
     * if it is still added, and then acts on enable where the branch reads it.
     */
    @Override
    public void onToggle(boolean enable) {
        switch (kind) {
            case 2: {
                // The wrapper's target is unwrapped to reach the chat task and its activity.
                final AIChatActionTask h = (AIChatActionTask) ((DeleteConfirmAction) target).target;
                // 关闭弹窗
                PermissionDialog dialog = h.activity.permissionDialog;
                // dismiss runs only while the dialog fragment is added, so a second toggle after
                // dismissal does nothing to the dialog.
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }
                // 关闭弹窗后再跳转到对话界面
                Context context = h.activity;
                context.startActivity(new Intent(context, AIChatCallActivity.class));
                return;
            }
            case 4: {
                final AIDrawTask h = (AIDrawTask) ((DeleteConfirmAction) target).target;
                // 关闭弹窗
                PermissionDialog dialog = h.activity.permissionDialog;
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }
                return;
            }
            // Saves the browsed image at the activity's current imageUri only when the user
            // agreed; the dialog is closed either way.
            case 9: {
                final ActionCallback h = (ActionCallback) target;
                PermissionDialog fileHelper = ((ImageBrowseActivity) h.target).fileHelper;
                if (fileHelper.isAdded()) {
                    fileHelper.dismiss();
                }
                if (enable) {
                    // 开始保存图片
                    ImageBrowseActivity activity = (ImageBrowseActivity) h.target;
                    activity.saveImage(activity.imageUri);
                }
                return;
            }
            // The CallbackDispatcher wrapper is unwrapped to the user-info edit callback; the
            // camera opens only when enable is true.
            default: {
                final UserInfoEditCallback h = (UserInfoEditCallback) ((CallbackDispatcher) target).target;
                PermissionDialog helper = h.activity.helper;
                if (helper.isAdded()) {
                    helper.dismiss();
                }
                if (enable) {
                    UserInfoActivity.openCamera2(h.activity);
                }
                return;
            }
        }
    }

    /**
     * LiveData observer; the kind fixes both the type of value and what is updated.
     */
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 3: {
                AIDrawActivity activity = (AIDrawActivity) target;
                // Every recognition update is copied into the input field; on state 2 the UI is
                // reset and recognition is stopped before the final text is sent as the prompt.
                ASRData data = (ASRData) value;
                ((AiDrawBinding) activity.presenter).etInput.setText(data.getText());
                if (data.getState() == 2) {
                    activity.resetUi();
                    activity.viewModel.executor.stopRecognition();
                    activity.sendPrompt(data.getText());
                }
                return;
            }
            case 6: {
                CallTransInfoListActivity activity = (CallTransInfoListActivity) target;
                List list = (List) value;
                // View visibility 0 is VISIBLE and 4 is INVISIBLE: an empty list hides the list
                // and shows the no-record placeholder. The list is still submitted, so old rows
                // are cleared.
                if (list.isEmpty()) {
                    ((CallTransInfoBinding) activity.presenter).rvContent.setVisibility(4);
                    ((CallTransInfoBinding) activity.presenter).llNoRecord.setVisibility(0);
                } else {
                    ((CallTransInfoBinding) activity.presenter).rvContent.setVisibility(0);
                    ((CallTransInfoBinding) activity.presenter).llNoRecord.setVisibility(4);
                }
                activity.adapter.submitList(list);
                return;
            }
            case 12: {
                SimulInterpShowActivity activity = (SimulInterpShowActivity) target;
                List list = (List) value;
                activity.adapter.submitList(list);
                return;
            }
            // Builds the full song list from numbered packets. The first non-empty packet sets
            // currentIndex to the total package count and expectedCount to the audio count; a
            // negative currentIndex means no packet has been seen yet. Packets are ignored while
            // not refreshing, when bytes are null or when they carry no songs, and such packets do
            // not restart the timeout.
            case 27: {
                final SongListManager h = (SongListManager) target;
                byte[] bytes = (byte[]) value;
                if (h.refreshing && bytes != null) {
                    SongInfo info = new SongInfo(bytes);
                    List<SongItem> songItemList = info.getSongItemList();
                    if (songItemList != null && !songItemList.isEmpty()) {
                        if (h.currentIndex < 0) {
                            h.currentIndex = info.getPackageCount();
                            h.expectedCount = info.getAudioCount();
                        }
                        int currentPackageCount = info.getCurrentPackageCount();
                        BitSet received = h.receivedPackages;
                        // A negative packet number is merged but never marked as received, so it
                        // cannot complete the set.
                        if (currentPackageCount >= 0) {
                            received.set(currentPackageCount);
                        }
                        LinkedHashMap packageMap = h.packageMap;
                        Map songCache = h.packagesByIndex;
                        // The false flag separates this merge from the play-list merge below,
                        // which passes true.
                        SongListBulkMerge.absorbPackage(packageMap, songCache, currentPackageCount, songItemList, false);
                        LogUtil.info("AllSongListModelImpl",
                                "dealAllSongList pkg=" + currentPackageCount + "/" + h.currentIndex + " cached=" + songCache.size());
                        // 所有分包都已收到时结束拉取，否则重新计时等待后续分包
                        boolean complete = h.currentIndex > 0;
                        for (int i = 0; complete && i < h.currentIndex; i++) {
                            if (!received.get(i)) {
                                complete = false;
                            }
                        }
                        if (complete) {
                            h.refreshSongList();
                        } else {
                            // The earlier timeout is removed before a new one is posted, so only
                            // one is pending and each packet pushes the deadline back by the
                            // bulk-fetch timeout.
                            ListRefreshRunnable task = h.pendingTimeout;
                            Handler handler = h.handler;
                            if (task != null) {
                                handler.removeCallbacks(task);
                            }
                            handler.postDelayed(h.pendingTimeout = new ListRefreshRunnable(h, 0), SongListBulkMerge.bulkFetchTimeoutMs());
                        }
                    }
                }
                return;
            }
            case 28: {
                final EqModelImpl h = (EqModelImpl) target;
                RemoteEqSetting setting = (RemoteEqSetting) value;
                LogUtil.info("EqModelImpl", "getDeviceEqSetting " + setting);
                // The device setting is applied only while a product is connected; otherwise it is
                // only logged.
                if (DeviceManager.INSTANCE.getCurrentProduct() != null) {
                    byte mode = setting.getFeatureId();
                    CommonEqInfo eqInfo = h.eqInfo;
                    eqInfo.setIndex(mode);
                    eqInfo.setFreq(EqConstants.FREQUENCIES);
                    // Exactly the first ten gains are copied into a new array, so getGains must
                    // hold at least ten entries or the loop throws ArrayIndexOutOfBoundsException.
                    float[] gains = new float[10];
                    for (int i = 0; i < 10; i++) {
                        gains[i] = setting.getGains()[i];
                    }
                    eqInfo.setGain(gains);
                    UiCallbackDispatcher eqView = h.view;
                    // The view is told only if one is attached; the EQ info is updated either way.
                    if (eqView != null) {
                        eqView.onResult(eqInfo);
                    }
                    LogUtil.info("EqModelImpl", "mEqInfo = " + h + eqInfo);
                }
                return;
            }
            // Same packet assembly as case 27, for the play list: expectedSize takes the role of
            // currentIndex, the merge flag is true and the timeout task is a ScanTimeoutTask.
            default: {
                final PlaySongListManager h = (PlaySongListManager) target;
                byte[] bytes = (byte[]) value;
                if (h.refreshing && bytes != null) {
                    SongInfo info = new SongInfo(bytes);
                    List<SongItem> songItemList = info.getSongItemList();
                    if (songItemList != null && !songItemList.isEmpty()) {
                        if (h.expectedSize < 0) {
                            h.expectedSize = info.getPackageCount();
                            info.getAudioCount();
                        }
                        int currentPackageCount = info.getCurrentPackageCount();
                        BitSet received = h.receivedPackages;
                        if (currentPackageCount >= 0) {
                            received.set(currentPackageCount);
                        }
                        LinkedHashMap packageMap = h.packageMap;
                        Map songCache = h.cachedByIndex;
                        SongListBulkMerge.absorbPackage(packageMap, songCache, currentPackageCount, songItemList, true);
                        LogUtil.info("PlayListModelImpl",
                                "dealPlayList pkg=" + currentPackageCount + "/" + h.expectedSize + " cached=" + songCache.size());
                        // 所有分包都已收到时结束拉取，否则重新计时等待后续分包
                        boolean complete = h.expectedSize > 0;
                        for (int i = 0; complete && i < h.expectedSize; i++) {
                            if (!received.get(i)) {
                                complete = false;
                            }
                        }
                        if (complete) {
                            h.refreshPlaySongList();
                        } else {
                            ScanTimeoutTask task = h.pendingTimeout;
                            Handler handler = h.handler;
                            if (task != null) {
                                handler.removeCallbacks(task);
                            }
                            handler.postDelayed(h.pendingTimeout = new ScanTimeoutTask(6, h), SongListBulkMerge.bulkFetchTimeoutMs());
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Result of a launched activity; its type is a String auth key for kind 5 and a Uri for every
     * other kind.
     */
    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 5: {
                AIHomeActivity h = (AIHomeActivity) target;
                String authKey = (String) result;
                // A null or empty key means authorization failed, and only the error dialog is
                // shown.
                if (StringUtils.isEmpty(authKey)) {
                    h.showErrorDialog(h.getString(R.string.auth_fail));
                    return;
                }
                Prefs listener = new Prefs(h, 5, authKey);
                // Device name and address come from the stored primary device info; if either one
                // is empty, the message uses the auth manager's device id and the display name
                // derived from it instead.
                DeviceInfo deviceInfo = (DeviceInfo) CallTransDaoHolder.callTransDao.primary;
                String mac = "";
                String deviceName = "";
                if (deviceInfo != null) {
                    mac = deviceInfo.getMac();
                    deviceName = deviceInfo.getDeviceName();
                }
                CommonMessageDialog dialog = h.hintDialog;
                // If the hint dialog is already showing, nothing more is done, so it is not shown
                // twice.
                if (dialog.isAdded()) return;
                dialog.title = h.getString(R.string.ai_tip);
                String message;
                if (StringUtils.isEmpty(mac) || StringUtils.isEmpty(deviceName)) {
                    String authName = AuthManagerHolder.authManager.deviceId;
                    message = h.getString(R.string.auth_device_confirm_tip, StatusBarUtils.getDisplayName(authName), authName);
                } else {
                    message = h.getString(R.string.auth_device_confirm_tip, deviceName, mac);
                }
                dialog.message = message;
                // The Prefs listener carries the auth key to whatever the user chooses in the
                // dialog.
                dialog.callback = listener;
                dialog.show(h.getSupportFragmentManager(), h.tag);
                break;
            }
            default: {
                FeedbackActivity activity = (FeedbackActivity) target;
                Uri resultUri = (Uri) result;
                // A null Uri means nothing was picked, and the method returns without any message.
                if (resultUri == null) return;
                String imagePath = MapNavigator.getPathFromUri(activity, resultUri);
                if (StringUtils.isEmpty(imagePath)) {
                    FeatureLog.logError(activity.tag, "Failed to get image path from URI");
                    activity.showFeedbackResult(activity.getString(R.string.ai_upload_error));
                    return;
                }

                // 显示上传进度
                LoadingDialog loading = activity.loadingDialog;
                // The loading dialog is made non-cancelable and shown through the UI thread only
                // when it is not already added.
                if (!loading.isAdded()) {
                    loading.setCancelable(false);
                    activity.runOnUiThread(new DialogRunnable(activity, 0));
                }

                // 上传图片
                File imageFile = new File(imagePath);
                okhttp3.MediaType mediaType = okhttp3.MediaType.parse("image/*");
                // The file is read when the request body is written, not here, so the path must
                // still be readable when the upload runs.
                okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(imageFile, mediaType);
                okhttp3.MultipartBody.Part file = okhttp3.MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);
                // enqueue sends the request asynchronously; FeedbackImageUploadCallback receives
                // the outcome along with the local path.
                ApiClient.getApi().uploadImage(file).enqueue(
                        new FeedbackImageUploadCallback(activity, imagePath)
                );
                break;
            }
        }
    }

    /**
     * Passes every auth state change straight to FeatureAi together with the target; kind is not
     * used.
     */
    @Override
    public void onAuthStateChange(ErrType errType, int authFlag) {
        FeatureAi.dispatchCoreEvent((FeatureAi) target, errType, authFlag);
    }

    /**
     * Sends auth bytes through the RCSP op and returns its success flag as is.
     */
    @Override
    public boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data) {
        return ((RcspOpImpl) target).sendDataToDevice(device, data);
    }

    /**
     * Because generics are erased, the cast to T is never checked, so the original Throwable, even
     * a checked one, reaches the caller unwrapped; the method never returns, and the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }
}
