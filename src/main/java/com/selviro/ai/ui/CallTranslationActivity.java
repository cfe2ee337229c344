/*
 * Runs the call translation screen. It inflates and checks the layout into a
 * CallTranslationBinding, sets up the message list and the click handlers, restores the two
 * language codes from preferences and binds the screen to a CallTransViewModel. The overrides
 * createPresenter, initView, initListener and initData are BaseActivity hooks, and initView,
 * initListener and initData all read presenter, so the binding must exist before any of them run.
 * Each LiveData stream in the view model is observed through a helper object that receives this
 * activity. The shared audio worker in VoiceConstants is reset and restarted on every resume. The
 * source or target language is picked from a bubble popup opened below the tapped row.
 */
package com.selviro.ai.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.selviro.lib.util.DisplayUtil;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;
import com.velbevan.audio.R;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter2;
import app.core.VoiceConstants;
import app.callback.CallTransAction;
import app.callback.CallTranslationCallback;
import app.callback.CallTranslationClickListener;
import app.callback.CallTranslationHandler;
import app.callback.CallTranslationObserver;
import app.callback.CallTranslationTask;
import databinding.CallTranslationBinding;
import device.DeviceUtils;
import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.LoadingDialog;
import app.language.LanguageDirection;
import app.language.LanguageLists;
import app.core3.LogUtil2;
import prefs.Prefs;
import select.Request2;
import statusbar.StatusBarUtils;
import app.speech.ModelManager;
import app.speech.ValueCallback;
import app.viewmodel.CallTransObserver;
import app.viewmodel.CallTransViewModel;
import views.ViewFinder;
import audio.AudioWorker;

import androidx.viewbinding.ViewBinding;

public class CallTranslationActivity extends BaseActivity<CallTranslationBinding> {
    
    // 状态管理
    public int selectedIndex = DEFAULT_INDEX;
    /**
     * DEFAULT_INDEX is a compile-time constant, so selectedIndex already starts at 0 even though
     * this line comes after it.
     */
    public static final int DEFAULT_INDEX = 0;
    
    // UI组件
    public MultiTypeAdapter2 adapter;
    
    // 语言设置
    public String srcLang = "cn";
    /**
     * These defaults hold only until initData reads preferences. They are also the fallback values
     * used there, so a first run shows cn and en either way.
     */
    public String tgtLang = "en";
    
    // 助手类
    public final LoadingDialog translationHelper = new LoadingDialog();
    public final CommonMessageDialog playbackHelper = new CommonMessageDialog();
    public final CommonEditDialog logHelper = new CommonEditDialog();
    
    // 回调和监听
    public final CallTranslationTask stateListener = new CallTranslationTask(this, 0);
    /**
     * initListener registers this callback with the activity as lifecycle owner, so the dispatcher
     * uses it only while the activity is started and drops it when the activity is destroyed.
     */
    public final l0_2 backPressedCallback = new l0_2(this, 3, true);
    
    // ViewModel
    public CallTransViewModel viewModel;

