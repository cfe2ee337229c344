/*
 * Runs a two-language free-talk screen. It inflates and checks the layout, restores the input and
 * output language codes from preferences, and connects a FreeTalkViewModel. Four LiveData values
 * (messages, volume, a state flag and an extra value) are each observed by a FreeTalkObserver,
 * told apart only by an index from 0 to 3. initView must run before initListener, because
 * initListener gives convAdapter a FreeTalkCallback and only initView creates convAdapter.
 * Language changes go through a bubble popup placed under the tapped label. The cache is loaded at
 * the end of initData and saved in onStop, after the voice worker and the engine are stopped.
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

import app.util.StringUtils;

import select.Request2;

import device.DeviceUtils;

import app.language.LanguageDirection;
import app.language.LanguageLists;

import statusbar.StatusBarUtils;

import lb.ActivityFreeTalkBinding;

import app.core.TtsManagerHolder;
import app.core.VoiceConstants;

import app.speech.FreeTalkModel;

import app.callback.ActivityAction;
import app.callback.FreeTalkCallback;
import app.callback.FreeTalkClickListener;
import app.callback.FreeTalkObserver;
import app.callback.FreeTalkRunnable;

import app.adapter.MultiTypeAdapter2;

import androidx.lifecycle.ViewModelProvider;

import prefs.Prefs;

import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.LoadingDialog;

import app.audio.FeatureLog;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.FreeTalkViewModel;
import app.viewmodel.LiveDataCallback;
import app.viewmodel.RtasrDataCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeTalkActivity extends BaseActivity<ActivityFreeTalkBinding> {

    public static final int NO_VALUE = 0;

    public MultiTypeAdapter2 convAdapter;

    public final FreeTalkRunnable sttCallback = new FreeTalkRunnable(this, 0);

    public FreeTalkViewModel talkViewModel;
    /**
     * Both codes are overwritten in initData by the ft_lang_in and ft_lang_out preferences, and
     * showLanguagePopup reads them to mark the current row.
     */
    public String sourceLang = "cn"; // 输入语种
    public String targetLang = "en"; // 输出语种
    public long startTime = 0L;
    public int mode;

    public final LoadingDialog voiceCallback = new LoadingDialog();
    public final CommonMessageDialog tipDialog = new CommonMessageDialog();

    public final l0_2 backPressedCallback = new l0_2(this, 5, true);

    @Override
    public final ViewBinding createPresenter() {
        // Inflated without a parent, so the inflated root itself becomes the binding root and is
        // later cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_free_talk, null, false);
        // Each required child is looked up in turn; missingId names the first one not found
        int missingId = R.id.cl_title_bar;
        // cl_title_bar, ll_talk and tv_title are only checked for presence; their views are not
        // passed to the binding.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.iv_change;
                ImageView ivChange = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_change);
                if (ivChange != null) {
                    missingId = R.id.iv_clear;
                    ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                    if (ivClear != null) {
                        missingId = R.id.iv_free_talk;
                        ImageView ivFreeTalk = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_free_talk);
                        if (ivFreeTalk != null) {
                            missingId = R.id.iv_no_voice;
                            ImageView ivNoVoice = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_no_voice);
                            if (ivNoVoice != null) {
                                missingId = R.id.iv_voice_level;
                                ImageView ivVoiceLevel = (ImageView) ViewFinder.findChildViewById(view,
                                        R.id.iv_voice_level);
                                if (ivVoiceLevel != null) {
                                    missingId = R.id.lav_free_talk;
                                    LottieAnimationView lavFreeTalk = (LottieAnimationView) ViewFinder
                                            .findChildViewById(view, R.id.lav_free_talk);
                                    if (lavFreeTalk != null) {
                                        missingId = R.id.ll_language_in;
                                        LinearLayout llLanguageIn = (LinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.ll_language_in);
                                        if (llLanguageIn != null) {
                                            missingId = R.id.ll_language_out;
                                            LinearLayout llLanguageOut = (LinearLayout) ViewFinder
                                                    .findChildViewById(view, R.id.ll_language_out);
                                            if (llLanguageOut != null) {
                                                missingId = R.id.ll_language_select;
                                                LinearLayout llLanguageSelect = (LinearLayout) ViewFinder
                                                        .findChildViewById(view, R.id.ll_language_select);
                                                if (llLanguageSelect != null) {
                                                    missingId = R.id.ll_talk;
                                                    if ((LinearLayout) ViewFinder.findChildViewById(view,
                                                            R.id.ll_talk) != null) {
                                                        missingId = R.id.rv_conv;
                                                        RecyclerView rvConv = (RecyclerView) ViewFinder
                                                                .findChildViewById(view, R.id.rv_conv);
                                                        if (rvConv != null) {
                                                            missingId = R.id.tv_language_in;
                                                            TextView tvLanguageIn = (TextView) ViewFinder
                                                                    .findChildViewById(view, R.id.tv_language_in);
                                                            if (tvLanguageIn != null) {
                                                                missingId = R.id.tv_language_out;
                                                                TextView tvLanguageOut = (TextView) ViewFinder
                                                                        .findChildViewById(view, R.id.tv_language_out);
                                                                if (tvLanguageOut != null) {
                                                                    missingId = R.id.tv_no_voice;
                                                                    TextView tvNoVoice = (TextView) ViewFinder
                                                                            .findChildViewById(view, R.id.tv_no_voice);
                                                                    if (tvNoVoice != null) {
                                                                        missingId = R.id.tv_title;
                                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tv_title) != null) {
                                                                            // Reached only when all seventeen lookups succeed;
                                                                            // the binding receives the root plus fourteen child
                                                                            // views.
                                                                            return new ActivityFreeTalkBinding(
                                                                                    (ConstraintLayout) view, ivBack,
                                                                                    ivChange, ivClear, ivFreeTalk,
                                                                                    ivNoVoice, ivVoiceLevel, lavFreeTalk,
                                                                                    llLanguageIn, llLanguageOut,
                                                                                    llLanguageSelect, rvConv,
                                                                                    tvLanguageIn, tvLanguageOut,
                                                                                    tvNoVoice);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id of the first absent view into its resource name for
        // the message, and the exception aborts building the binding.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The free_chat_enter event, with count 1, is sent only when the analytics holder's
        // boolean flag is set; otherwise entering the screen is not recorded.
        r_2 analyticsConfig = StringUtils.analytics;
        if (analyticsConfig.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) analyticsConfig.d, "free_chat_enter", map);
        }
        // Absent keys fall back to cn and en, the same values the fields start with, so a first
        // launch shows Chinese to English.
        sourceLang = Prefs.getInstance().getString("ft_lang_in", "cn");
        targetLang = Prefs.getInstance().getString("ft_lang_out", "en");
        presenter.tvLanguageIn.setText(LanguageLists.getLangName(this, sourceLang));
        presenter.tvLanguageOut.setText(LanguageLists.getLangName(this, targetLang));

        // ViewModelProvider scoped to this activity returns the same FreeTalkViewModel across
        // configuration changes, so the observers below can attach to LiveData that already holds
        // a value and receive it at once.
        talkViewModel = new ViewModelProvider(this).get(FreeTalkViewModel.class);
        // The same FreeTalkObserver class is used for all four LiveData values, distinguished only
        // by the index passed with each one.
        talkViewModel.getMessages().observe(this, new FreeTalkObserver(this, 0));

        talkViewModel.getVolume().observe(this, new FreeTalkObserver(this, 1));

        FreeTalkViewModel viewModel = talkViewModel;
        // flagLive is created at most once per ViewModel, and only on that first creation is an
        // RtasrDataCallback installed as the engine's stateListener; a recreated activity keeps
        // the existing wiring and only adds its own observer.
        if (viewModel.flagLive == null) {
            viewModel.flagLive = new MutableLiveData();
            RtasrDataCallback stateCallback = new RtasrDataCallback(viewModel, 1);
            FreeTalkModel engine = viewModel.engine;
            switch (engine.mode) {
                case 0:
                    engine.stateListener = stateCallback;
                    break;
                default:
                    engine.stateListener = stateCallback;
                    break;
            }
        }
        viewModel.flagLive.observe(this, new FreeTalkObserver(this, 2));

        FreeTalkViewModel extraModel = talkViewModel;
        // Same lazy pattern for extraLive: on first use, a LiveDataCallback wrapping the new
        // LiveData becomes the engine's errorListener, and later calls only observe.
        if (extraModel.extraLive == null) {
            MutableLiveData extraLive = extraModel.extraLive = new MutableLiveData();
            LiveDataCallback extraCallback = new LiveDataCallback(extraLive, 3);
            FreeTalkModel engine = extraModel.engine;
            switch (engine.mode) {
                case 0:
                    engine.errorListener = extraCallback;
                    break;
                default:
                    engine.errorListener = extraCallback;
                    break;
            }
        }
        extraModel.extraLive.observe(this, new FreeTalkObserver(this, 3));

        // Runs only after all four observers are attached; its counterpart saveCache runs in
        // onStop.
        talkViewModel.loadCache();
    }

    @Override
    public final void initListener() {
        // Registering with the activity as lifecycle owner keeps the callback active only while
        // the activity is started and drops it on destroy.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // Four buttons share FreeTalkClickListener with indexes 0 to 4, while ivFreeTalk uses
        // ActivityAction with index 1.
        presenter.ivBack.setOnClickListener(new FreeTalkClickListener(this, 0));
        presenter.ivFreeTalk.setOnClickListener(new ActivityAction(this, 1));
        presenter.ivChange.setOnClickListener(new FreeTalkClickListener(this, 1));
        presenter.llLanguageIn.setOnClickListener(new FreeTalkClickListener(this, 2));
        presenter.llLanguageOut.setOnClickListener(new FreeTalkClickListener(this, 3));
        presenter.ivClear.setOnClickListener(new FreeTalkClickListener(this, 4));
        // convAdapter is assigned in initView; if initView has not run yet, this line throws a
        // NullPointerException.
        convAdapter.listener = new FreeTalkCallback(this);
    }

    @Override
    public final void initView() {
        StatusBarUtils.transparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        convAdapter = new MultiTypeAdapter2(5);
        a0_2.o(presenter.rvConv);
        presenter.rvConv.setAdapter(convAdapter);
        // A null item animator turns off RecyclerView's add, remove and change animations for
        // conversation updates.
        presenter.rvConv.setItemAnimator(null);
    }

    /**
     * Shows a bubble list of ASR languages under anchorView with the current code for direction
     * marked; the Request2 listener receives this activity, the popup and the direction.
     */
    public final void showLanguagePopup(View anchorView, LanguageDirection direction) {
        BubbleLayout contentView = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = DeviceUtils.createPopup(this, contentView);
        RecyclerView rvContent = (RecyclerView) contentView.findViewById(R.id.rv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        MultiTypeAdapter2 langAdapter = new MultiTypeAdapter2(7);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(langAdapter);

        ArrayList<LanguageListItem> languageList = LanguageLists.getAsrLanguages();
        // SRC picks sourceLang and any other direction picks targetLang; rows are marked by exact
        // equality, so a stored code absent from the list leaves every row unmarked.
        String checkCode = LanguageDirection.SRC == direction ? sourceLang : targetLang;
        for (LanguageListItem listItem : languageList) {
            listItem.setIsSelect(listItem.getLang().equals(checkCode));
        }
        langAdapter.submitList(languageList);
        langAdapter.listener = new Request2(this, popupWindow, direction, 9);

        // getLocationInWindow fills the anchor's top-left x and y; the popup goes at that x and at
        // y plus the anchor height, just below it. Example: an anchor at (40, 200) with height 48
        // gives (40, 248).
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        contentView.setArrowDirection(ArrowDirection.TOP);
        // The arrow sits 65dp along the bubble for OUT and 12dp for every other direction,
        // converted to pixels for the screen density.
        contentView.setArrowPosition(DisplayUtil.dpToPx(this, LanguageDirection.OUT == direction ? 65.0F : 12.0F));
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] + anchorView.getHeight());
    }

    /**
     * The isAdded check keeps the single tipDialog instance from being shown again while it is
     * still attached; each call sets a new FreeTalkCallback.
     */
    public final void showTipDialog() {
        if (tipDialog.isAdded()) return;
        tipDialog.title = getString(R.string.ai_tip);
        tipDialog.message = getString(R.string.record_tip);
        tipDialog.callback = new FreeTalkCallback(this);
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the listener held by the shared TTS manager when this screen is destroyed.
        TtsManagerHolder.manager.setListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with the stop in onStop, so the worker runs from each resume until the next stop.
        VoiceConstants.worker.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Runs on every stop, not only on finish, so moving the screen to the background also
        // stops the worker and the engine and calls saveCache.
        FeatureLog.logDebug(tag, "stopASR");
        VoiceConstants.worker.stop();
        talkViewModel.engine.stopAsync();
        talkViewModel.saveCache();
    }
}
