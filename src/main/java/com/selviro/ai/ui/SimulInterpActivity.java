/*
 * Runs a live interpretation screen between an input and an output language, both restored from
 * Prefs. initData wires the view model's item list, status stream and record-time LiveData to
 * observers and restores cached items and the stored elapsed time. Clicks on the language rows
 * open a popup list anchored under the tapped view. onStop saves the cache, onResume starts
 * VoiceConstants.worker, and stopRecording stops it and writes the elapsed time back to Prefs,
 * which initData reads on the next visit. The speaker setting is copied from AppConfig into the
 * view model and, when it is an RtasrModel, into the recorder.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.l0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.selviro.lib.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.adapter.MultiTypeAdapter2;

import app.core.AppConfig;
import app.core.TtsManagerHolder;
import app.core.VoiceConstants;

import databinding.SimulInterpBinding;

import app.ui.dialog.CommonMessageDialog;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import app.language.LanguageDirection;
import app.language.LanguageLists;

import app.callback.CallbackDispatcher;
import app.callback.FilterPredicate;
import app.callback.SimulInterpClickListener;
import app.callback.SimulInterpObserver;
import app.callback.SimulInterpTask;

import app.audio.FeatureLog;

import device.DeviceUtils;

import androidx.lifecycle.ViewModelProvider;

import select.Request2;

import app.speech.RtasrModel;
import app.speech.SpeechService;

import statusbar.StatusBarUtils;

import prefs.Prefs;

import app.util.StringUtils;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.LiveDataCallback;
import app.viewmodel.SimulInterpRecordViewModel;

public class SimulInterpActivity extends BaseActivity<SimulInterpBinding> {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Placeholder values; initData replaces both from Prefs using the same defaults.
     */
    public String langIn = "cn";
    public String langOut = "en";
    public SimulInterpRecordViewModel viewModel;
    public MultiTypeAdapter2 adapter;
    public final CommonMessageDialog tipDialog = new CommonMessageDialog();
    /**
     * Copied from AppConfig.instance.autoPlay in initData and then pushed into the view model and
     * the recorder.
     */
    public boolean isSpeakerOn;
    public long recordTime;
    /**
     * Registered in initListener with getOnBackPressedDispatcher, bound to this activity as
     * lifecycle owner.
     */
    public final l0_2 backCallback = new l0_2(this, 7, true);

    @Override
    public final ViewBinding createPresenter() {
        View root = getLayoutInflater().inflate(R.layout.activity_simul_interp, null, false);
        // Every required view is looked up in turn; the first missing one is reported.
        int id;
        // A break leaves `id` at the failing view, which the error path below turns into a
        // resource name.
        missingId:
        {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.iv_auto_play;
            ImageView ivAutoPlay = (ImageView) ViewFinder.findChildViewById(root, id);
            if (ivAutoPlay == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(root, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_change;
            ImageView ivChange = (ImageView) ViewFinder.findChildViewById(root, id);
            if (ivChange == null) {
                break missingId;
            }
            id = R.id.iv_list;
            ImageView ivList = (ImageView) ViewFinder.findChildViewById(root, id);
            if (ivList == null) {
                break missingId;
            }
            id = R.id.iv_record_start;
            ImageView ivRecordStart = (ImageView) ViewFinder.findChildViewById(root, id);
            if (ivRecordStart == null) {
                break missingId;
            }
            id = R.id.iv_save;
            ImageView ivSave = (ImageView) ViewFinder.findChildViewById(root, id);
            if (ivSave == null) {
                break missingId;
            }
            id = R.id.lav_record_end;
            LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewFinder.findChildViewById(root, id);
            if (lavRecordEnd == null) {
                break missingId;
            }
            id = R.id.ll_language_in;
            LinearLayout llLanguageIn = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (llLanguageIn == null) {
                break missingId;
            }
            id = R.id.ll_language_out;
            LinearLayout llLanguageOut = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (llLanguageOut == null) {
                break missingId;
            }
            id = R.id.ll_language_select;
            LinearLayout llLanguageSelect = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (llLanguageSelect == null) {
                break missingId;
            }
            id = R.id.ll_record_msg;
            if ((LinearLayout) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(root, id);
            if (rvContent == null) {
                break missingId;
            }
            id = R.id.tv_language_in;
            TextView tvLanguageIn = (TextView) ViewFinder.findChildViewById(root, id);
            if (tvLanguageIn == null) {
                break missingId;
            }
            id = R.id.tv_language_out;
            TextView tvLanguageOut = (TextView) ViewFinder.findChildViewById(root, id);
            if (tvLanguageOut == null) {
                break missingId;
            }
            id = R.id.tv_record_msg;
            TextView tvRecordMsg = (TextView) ViewFinder.findChildViewById(root, id);
            if (tvRecordMsg == null) {
                break missingId;
            }
            id = R.id.tv_record_time;
            TextView tvRecordTime = (TextView) ViewFinder.findChildViewById(root, id);
            if (tvRecordTime == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tvTip = (TextView) ViewFinder.findChildViewById(root, id);
            if (tvTip == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            return new SimulInterpBinding((ConstraintLayout) root, ivAutoPlay, ivBack, ivChange, ivList,
                    ivRecordStart, ivSave, lavRecordEnd, llLanguageIn, llLanguageOut, llLanguageSelect, rvContent,
                    tvLanguageIn, tvLanguageOut, tvRecordMsg, tvRecordTime, tvTip);
        }
        // getResourceName gives the "package:id/entry" form used in the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        r_2 analytics = StringUtils.analytics;
        // The entry event, with a count of 1, is sent through MobclickAgent only when analytics.b
        // is true; analytics.d is passed as the Context.
        if (analytics.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) analytics.d, "simultaneous_translation_enter", map);
        }

        // Keys si_lang_in and si_lang_out fall back to "cn" and "en" when nothing has been stored
        // yet.
        langIn = Prefs.getInstance().getString("si_lang_in", "cn");
        langOut = Prefs.getInstance().getString("si_lang_out", "en");
        presenter.tvLanguageIn.setText(LanguageLists.getLangName(this, langIn));
        presenter.tvLanguageOut.setText(LanguageLists.getLangName(this, langOut));

        isSpeakerOn = AppConfig.instance.autoPlay;
        presenter.ivAutoPlay.setImageResource(isSpeakerOn ? R.drawable.ai_ic_speaker_selected : R.drawable.ai_ic_speaker_mute);

        viewModel = new ViewModelProvider(this).get(SimulInterpRecordViewModel.class);
        viewModel.speakerOn = isSpeakerOn;
        SpeechService speechService = viewModel.recorder;
        // Only an RtasrModel recorder gets both TTS flags mirrored from the speaker setting; any
        // other SpeechService sees the setting only through viewModel.speakerOn.
        if (speechService instanceof RtasrModel) {
            RtasrModel rtasrModel = (RtasrModel) speechService;
            rtasrModel.ttsEnabled = isSpeakerOn;
            rtasrModel.ttsActive = isSpeakerOn;
        }
        // The integer passed to SimulInterpObserver (0, 1, 2) tells apart the observers for items,
        // status and record time.
        viewModel.getItems().observe(this, new SimulInterpObserver(this, 0));
        // The state stream is created lazily and fed by the speech service.
        if (viewModel.statusLiveData == null) {
            // Assigned to the view-model field and a local in one expression. Because the view
            // model survives configuration changes, the null check keeps a second history listener
            // from being installed on the recorder.
            MutableLiveData stateLiveData = viewModel.statusLiveData = new MutableLiveData();
            viewModel.recorder.setHistoryListener(new LiveDataCallback(stateLiveData, 6));
        }
        viewModel.statusLiveData.observe(this, new SimulInterpObserver(this, 1));
        viewModel.getRecordTime().observe(this, new SimulInterpObserver(this, 2));

        // The cache restore here pairs with saveCache in onStop.
        viewModel.restoreCache();
        // The stored value is a decimal string; a missing key gives "0", so 0 ms. A non-numeric
        // stored value would make Long.parseLong throw NumberFormatException.
        viewModel.recordTime = Long.parseLong(Prefs.getInstance().getString("si_record_time", "0"));
        // Pushing the value into the LiveData delivers it to the record-time observer registered
        // above.
        viewModel.getRecordTime().setValue(viewModel.recordTime);
    }

    @Override
    public final void initListener() {

        // Passing this activity as owner ties the callback's registration to this screen's
        // lifecycle.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        presenter.ivBack.setOnClickListener(new SimulInterpClickListener(this, 0));
        presenter.ivChange.setOnClickListener(new SimulInterpClickListener(this, 1));
        presenter.llLanguageIn.setOnClickListener(new SimulInterpClickListener(this, 2));
        presenter.llLanguageOut.setOnClickListener(new SimulInterpClickListener(this, 3));
        presenter.ivList.setOnClickListener(new SimulInterpClickListener(this, 4));

        // One handler instance serves both the start image and the end animation, so both taps go
        // to the same object.
        final SimulInterpTask toSelectLanguageTask = new SimulInterpTask(this, 0);
        presenter.ivRecordStart.setOnClickListener(toSelectLanguageTask);
        presenter.lavRecordEnd.setOnClickListener(toSelectLanguageTask);

        final SimulInterpTask toSelectLanguageTaskDst = new SimulInterpTask(this, 1);
        presenter.ivSave.setOnClickListener(toSelectLanguageTaskDst);

        final SimulInterpTask toSpeakerTask = new SimulInterpTask(this, 2);
        presenter.ivAutoPlay.setOnClickListener(toSpeakerTask);
    }

    @Override
    public final void initView() {
        StatusBarUtils.transparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adapter = new MultiTypeAdapter2(11);
        a0_2.o(presenter.rvContent);
        presenter.rvContent.setAdapter(adapter);
        // With no item animator, item updates redraw in place without add or change animations.
        presenter.rvContent.setItemAnimator(null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the listener on the process-wide TTS manager when this screen is destroyed.
        TtsManagerHolder.manager.setListener(null);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Runs on every stop, so the items restored in initData reflect the last time the screen
        // was left.
        viewModel.saveCache();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Started on every resume; stopRecording is where the worker is stopped.
        VoiceConstants.worker.start();
    }

    public final void showRecordTip() {
        // If the tip is already showing, the call does nothing.
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.ai_tip);
        tipDialog.message = getString(R.string.record_tip);
        // Unlike showTipDialog on the password screen, the callback is replaced on every call.
        tipDialog.callback = new CallbackDispatcher(3, this);
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Builds a popup language list for one direction, marks the current choice and shows it
     * directly under showView. Selecting an item is handled by the Request2 listener, which gets
     * the window and direction.
     */
    public final void showLanguagePopup(View showView, LanguageDirection direction) {
        final BubbleLayout view = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow window = DeviceUtils.createPopup(this, view);
        RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(7);
        rvContent.setLayoutManager(manager);
        rvContent.setAdapter(adapter);

        // The speaker-language list is narrowed with FilterPredicate(0) before display.
        List<LanguageListItem> list = (List<LanguageListItem>) LanguageLists.getSpeakerLanguages().stream().filter(new FilterPredicate(0)).collect(Collectors.toList());
        // SRC reads langIn; every other direction, including OUT, reads langOut.
        String lang = (direction == LanguageDirection.SRC ? langIn : langOut);
        // Every item's flag is set here, true or false, so only items whose code equals the
        // current one show as selected; if none matches, nothing is selected.
        for (LanguageListItem langItem : list) {
            if (langItem.getLang().equals(lang)) {
                langItem.setIsSelect(true);
            } else {
                langItem.setIsSelect(false);
            }
        }

        adapter.submitList(list);

        adapter.listener = new Request2(this, window, direction, 11);

        // getLocationInWindow fills [x, y] of the anchor. For example, an anchor at (40, 200) that
        // is 48 px tall puts the popup at (40, 248), just below it.
        int[] position = new int[2];
        showView.getLocationInWindow(position);
        view.setArrowDirection(ArrowDirection.TOP);
        // The arrow sits 65 dp in for the OUT direction and 12 dp in otherwise, converted to
        // pixels for this display.
        view.setArrowPosition(DisplayUtil.dpToPx(this, direction == LanguageDirection.OUT ? 65.0F : 12.0F));
        window.showAtLocation(showView, Gravity.NO_GRAVITY, position[0], position[1] + showView.getHeight());
    }

    /**
     * Static so callers holding the activity can stop the session; it reads the elapsed time from
     * the view model's LiveData.
     */
    public static void stopRecording(SimulInterpActivity activity) {
        FeatureLog.logDebug(activity.tag, "stopASR");
        VoiceConstants.worker.stop();
        SimulInterpRecordViewModel viewModel = activity.viewModel;
        Long time = (Long) viewModel.getRecordTime().getValue();
        long elapsed;
        // Before any time has been posted the LiveData value is null, which is treated as 0 ms.
        if (time == null) {
            elapsed = 0L;
        } else {
            elapsed = time;
        }
        // Keep the elapsed time so the next session continues from it.
        viewModel.recordTime = elapsed;
        // Stored as a decimal string such as "125000", the form that initData parses back with
        // Long.parseLong.
        Prefs.getInstance().putString("si_record_time", String.valueOf(elapsed));
        viewModel.recording = false;
        viewModel.recorder.start();
    }
}
