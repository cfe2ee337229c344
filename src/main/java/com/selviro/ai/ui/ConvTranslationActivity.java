/*
 * Runs the conversation translation screen, where two speakers, A and B, each have a talk button.
 * It inflates and checks the layout into a ConvTranslationBinding and restores the language pair
 * and playback route from preferences. It then binds a ConversationViewModel whose speech client
 * feeds three LiveData streams observed here. Recognition is started by startAsr for the current
 * role and stopped by stopRecording, which also clears the role. The shared audio worker in
 * VoiceConstants is started on resume, routed to Bluetooth or the speaker by updatePlayType, and
 * set back to Bluetooth on destroy. The conversation cache is loaded when the view model is bound
 * and saved on every stop.
 */
package com.selviro.ai.ui;

import android.content.Context;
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
import androidx.fragment.app.l0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.manager.r_2;
import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.selviro.lib.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.MultiTypeAdapter2;
import app.util.StringUtils;
import app.core.TtsManagerHolder;
import app.core.VoiceConstants;
import app.callback.ConvTranslationActionTask;
import app.callback.ConvTranslationCallbacks;
import app.callback.ConvTranslationClickListener;
import app.callback.ConvTranslationObserver;
import app.callback.ConvTranslationRunnable;
import databinding.ConvTranslationBinding;
import app.audio.FeatureLog;
import device.DeviceUtils;
import app.ui.dialog.CommonMessageDialog;
import app.language.LanguageDirection;
import app.language.LanguageLists;
import app.language.DeviceType;
import prefs.Prefs;
import select.Request2;
import statusbar.StatusBarUtils;
import app.viewmodel.ConversationViewModel;
import app.viewmodel.LiveDataCallback;
import app.viewmodel.RtasrResultObserver;
import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public class ConvTranslationActivity extends BaseActivity<ConvTranslationBinding> {

    public int selectedIndex = DEFAULT_INDEX;
    /**
     * This is a compile-time constant, so the selectedIndex initializer above already reads 0.
     */
    public static final int DEFAULT_INDEX = 0;
    
    // 说话角色
    public Role role;
    public long timestamp;
    /**
     * The handler is bound to the main looper, so anything posted through it runs on the UI
     * thread, whatever thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    
    public MultiTypeAdapter2 adapter;

    public String languageIn = "cn";
    /**
     * These are overwritten in initData from the ct_ preference keys and serve as their fallbacks,
     * so a missing preference still yields cn and en.
     */
    public String languageOut = "en";
    
    public String languageA = "cn";
    public String languageB = "en";
    public final CommonMessageDialog tipDialog = new CommonMessageDialog();
    public final l0_2 backPressedCallback = new l0_2(this, 4, true);
    
    // ViewModel
    public ConversationViewModel viewModel;
    
    public final ConvTranslationRunnable runnable = new ConvTranslationRunnable(this, 0);

    @Override
    public final ViewBinding createPresenter() {
        View view = getLayoutInflater().inflate(R.layout.activity_conv_translation, null, false);
        // 逐个查找必需的子视图，缺失时抛出带资源名的异常
        int id = R.id.cl_title_bar;
        // The same fall-through check as the call screen: id names the view being looked up, so
        // the first null lookup ends at the throw with that view's resource name. Four views are
        // only checked and not bound: cl_title_bar, ll_talk, tv_test and tv_title.
        if ((ConstraintLayout) ViewFinder.findChild(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChild(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_change;
                ImageView ivChange = (ImageView) ViewFinder.findChild(view, R.id.iv_change);
                if (ivChange != null) {
                    id = R.id.iv_clear;
                    ImageView ivClear = (ImageView) ViewFinder.findChild(view, R.id.iv_clear);
                    if (ivClear != null) {
                        id = R.id.iv_play_type;
                        ImageView ivPlayType = (ImageView) ViewFinder.findChild(view, R.id.iv_play_type);
                        if (ivPlayType != null) {
                            id = R.id.iv_talk_a;
                            ImageView ivTalkA = (ImageView) ViewFinder.findChild(view, R.id.iv_talk_a);
                            if (ivTalkA != null) {
                                id = R.id.iv_talk_b;
                                ImageView ivTalkB = (ImageView) ViewFinder.findChild(view, R.id.iv_talk_b);
                                if (ivTalkB != null) {
                                    id = R.id.iv_voice_level;
                                    ImageView ivVoiceLevel = (ImageView) ViewFinder.findChild(view, R.id.iv_voice_level);
                                    if (ivVoiceLevel != null) {
                                        id = R.id.lav_talk_a;
                                        LottieAnimationView lavTalkA = (LottieAnimationView) ViewFinder.findChild(view,
                                                R.id.lav_talk_a);
                                        if (lavTalkA != null) {
                                            id = R.id.lav_talk_b;
                                            LottieAnimationView lavTalkB = (LottieAnimationView) ViewFinder.findChild(view,
                                                    R.id.lav_talk_b);
                                            if (lavTalkB != null) {
                                                id = R.id.ll_language_in;
                                                LinearLayout llLanguageIn = (LinearLayout) ViewFinder.findChild(view,
                                                        R.id.ll_language_in);
                                                if (llLanguageIn != null) {
                                                    id = R.id.ll_language_out;
                                                    LinearLayout llLanguageOut = (LinearLayout) ViewFinder.findChild(view,
                                                            R.id.ll_language_out);
                                                    if (llLanguageOut != null) {
                                                        id = R.id.ll_language_select;
                                                        LinearLayout llLanguageSelect = (LinearLayout) ViewFinder.findChild(view,
                                                                R.id.ll_language_select);
                                                        if (llLanguageSelect != null) {
                                                            id = R.id.ll_talk;
                                                            if ((LinearLayout) ViewFinder.findChild(view, R.id.ll_talk) != null) {
                                                                id = R.id.rv_conv;
                                                                RecyclerView rvConv = (RecyclerView) ViewFinder.findChild(view,
                                                                        R.id.rv_conv);
                                                                if (rvConv != null) {
                                                                    id = R.id.tv_language_a;
                                                                    TextView tvLanguageA = (TextView) ViewFinder.findChild(view,
                                                                            R.id.tv_language_a);
                                                                    if (tvLanguageA != null) {
                                                                        id = R.id.tv_language_b;
                                                                        TextView tvLanguageB = (TextView) ViewFinder.findChild(view,
                                                                                R.id.tv_language_b);
                                                                        if (tvLanguageB != null) {
                                                                            id = R.id.tv_language_in;
                                                                            TextView tvLanguageIn = (TextView) ViewFinder.findChild(view,
                                                                                    R.id.tv_language_in);
                                                                            if (tvLanguageIn != null) {
                                                                                id = R.id.tv_language_out;
                                                                                TextView tvLanguageOut = (TextView) ViewFinder.findChild(view,
                                                                                        R.id.tv_language_out);
                                                                                if (tvLanguageOut != null) {
                                                                                    id = R.id.tv_test;
                                                                                    if ((TextView) ViewFinder.findChild(view, R.id.tv_test)
                                                                                            != null) {
                                                                                        id = R.id.tv_title;
                                                                                        if ((TextView) ViewFinder.findChild(view, R.id.tv_title)
                                                                                                != null) {
                                                                                            // The argument order must match the constructor.
                                                                                            // Many arguments share ImageView, LinearLayout or
                                                                                            // TextView types, so a swap would compile but bind
                                                                                            // the wrong view.
                                                                                            return new ConvTranslationBinding((ConstraintLayout) view,
                                                                                                    ivBack, ivChange, ivClear, ivPlayType,
                                                                                                    ivTalkA, ivTalkB, ivVoiceLevel, lavTalkA,
                                                                                                    lavTalkB, llLanguageIn, llLanguageOut,
                                                                                                    llLanguageSelect, rvConv, tvLanguageA,
                                                                                                    tvLanguageB, tvLanguageIn, tvLanguageOut);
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
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. The resource name makes the exception
        // say which view the layout lacks.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        StatusBarUtils.setupNavigationBar(getWindow());
        StatusBarUtils.setStatusBarMode(getWindow(), true);
        
        // initListener later assigns adapter.listener, so initView must run before it, or that
        // assignment throws a NullPointerException.
        this.adapter = new MultiTypeAdapter2(5);

        a0_2.o(this.presenter.rvConv);
        this.presenter.rvConv.setAdapter(adapter);
        // With no item animator, rows update in place immediately and are not animated between
        // states.
        this.presenter.rvConv.setItemAnimator(null);
    }

    @Override
    public final void initListener() {
        /*返回*/
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        
        // 返回按钮
        presenter.ivBack.setOnClickListener(new ConvTranslationClickListener(this, 0));
        
        // A方说话按钮
        presenter.ivTalkA.setOnClickListener(new ConvTranslationActionTask(this, 0));

        // B方说话按钮
        presenter.ivTalkB.setOnClickListener(new ConvTranslationActionTask(this, 1));

        // 语言交换按钮
        presenter.ivChange.setOnClickListener(new ConvTranslationClickListener(this, 1));

        // 对方语言选择
        presenter.llLanguageIn.setOnClickListener(new ConvTranslationClickListener(this, 2));

        // 我方语言选择
        presenter.llLanguageOut.setOnClickListener(new ConvTranslationClickListener(this, 3));

        // 清除按钮
        presenter.ivClear.setOnClickListener(new ConvTranslationClickListener(this, 4));

        // 回调
        this.adapter.listener = new ConvTranslationCallbacks(this);
        // 声音控制按钮
        presenter.ivPlayType.setOnClickListener(new ConvTranslationActionTask(this, 2));
    }

    @Override
    public final void initData() {

        r_2 analytics = StringUtils.analytics;
        // The event is sent only when analytics.b is true. It is named chat_translation_enter and
        // carries a count of 1, so each entry into the screen adds one.
        if (analytics.b) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("count", 1);
            MobclickAgent.onEventObject((Context) analytics.d, "chat_translation_enter", params);
        }


        /*语言集合*/
        languageIn = Prefs.getInstance().getString("ct_lang_in", "cn");
        // The keys ct_lang_in and ct_lang_out are separate from the call screen's cat_ keys, so
        // the two screens keep independent language pairs.
        languageOut = Prefs.getInstance().getString("ct_lang_out", "en");
        presenter.tvLanguageIn.setText(LanguageLists.getLangName(this, languageIn));
        presenter.tvLanguageOut.setText(LanguageLists.getLangName(this, languageOut));
        
        // 初始化对话布局的语言显示
        presenter.tvLanguageA.setText(LanguageLists.getLangName(this, languageIn));
        // At start, the A label mirrors the in language and the B label mirrors the out language,
        // both taken from the codes just read.
        presenter.tvLanguageB.setText(LanguageLists.getLangName(this, languageOut));
        
        /*播放模式*/
        updatePlayType();
        
        // The view model is bound last, after the labels and the playback route are set.
        initViewModel();
    }
    
    /**
     * The speech client's result, end and history listeners are installed only when the matching
     * LiveData is still null, which happens once per view model because ViewModelProvider returns
     * the same instance to this activity across configuration changes. loadCache runs on every
     * call, so a recreated activity reloads the cache into the existing view model.
     */
    private void initViewModel() {
        viewModel = (ConversationViewModel) new ViewModelProvider(this).get(ConversationViewModel.class);
        
        // 设置观察者
        if (viewModel.conversations == null) {
            viewModel.conversations = new MutableLiveData();
            RtasrResultObserver resultObserver = new RtasrResultObserver(viewModel, 0);
            viewModel.speechClient.setListener(resultObserver);
        }
        viewModel.conversations.observe(this, new ConvTranslationObserver(this, 0));
        if (viewModel.playingLive == null) {
            viewModel.playingLive = new MutableLiveData();
            RtasrResultObserver playingObserver = new RtasrResultObserver(viewModel, 1);
            viewModel.speechClient.setEndListener(playingObserver);
        }
        viewModel.playingLive.observe(this, new ConvTranslationObserver(this, 1));
        if (viewModel.errorLive == null) {
            // The chained assignment stores one new LiveData in both the field and the local, so
            // the callback handed to the client wraps the same instance the activity observes
            // below.
            MutableLiveData errorLive = viewModel.errorLive = new MutableLiveData();
            LiveDataCallback errorCallback = new LiveDataCallback(errorLive, 2);
            viewModel.speechClient.setHistoryListener(errorCallback);
        }
        viewModel.errorLive.observe(this, new ConvTranslationObserver(this, 2));
        
        // 开始加载缓存数据
        viewModel.loadCache();
    }
    

    /*提示内容*/
    public final void showTipDialog() {
        // Showing a dialog fragment that is already added throws IllegalStateException, so a
        // repeated call while the tip is open does nothing.
        if (tipDialog.isAdded()) return;

        /*提示*/
        this.tipDialog.title = getString(R.string.ai_tip);
        // The single dialog instance is reused, so its title, message and callback are reassigned
        // before every show.
        this.tipDialog.message = getString(R.string.record_tip);
        this.tipDialog.callback = new ConvTranslationCallbacks(this);
        this.tipDialog.show(getSupportFragmentManager(), tag);
    }
    
    /** Stops the running recognition as the speaker's own button does, without the duration event. */
    public final void stopRecording() {
        // The runnable's code is chosen before role is cleared: Role.B gives 2, and any other
        // role, including null, gives 5. runOnUiThread runs it at once on the main thread and
        // otherwise posts it there.
        runOnUiThread(new ConvTranslationRunnable(this, role == Role.B ? 2 : 5));
        // After this, startAsr needs a role set again before it can run.
        role = null;
        FeatureLog.logDebug(tag, "stopASR");
        VoiceConstants.worker.stop();
        // start() queues the session stop; stop() would shut the client down for good.
        viewModel.speechClient.start();
    }

    /*开始翻译*/
    public final void startAsr() {
        // role must be set before this call, because role.name() throws NullPointerException on
        // null. For Role.B the client receives the string "B".
        FeatureLog.logDebug(tag, "startASR");

        // The shared worker is stopped before the upload begins, the same order stopRecording
        // uses.
        VoiceConstants.worker.stop();

        viewModel.speechClient.uploadAudio(role.name(), languageA, true, languageB);
    }
    
    /**
     * SRC marks languageIn as selected, and any other direction marks languageOut. The local
     * adapter shadows the conversation adapter field and serves only this popup.
     */
    public final void showLanguagePopup(View anchor, LanguageDirection type) {
        /*创建弹出视图*/
        BubbleLayout contentView = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.popup_select, null);
        PopupWindow popupWindow = DeviceUtils.createPopup(this, contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(7);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        
        ArrayList list = LanguageLists.getSpeakerLanguages();
        
        String lang = type == LanguageDirection.SRC ? languageIn : languageOut;
        for (LanguageListItem info : (ArrayList<LanguageListItem>) list) {
            // Every item's flag is rewritten, so only items matching the current code end up
            // marked, and marks from an earlier opening are cleared.
            info.setIsSelect(info.getLang().equals(lang));
        }
        
        adapter.submitList(list);
        
        /*添加侦听*/
        adapter.listener = new Request2(this, popupWindow, type, 7);
        
        int[] location = new int[2];
        // getLocationInWindow gives the anchor's top-left corner. Adding its height opens the
        // popup right under the anchor. For example, (20, 150) with height 60 opens it at (20,
        // 210).
        anchor.getLocationInWindow(location);

        /*设置 BubbleLayout 的三角偏移*/
        contentView.setArrowDirection(ArrowDirection.TOP);
        // The arrow offset differs by direction: 65dp for OUT, and 12dp for SRC or any other
        // value. It is converted to pixels with DisplayUtil.dpToPx.
        contentView.setArrowPosition(DisplayUtil.dpToPx(this, type == LanguageDirection.OUT ? 65.0F : 12.0F));

        /*显示 Popup*/
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0],
                anchor.getHeight() + location[1]);
    }
    
    /**
     * The stored ct_play_type defaults to DeviceType.BLUETOOTH, so a first run shows the Bluetooth
     * icon and routes audio there. Any other stored value selects the speaker icon and speaker
     * routing. The icon and the worker route are always changed together.
     */
    public final void updatePlayType() {
        Prefs prefs = Prefs.getInstance();
        int bluetooth = DeviceType.BLUETOOTH;
        if (prefs.getInt("ct_play_type", bluetooth) == bluetooth) {
            presenter.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);/*蓝牙*/
            VoiceConstants.worker.switchToBluetooth();
        } else {
            presenter.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            VoiceConstants.worker.switchToSpeaker();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        
        // The TTS manager is a static holder that outlives this activity, so its listener is
        // cleared here. The worker is set back to Bluetooth whatever play type was chosen, so the
        // next screen starts from Bluetooth routing.
        TtsManagerHolder.manager.setListener(null);
        VoiceConstants.worker.switchToBluetooth();
    }

    @Override
    public final void onResume() {
        super.onResume();
        
        // Unlike the call screen, the worker is started here without a reset first.
        VoiceConstants.worker.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        
        // The cache is saved on every stop, including when the app only goes to the background.
        // viewModel is assigned in initData, so this relies on initData having run.
        viewModel.saveCache();
    }
}
