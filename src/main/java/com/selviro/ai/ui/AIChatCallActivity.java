/*
 * Runs the AI voice call screen: createPresenter inflates and checks the call layout, initView
 * sets up the transcript list and marks the record-or-mute view selected, initData links the
 * shared SpeechViewModel's speech client to four LiveData streams and then starts the call, and
 * initListener wires back navigation and the on-screen controls. The speech client is stopped in
 * onPause. Hanging up is confirmed through showHangupDialog, which reuses one dialog object and
 * refills it on each call.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.l0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import statusbar.StatusBarUtils;

import databinding.AIChatCallBinding;

import app.callback.AIChatCallObserver;
import app.callback.AIChatCallClickListener;
import app.adapter.ChatTextAdapter;
import app.ui.dialog.CommonMessageDialog;
import app.qr.DeleteConfirmAction;
import app.viewmodel.SpeechViewModel;
import app.viewmodel.LiveDataCallback;
import app.viewmodel.StateCallback;

import androidx.lifecycle.ViewModelProvider;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

/**
 * AI电话界面
 */
public class AIChatCallActivity extends BaseActivity<AIChatCallBinding> {
    /**
     * 聊天列表适配器
     */
    public ChatTextAdapter adapter;

    /**
     * One dialog object reused for every hangup prompt; showHangupDialog refills its title,
     * message and callback each time before showing it.
     */
    public final CommonMessageDialog hangupDialog = new CommonMessageDialog();

    /**
     * Starts true, matching the record-or-mute view that initView marks selected.
     */
    public boolean isMicOn = true;

    public SpeechViewModel viewModel;

    /**
     * Registered with the back dispatcher in initListener, with this activity as its lifecycle
     * owner.
     */
    public final l0_2 backPressedCallback = new l0_2(this, 1, true);


    public static final int STATE_IDLE = 0;


