package com.selviro.ai.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.manager.r_2;
import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.lib.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.pro.a0_2;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.MultiTypeAdapter2;
import app.aibinding.VoiceTranslationBinding;
import app.audio.FeatureLog;
import app.callback.ActivityAction;
import app.callback.VoiceTranslationCallback;
import app.callback.VoiceTranslationClickListener;
import app.callback.VoiceTranslationObserver;
import app.core.TtsManagerHolder;
import app.core.VoiceConstants;
import app.core.VoiceTask;
import app.language.DeviceType;
import app.language.LanguageDirection;
import app.language.LanguageLists;
import app.music.ActivityRunnable;
import app.ui.dialog.CommonMessageDialog;
import app.util.StringUtils;
import app.viewmodel.LiveDataCallback;
import app.viewmodel.VoiceTransObserver;
import app.viewmodel.VoiceTransViewModel;
import device.DeviceUtils;
import prefs.Prefs;
import select.Request2;
import statusbar.StatusBarUtils;
import views.ViewFinder;

/**
 * Voice translation: while the talk button is on, speech in the input language is recognised and
 * translated into the output language; the messages are listed and kept in the "voice_trans_cache"
 * preference. Fields are public for the listener classes built with `this`.
 */
public class VoiceTranslationActivity extends BaseActivity<VoiceTranslationBinding> {
    public static final int defaultState = 0;

    /** The language pair, stored under the "vt_" keys and shown in the pickers. */
    public String langIn = "cn";
    public String langOut = "en";

    public MultiTypeAdapter2 adapter;
    /** Message count last shown; the list scrolls only when it changes. */
    public int talkState = defaultState;
    /** The delete confirmation. */
    public final CommonMessageDialog voiceHelper = new CommonMessageDialog();
    public VoiceTransViewModel viewModel;