    @Override
    public final ViewBinding createPresenter() {
        // With no parent, the root's own layout_ attributes are not applied. The root is cast to
        // ConstraintLayout when the binding is built, so a layout with another root type fails
        // there with ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_call_translation, null, false);
        // 逐个查找必需的子视图，缺失时抛出带资源名的异常
        int id = R.id.cl_title_bar;
        // id always holds the view currently being looked up, so the first lookup that returns
        // null falls through every if to the throw with that view's id. For example, if iv_list is
        // missing, the message ends with the resource name of iv_list. Five views are only checked
        // for presence and are not passed into the binding: cl_title_bar, fl_content,
        // ll_bottom_bar, ll_record_msg and tv_title.
        if ((ConstraintLayout) ViewFinder.findChild(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_content;
            if ((FrameLayout) ViewFinder.findChild(view, R.id.fl_content) != null) {
                id = R.id.iv_auto_play;
                ImageView ivAutoPlay = (ImageView) ViewFinder.findChild(view, R.id.iv_auto_play);
                if (ivAutoPlay != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewFinder.findChild(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.iv_float_window;
                        ImageView ivFloatWindow = (ImageView) ViewFinder.findChild(view, R.id.iv_float_window);
                        if (ivFloatWindow != null) {
                            id = R.id.iv_list;
                            ImageView ivList = (ImageView) ViewFinder.findChild(view, R.id.iv_list);
                            if (ivList != null) {
                                id = R.id.iv_record_start;
                                ImageView ivRecordStart = (ImageView) ViewFinder.findChild(view, R.id.iv_record_start);
                                if (ivRecordStart != null) {
                                    id = R.id.iv_unmute_or_mute;
                                    ImageView ivUnmuteOrMute = (ImageView) ViewFinder.findChild(view,
                                            R.id.iv_unmute_or_mute);
                                    if (ivUnmuteOrMute != null) {
                                        id = R.id.lav_record_end;
                                        LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewFinder.findChild(view,
                                                R.id.lav_record_end);
                                        if (lavRecordEnd != null) {
                                            id = R.id.ll_bottom_bar;
                                            if ((LinearLayout) ViewFinder.findChild(view, R.id.ll_bottom_bar) != null) {
                                                id = R.id.ll_language_in;
                                                LinearLayout llLanguageIn = (LinearLayout) ViewFinder.findChild(view,
                                                        R.id.ll_language_in);
                                                if (llLanguageIn != null) {
                                                    id = R.id.ll_language_out;
                                                    LinearLayout llLanguageOut = (LinearLayout) ViewFinder.findChild(view,
                                                            R.id.ll_language_out);
                                                    if (llLanguageOut != null) {
                                                        id = R.id.ll_record_msg;
                                                        if ((LinearLayout) ViewFinder.findChild(view, R.id.ll_record_msg) != null) {
                                                            id = R.id.ll_record_ready;
                                                            LinearLayout llRecordReady = (LinearLayout) ViewFinder.findChild(view,
                                                                    R.id.ll_record_ready);
                                                            if (llRecordReady != null) {
                                                                id = R.id.rv_content;
                                                                CustomRecyclerView rvContent = (CustomRecyclerView) ViewFinder.findChild(view,
                                                                        R.id.rv_content);
                                                                if (rvContent != null) {
                                                                    id = R.id.tv_delay;
                                                                    TextView tvDelay = (TextView) ViewFinder.findChild(view,
                                                                            R.id.tv_delay);
                                                                    if (tvDelay != null) {
                                                                        id = R.id.tv_language_in;
                                                                        TextView tvLanguageIn = (TextView) ViewFinder.findChild(view,
                                                                                R.id.tv_language_in);
                                                                        if (tvLanguageIn != null) {
                                                                            id = R.id.tv_language_out;
                                                                            TextView tvLanguageOut = (TextView) ViewFinder.findChild(view,
                                                                                    R.id.tv_language_out);
                                                                            if (tvLanguageOut != null) {
                                                                                id = R.id.tv_record_msg;
                                                                                TextView tvRecordMsg = (TextView) ViewFinder.findChild(view,
                                                                                        R.id.tv_record_msg);
                                                                                if (tvRecordMsg != null) {
                                                                                    id = R.id.tv_record_time;
                                                                                    TextView tvRecordTime = (TextView) ViewFinder.findChild(view,
                                                                                            R.id.tv_record_time);
                                                                                    if (tvRecordTime != null) {
                                                                                        id = R.id.tv_title;
                                                                                        if ((TextView) ViewFinder.findChild(view, R.id.tv_title)
                                                                                                != null) {
                                                                                            // The arguments must keep the constructor's order.
                                                                                            // Several share a type (ImageView, LinearLayout,
                                                                                            // TextView), so a swap would still compile but bind
                                                                                            // the wrong views.
                                                                                            return new CallTranslationBinding((ConstraintLayout) view,
                                                                                                    ivAutoPlay, ivBack, ivFloatWindow, ivList,
                                                                                                    ivRecordStart, ivUnmuteOrMute, lavRecordEnd,
                                                                                                    llLanguageIn, llLanguageOut, llRecordReady,
                                                                                                    rvContent, tvDelay, tvLanguageIn, tvLanguageOut,
                                                                                                    tvRecordMsg, tvRecordTime);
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
        // This is reached only when some lookup returned null. getResourceName gives the
        // package:type/entry form, which names the missing view in the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        StatusBarUtils.setupNavigationBar(getWindow());
        StatusBarUtils.setStatusBarMode(getWindow(), true);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
        
        adapter = new MultiTypeAdapter2(3);
        
        // The layout manager is set before the adapter, so the list can lay out its first items as
        // soon as it has them.
        presenter.rvContent.setLayoutManager(new LinearLayoutManager(this));
        presenter.rvContent.setAdapter(adapter);
        // setHasFixedSize(true) tells RecyclerView that adapter changes never resize the list
        // itself, so updates skip a full relayout of the RecyclerView.
        presenter.rvContent.setHasFixedSize(true);
        // With no item animator, changed rows are redrawn in place at once, with no fade or move
        // animation between updates.
        presenter.rvContent.setItemAnimator(null);
    }

    @Override
    public final void initListener() {
        /*返回*/
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        
        /*返回*/
        presenter.ivBack.setOnClickListener(new CallTranslationClickListener(this, 0));

        /*对方语言popup*/
        presenter.llLanguageIn.setOnClickListener(new CallTranslationClickListener(this, 1));

        /*我的语言popup*/
        presenter.llLanguageOut.setOnClickListener(new CallTranslationClickListener(this, 2));
        
        /*悬浮窗*/
        presenter.ivFloatWindow.setOnClickListener(new CallTransAction(this, 2));

        /*录音*/
        presenter.ivRecordStart.setOnClickListener(new CallTransAction(this, 3));
        
        /*录音结束*/
        presenter.lavRecordEnd.setOnClickListener(new CallTransAction(this, 4));
        
        /*自动播放*/
        presenter.ivAutoPlay.setOnClickListener(new CallTransAction(this, 5));

        /*静音切换*/
        presenter.ivUnmuteOrMute.setOnClickListener(new CallTransAction(this, 0));
        
        /*聊天记录*/
        presenter.ivList.setOnClickListener(new CallTransAction(this));
    }

    @Override
    public final void initData() {
        // 语言初始化
        srcLang = Prefs.getInstance().getString("cat_lang_in", "cn");
        // The keys cat_lang_in and cat_lang_out hold language codes. If a key is missing, the
        // result is cn or en, the same as the field defaults.
        tgtLang = Prefs.getInstance().getString("cat_lang_out", "en");
        presenter.tvLanguageIn.setText(LanguageLists.getLangName(this, srcLang));
        presenter.tvLanguageOut.setText(LanguageLists.getLangName(this, tgtLang));
        
        // ViewModel 初始化和观察者设置
        initViewModel();
    }
    
    /**
     * ViewModelProvider returns the same CallTransViewModel to this activity across configuration
     * changes. Each LiveData is therefore created, and each session callback wired, only while it
     * is still null. A recreated activity just adds its own observers to the existing streams.
     * Every observer is registered with this activity as lifecycle owner, so it receives values
     * only while the activity is started and is removed when the activity is destroyed.
     */
    private void initViewModel() {
        viewModel = (CallTransViewModel) new ViewModelProvider(this).get(CallTransViewModel.class);
        
        // 设置各种观察者
        if (viewModel.statusLiveData == null) {
            viewModel.statusLiveData = new MutableLiveData();
        }
        viewModel.statusLiveData.observe(this, new CallTranslationObserver(this, 0));
        if (viewModel.durationLiveData == null) {
            viewModel.durationLiveData = new MutableLiveData();
            // This is created only together with durationLiveData, so the session's errorCallback
            // is installed once per view model, not once per activity instance.
            CallTransObserver durationObserver = new CallTransObserver(viewModel, 1);
            viewModel.session.errorCallback = durationObserver;
        }
        viewModel.durationLiveData.observe(this, new CallTranslationCallback(this, 1));
        // These two streams come from getters rather than null-checked fields, so this method
        // never creates them itself.
        viewModel.getRecordingState().observe(this, new CallTranslationHandler(this, 1));
        viewModel.getConnectionState().observe(this, new CallTranslationCallback(this, 2));
        if (viewModel.stateLiveData == null) {
            viewModel.stateLiveData = new MutableLiveData();
        }
        viewModel.stateLiveData.observe(this, new CallTranslationObserver(this, 1));
        if (viewModel.levelLiveData == null) {
            viewModel.levelLiveData = new MutableLiveData();
        }
        viewModel.levelLiveData.observe(this, new CallTranslationHandler(this, 2));
        
        // 触发回调
        triggerInitialCallbacks();
    }

    /**
     * 触发初始回调
     */
    private void triggerInitialCallbacks() {
        // This runs last in initViewModel, after every observer is attached. Each session callback
        // is optional and skipped when null. partialCallback receives the session's current
        // enabled flag, and finalCallback always receives TRUE.
        ModelManager manager = viewModel.session;
        ValueCallback stateCallback = manager.partialCallback;
        if (stateCallback != null) {
            stateCallback.onValue(manager.enabled);
        }
        ValueCallback readyCallback = viewModel.session.finalCallback;
        if (readyCallback != null) {
            readyCallback.onValue(Boolean.TRUE);
        }
    }

    /**
     * The method is static and takes the activity explicitly, so any code holding an activity
     * reference can switch the screen to its idle layout. INVISIBLE, unlike GONE, keeps the hidden
     * views' space, so the layout does not shift when they are shown again.
     */
    public static void showIdleState(CallTranslationActivity activity) {
        activity.presenter.ivRecordStart.setVisibility(View.VISIBLE);       // 录音按钮可见
        activity.presenter.lavRecordEnd.setVisibility(View.INVISIBLE);      // 录音结束动画隐藏
        activity.presenter.llRecordReady.setVisibility(View.VISIBLE);       // 准备录音状态
        activity.presenter.rvContent.setVisibility(View.INVISIBLE);
        activity.presenter.tvRecordMsg.setText(R.string.ai_click_start);    // 提示文本
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing only logs the shared worker. The worker is not stopped here, so it keeps its
        // state until the next onResume resets it.
        LogUtil2.log(VoiceConstants.worker);
    }

    @Override
    public final void onResume() {
        super.onResume();
        
        AudioWorker worker = VoiceConstants.worker;
        // reset runs before start, so each resume starts the worker from a fresh state. The worker
        // is a static shared with other screens; ConvTranslationActivity starts the same instance.
        worker.reset();
        worker.start();
        
        LogUtil2.log(VoiceConstants.worker);
    }

    /**
     * type picks which current code is marked: SRC reads srcLang, and any other direction reads
     * tgtLang. The local adapter is a separate list adapter for the popup and shadows the adapter
     * field that drives the message list.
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
        
        String lang = type == LanguageDirection.SRC ? srcLang : tgtLang;
        for (LanguageListItem info : (ArrayList<LanguageListItem>) list) {
            // Every item has its flag set on each opening, so no mark from an earlier opening
            // survives. Only items whose code equals the current one are marked, and if the code
            // is not in the list, nothing is marked.
            info.setIsSelect(info.getLang().equals(lang));
        }
        
        adapter.submitList(list);
        
        /*添加侦听*/
        adapter.listener = new Request2(this, popupWindow, type, 6);
        
        int[] location = new int[2];
        // getLocationInWindow fills x and then y of the anchor's top-left corner in window
        // coordinates. Adding the anchor height places the popup's top edge on the anchor's bottom
        // edge. For example, an anchor at (40, 300) with height 96 opens the popup at (40, 396),
        // since NO_GRAVITY makes those values offsets from the window's top-left.
        anchor.getLocationInWindow(location);

        /*设置 BubbleLayout 的三角偏移*/
        contentView.setArrowDirection(ArrowDirection.TOP);
        // Both directions use the same 65dp arrow offset on this screen. It is converted through
        // DisplayUtil.dpToPx so the offset follows screen density.
        contentView.setArrowPosition(DisplayUtil.dpToPx(this, 65.0F));

        /*显示 Popup*/
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0],
                anchor.getHeight() + location[1]);
    }
}