    @Override
    public final ViewBinding createPresenter() {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built, so the layout's root element has to be one.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_chat_call, null, false);
        // 逐个查找必需的子视图，缺失时记录其ID并抛出异常
        int id = R.id.cl_title_bar;
        // The title bar, animation frame, loading animation and title must exist but are not kept
        // in the binding; id is reassigned before each lookup so the failure message names the
        // first missing view.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_anim;
            if ((FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_anim) != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_call_avatar;
                    ImageView ivCallAvatar = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_call_avatar);
                    if (ivCallAvatar != null) {
                        id = R.id.lav_call_animation;
                        LottieAnimationView lavCallAnimation = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_call_animation);
                        if (lavCallAnimation != null) {
                            id = R.id.lav_call_loading;
                            if ((LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_call_loading) != null) {
                                id = R.id.rv_conv;
                                RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_conv);
                                if (rvConv != null) {
                                    id = R.id.tv_call_tip;
                                    TextView tvCallTip = (TextView) ViewFinder.findChildViewById(view, R.id.tv_call_tip);
                                    if (tvCallTip != null) {
                                        id = R.id.tv_subtitle;
                                        TextView tvSubtitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_subtitle);
                                        if (tvSubtitle != null) {
                                            id = R.id.tv_title;
                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                id = R.id.view_close;
                                                View viewClose = ViewFinder.findChildViewById(view, R.id.view_close);
                                                if (viewClose != null) {
                                                    id = R.id.view_record_or_mute;
                                                    View viewRecordOrMute = ViewFinder.findChildViewById(view, R.id.view_record_or_mute);
                                                    if (viewRecordOrMute != null) {
                                                        // Argument order has to match AIChatCallBinding's
                                                        // constructor: root, back, avatar, call animation,
                                                        // list, tip, subtitle, close and record-or-mute
                                                        // views.
                                                        return new AIChatCallBinding((ConstraintLayout) view, ivBack, ivCallAvatar,
                                                                lavCallAnimation, rvConv, tvCallTip, tvSubtitle, viewClose,
                                                                viewRecordOrMute);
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
        // getResourceName converts the id that was being looked up into its full resource name for
        // the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each LiveData is created only while null, and the speech client hook for it is set at that
     * moment, so a view model kept across recreation is not wired twice while the new activity
     * still adds its own lifecycle-bound observer. startAICall runs after all four observers are
     * attached, so updates from the call already have a receiver.
     */
    @Override
    public final void initData() {
        viewModel = (SpeechViewModel) new ViewModelProvider(this).get(SpeechViewModel.class);
        // 监听结果变化
        if (viewModel.resultLive == null) {
            // Unlike the other three streams, creating resultLive resets the speech client instead
            // of registering a listener on it.
            viewModel.resultLive = new MutableLiveData();
            viewModel.speechClient.reset();
        }
        viewModel.resultLive.observe(this, new AIChatCallObserver(this, 0));
        if (viewModel.stateLive == null) {
            viewModel.stateLive = new MutableLiveData();
            viewModel.speechClient.setSessionListener(new StateCallback(viewModel, 0));
        }
        viewModel.stateLive.observe(this, new AIChatCallObserver(this, 1));
        if (viewModel.listLive == null) {
            viewModel.listLive = new MutableLiveData();
            viewModel.speechClient.setChatListener(new StateCallback(viewModel, 1));
        }
        viewModel.listLive.observe(this, new AIChatCallObserver(this, 2));
        if (viewModel.errorLive == null) {
            // The chained assignment stores the new LiveData in the field and keeps a local copy,
            // which the LiveDataCallback wraps directly as the client's history listener.
            MutableLiveData errorLive = viewModel.errorLive = new MutableLiveData();
            viewModel.speechClient.setHistoryListener(new LiveDataCallback(errorLive, 0));
        }
        viewModel.errorLive.observe(this, new AIChatCallObserver(this, 3));
        // 开启监听
        viewModel.speechClient.startAICall();
    }

    /**
     * Adding the back callback with this activity as lifecycle owner lets the dispatcher enable it
     * only while the activity is at least started and remove it when the activity is destroyed.
     */
    @Override
    public final void initListener() {
        // 返回
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // 返回
        presenter.ivBack.setOnClickListener(new AIChatCallClickListener(this, 0));
        // The call animation, avatar, subtitle and record-or-mute views each get their own
        // AIChatCallClickListener index; the action for each index lives in that listener.
        presenter.lavCallAnimation.setOnClickListener(new AIChatCallClickListener(this, 1));
        presenter.ivCallAvatar.setOnClickListener(new AIChatCallClickListener(this, 2));
        presenter.tvSubtitle.setOnClickListener(new AIChatCallClickListener(this, 3));
        presenter.viewRecordOrMute.setOnClickListener(new AIChatCallClickListener(this, 4));
        // 挂断电话
        presenter.viewClose.setOnClickListener(new AIChatCallClickListener(this, 5));
    }

    /**
     * setHasFixedSize(false) lets the list resize as transcript items change, and the
     * record-or-mute view starts selected to match isMicOn being true.
     */
    @Override
    public final void initView() {
        // 设置显示沉浸式状态栏
        StatusBarUtils.setImmersive(getWindow());
        adapter = new ChatTextAdapter();
        a0_2.o(presenter.rvConv);
        presenter.rvConv.setAdapter(adapter);
        presenter.rvConv.setHasFixedSize(false);
        presenter.viewRecordOrMute.setSelected(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The speech client is stopped whenever the activity is paused, not only when it finishes.
        viewModel.speechClient.stop();
    }


    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * 退出对话框提示
     */
    public final void showHangupDialog() {
        // Returns early when the dialog is already added, since showing the same fragment instance
        // a second time throws IllegalStateException.
        if (hangupDialog.isAdded()) return;
        hangupDialog.title = getString(R.string.ai_tip);
        hangupDialog.message = getString(R.string.ai_chatting_tip);
        hangupDialog.callback = new DeleteConfirmAction(16, this);
        hangupDialog.show(getSupportFragmentManager(), tag);
    }
}