    /** True while recognition runs; the record time shown counts from lastActionTime. */
    public boolean isRunning;
    public long lastActionTime;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final ViewBinding createPresenter() {
        View root = getLayoutInflater().inflate(R.layout.activity_voice_translation, null, false);
        // Every required view is looked up in turn; the first missing one is reported.
        int id;
        missingId:
        {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, id) == null) {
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
            id = R.id.iv_clear;
            ImageView ivClear = (ImageView) ViewFinder.findChildViewById(root, id);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.iv_play_type;
            ImageView ivPlayType = (ImageView) ViewFinder.findChildViewById(root, id);
            if (ivPlayType == null) {
                break missingId;
            }
            id = R.id.iv_talk;
            ImageView ivTalk = (ImageView) ViewFinder.findChildViewById(root, id);
            if (ivTalk == null) {
                break missingId;
            }
            id = R.id.iv_voice_level;
            ImageView ivVoiceLevel = (ImageView) ViewFinder.findChildViewById(root, id);
            if (ivVoiceLevel == null) {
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
            id = R.id.ll_loading;
            LinearLayout llLoading = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (llLoading == null) {
                break missingId;
            }
            id = R.id.ll_no_record;
            LinearLayout llNoRecord = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (llNoRecord == null) {
                break missingId;
            }
            id = R.id.rv_conv;
            RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(root, id);
            if (rvConv == null) {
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
            id = R.id.tv_record_time;
            TextView tvRecordTime = (TextView) ViewFinder.findChildViewById(root, id);
            if (tvRecordTime == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            return new VoiceTranslationBinding((ConstraintLayout) root, ivBack, ivChange, ivClear, ivPlayType,
                    ivTalk, ivVoiceLevel, llLanguageIn, llLanguageOut, llLoading, llNoRecord, rvConv,
                    tvLanguageIn, tvLanguageOut, tvRecordTime);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        StatusBarUtils.setupNavigationBar(getWindow());
        StatusBarUtils.setStatusBarMode(getWindow(), true);

        // Form 12 rows play a message through the callback set in initListener.
        adapter = new MultiTypeAdapter2(12);
        a0_2.o(presenter.rvConv);
        presenter.rvConv.setAdapter(adapter);
        presenter.rvConv.setItemAnimator(null);
    }

    @Override
    public final void initListener() {
        presenter.ivBack.setOnClickListener(new VoiceTranslationClickListener(this, 0));
        presenter.ivChange.setOnClickListener(new VoiceTranslationClickListener(this, 1));
        presenter.llLanguageIn.setOnClickListener(new VoiceTranslationClickListener(this, 2));
        presenter.llLanguageOut.setOnClickListener(new VoiceTranslationClickListener(this, 3));
        presenter.ivClear.setOnClickListener(new VoiceTranslationClickListener(this, 4));
        // ActivityAction kinds 0 to 3 belong to other screens; any other kind toggles this
        // screen's play type.
        presenter.ivPlayType.setOnClickListener(new ActivityAction(this, 4));
        presenter.ivTalk.setOnClickListener(v -> {
            if (isRunning) {
                stopAsr();
            } else {
                startAsr();
            }
        });
        adapter.listener = new VoiceTranslationCallback(this);
    }

    @Override
    public final void initData() {
        r_2 analytics = StringUtils.analytics;
        if (analytics.b) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("count", 1);
            MobclickAgent.onEventObject((Context) analytics.d, "voice_translation_enter", params);
        }

        langIn = Prefs.getInstance().getString("vt_lang_in", "cn");
        langOut = Prefs.getInstance().getString("vt_lang_out", "en");
        presenter.tvLanguageIn.setText(LanguageLists.getLangName(this, langIn));
        presenter.tvLanguageOut.setText(LanguageLists.getLangName(this, langOut));

        updatePlayTypeIcon();

        initViewModel();
    }

    /**
     * Each recognizer listener is set only when its LiveData is first created, so a kept view model
     * is not wired twice, while this activity observes every one. The cache is loaded last, after
     * the observers are in place, and the loading view is hidden once that is done.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(VoiceTransViewModel.class);

        if (viewModel.transListData == null) {
            viewModel.transListData = new MutableLiveData();
            viewModel.recognizer.setListener(new VoiceTransObserver(viewModel, 0));
        }
        viewModel.transListData.observe(this, new VoiceTranslationObserver(this, 0));
        if (viewModel.levelData == null) {
            viewModel.levelData = new MutableLiveData();
            viewModel.recognizer.setEndListener(new VoiceTransObserver(viewModel, 1));
        }
        viewModel.levelData.observe(this, new VoiceTranslationObserver(this, 1));
        if (viewModel.transData == null) {
            // The recognizer posts its ErrorMsg values straight into this LiveData.
            MutableLiveData errorLive = viewModel.transData = new MutableLiveData();
            viewModel.recognizer.setHistoryListener(new LiveDataCallback(errorLive, 1));
        }
        viewModel.transData.observe(this, new VoiceTranslationObserver(this, 2));

        viewModel.loadCache();
        handler.post(new VoiceTask(this, 8, null));
    }

    /**
     * Starts recognising langIn, translated into langOut, once the microphone may be used; speech
     * still playing is stopped first. The record time is refreshed every second while it runs.
     */
    public final void startAsr() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        FeatureLog.logDebug(tag, "startASR");
        TtsManagerHolder.manager.submitTask(null);
        viewModel.recognizer.uploadAudio(Role.A.name(), langIn, true, langOut);
        isRunning = true;
        lastActionTime = System.currentTimeMillis();
        presenter.ivTalk.setSelected(true);
        presenter.tvRecordTime.setText("0\"");
        handler.postDelayed(new ActivityRunnable(7, this), 1000L);
    }

    public final void stopAsr() {
        FeatureLog.logDebug(tag, "stopASR");
        isRunning = false;
        presenter.ivTalk.setSelected(false);
        viewModel.recognizer.start(); // queues the session stop
    }

    /**
     * Same picker as the other translation screens, with this screen's action and the "vt_"
     * language pair.
     */
    public final void showLanguagePopup(View anchor, LanguageDirection type) {
        BubbleLayout contentView = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = DeviceUtils.createPopup(this, contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(7);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ArrayList list = LanguageLists.getSpeakerLanguages();
        String lang = type == LanguageDirection.SRC ? langIn : langOut;
        for (LanguageListItem info : (ArrayList<LanguageListItem>) list) {
            info.setIsSelect(info.getLang().equals(lang));
        }
        adapter.submitList(list);
        // Actions 6, 7, 9, 10 and 11 are the other screens; any other one is this screen.
        adapter.listener = new Request2(this, popupWindow, type, 8);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        contentView.setArrowDirection(ArrowDirection.TOP);
        // The arrow points at the anchor: 65dp under the OUT picker, 12dp under the other one.
        contentView.setArrowPosition(DisplayUtil.dpToPx(this, type == LanguageDirection.OUT ? 65.0F : 12.0F));

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0],
                anchor.getHeight() + location[1]);
    }

    /**
     * Bluetooth is both the default and the branch taken when nothing is stored; the other stored
     * value routes the translation speech to the speaker.
     */
    public final void updatePlayTypeIcon() {
        if (Prefs.getInstance().getInt("vt_play_type", DeviceType.PLAY_TYPE_DEFAULT) == DeviceType.PLAY_TYPE_DEFAULT) {
            presenter.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            VoiceConstants.worker.switchToBluetooth();
        } else {
            presenter.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            VoiceConstants.worker.switchToSpeaker();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        VoiceConstants.worker.start();
    }

    /**
     * Leaving the screen ends listening and saves the messages, so a return shows them again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (isRunning) {
            stopAsr();
        }
        viewModel.saveCache();
    }

    /**
     * Output goes back to Bluetooth even when the speaker was chosen here.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        VoiceConstants.worker.switchToBluetooth();
    }
}
