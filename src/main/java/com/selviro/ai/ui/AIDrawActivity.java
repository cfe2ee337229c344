/*
 * Drives the AI drawing screen: createPresenter inflates and checks the layout, initView sets up
 * the result list, initData reports an entry event, links the shared AudioViewModel's resources
 * and executor to two LiveData streams and loads cached history, and initListener wires the
 * buttons. sendPrompt refuses while a chat is in progress and otherwise adds the prompt and a
 * generating placeholder. The listening panel is hidden by resetUi, which onStop runs after
 * stopping the resources. Three static helpers fill and show the reused tip and permission
 * dialogs.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.music.ActivityRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeEditText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.util.HashMap;

import databinding.AiDrawBinding;

import helper.DelayedTask;
import app.toast.ToastUtils;

import app.callback.AIDrawClickListener;
import app.callback.AIDrawChatHandler;
import app.callback.AIDrawTask;
import app.adapter.MultiTypeAdapter2;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.PermissionDialog;
import app.ui.dialog.ConfirmListener;
import app.audio.FeatureLog;
import app.viewmodel.AudioViewModel;
import app.viewmodel.AsrCallback;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import statusbar.StatusBarUtils;

import app.util.StringUtils;

import androidx.lifecycle.ViewModelProvider;

public class AIDrawActivity extends BaseActivity<AiDrawBinding> {
    /**
     * 绘图适配器
     */
    public MultiTypeAdapter2 adapter;

    /**
     * Shared by showTipDialog and the three-argument showPermissionDialog; both refill its icon,
     * cancel flag, title, message and callback before showing it.
     */
    public final CommonMessageDialog tipDialog = new CommonMessageDialog();

    public final PermissionDialog permissionDialog = new PermissionDialog();

    public long lastTime;

    public AudioViewModel viewModel;

    /**
     * Main-looper handler, so posted work runs on the UI thread; resetUi removes hideTask from it
     * so a pending hide cannot fire afterwards.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final DelayedTask refreshTask = new DelayedTask(22, this);

    public final ActivityRunnable hideTask = new ActivityRunnable(5, this);

    public static final int STATE_IDLE = 0;


    /**
     * Resources stop before resetUi hides the listening panel, so leaving the screen ends the
     * session and clears the listening state together.
     */
    @Override
    public final void onStop() {
        super.onStop();
        viewModel.resources.stop();
        resetUi();
    }


    /**
     * Each LiveData is built only while null and its listener registered at that moment, so a view
     * model surviving recreation is wired once while each new activity attaches its own
     * lifecycle-bound observers.
     */
    @Override
    public final void initData() {
        // 埋点
        com.bumptech.glide.manager.r_2 tracker = StringUtils.analytics;
        // The entry event carries a count of 1 and is sent only when this check on the tracker
        // passes.
        if (tracker.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) tracker.d, "ai_painting_enter", map);
        }
        viewModel = (AudioViewModel) new ViewModelProvider(this).get(AudioViewModel.class);
        if (viewModel.listLive == null) {
            viewModel.listLive = new MutableLiveData();
            viewModel.resources.setChatListener(new AsrCallback(viewModel, 0));
        }
        // A separate AIDrawChatHandler instance is also set as the adapter listener in
        // initListener.
        viewModel.listLive.observe(this, new AIDrawChatHandler(this));
        if (viewModel.asrLive == null) {
            viewModel.asrLive = new MutableLiveData();
            // asrLive is fed from the executor rather than from the resources, through the
            // AsrCallback with index 1.
            viewModel.executor.setListener(new AsrCallback(viewModel, 1));
        }
        viewModel.asrLive.observe(this, new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(3, this));
        // The cached drawing history is loaded here; resources are stopped in onStop.
        viewModel.resources.loadCache();
    }

    /**
     * Relies on adapter having been created by initView; otherwise the adapter.listener assignment
     * throws a NullPointerException.
     */
    @Override
    public final void initListener() {
        // 导航
        presenter.ivBack.setOnClickListener(new AIDrawClickListener(this, 0));
        // 清除
        presenter.ivClear.setOnClickListener(new AIDrawClickListener(this, 1));
        // 发送AI绘图
        presenter.ivSend.setOnClickListener(new AIDrawTask(this, 0));
        adapter.listener = new AIDrawChatHandler(this);
        presenter.ivListen.setOnClickListener(new AIDrawTask(this, 1));
        // 停止识别
        presenter.lavListen.setOnClickListener(new AIDrawTask(this, 2));
    }

    /**
     * Removing the item animator makes list changes redraw without change animations, and
     * setHasFixedSize(true) tells RecyclerView that adapter changes do not resize it.
     */
    @Override
    public final void initView() {
        // 设置显示沉浸式状态栏
        StatusBarUtils.setImmersive(getWindow());
        // 设置状态栏字体颜色深色
        StatusBarUtils.setDarkFont(getWindow(), true);

        // Its listener is attached later, in initListener.
        adapter = new MultiTypeAdapter2(0);
        a0_2.o(presenter.rvConv);
        presenter.rvConv.setAdapter(adapter);
        presenter.rvConv.setHasFixedSize(true);
        presenter.rvConv.setItemAnimator(null);
    }

    /**
     * 发送AI绘图提示词
     *
     * @param prompt 绘图提示词
     */
    public final void sendPrompt(String prompt) {
        // A running chat blocks the send with a toast and leaves the input text as it was, so the
        // prompt can be resent later.
        if (viewModel.resources.isChatting()) {
            FeatureLog.logError(tag, "session not finished");
            ToastUtils.show(this, getString(R.string.ai_running_tip));
            return;
        }

        // Ids join a one-digit prefix, the current milliseconds and the prompt's hashCode; prompt
        // "cat" has hashCode 98262, so at time 7000 the question id is "1700098262" and the answer
        // id "0700098262" if both clock reads return the same time.
        String questionId = String.valueOf(1) + System.currentTimeMillis() + prompt.hashCode();
        // 发送消息插入消息
        if (viewModel.resources.chat(questionId, prompt)) {
            String answerId = String.valueOf(0) + System.currentTimeMillis() + prompt.hashCode();
            // The prompt goes in with type 0 under the 0-prefixed id, then the generating
            // placeholder with type 1 under the question id; here the placeholder is added for
            // every store type.
            viewModel.resources.updateMessage(0, answerId, prompt);
            String generatingText = ToastUtils.context.getString(R.string.generating_content);
            viewModel.resources.updateMessage(1, questionId, generatingText);
            // 清空输入框
            presenter.etInput.setText("");
        }
    }

    /**
     * 显示权限弹窗
     */
    /** Asks with the tip dialog before a permission is requested; confirming runs the callback. */
    public static void showPermissionDialog(AIDrawActivity activity, String message, ConfirmListener callback) {
        // iconRes and showCancel are set on every call because this dialog object is shared with
        // showTipDialog and may still hold values from an earlier show.
        CommonMessageDialog dialog = activity.tipDialog;
        // An already added dialog is left as is, since showing the same fragment instance again
        // throws IllegalStateException.
        if (dialog.isAdded()) return;
        dialog.iconRes = 0;
        dialog.showCancel = true;
        dialog.title = activity.getString(R.string.ai_tip);
        dialog.message = message;
        dialog.callback = callback;
        dialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    /**
     * Uses the separate permission dialog with the permission_hint title and sets no callback, so
     * only the title and message are filled.
     */
    public static void showPermissionDialog(AIDrawActivity activity, String message) {
        if (activity.permissionDialog.isAdded()) return;
        activity.permissionDialog.title = activity.getString(R.string.permission_hint);
        activity.permissionDialog.message = message;
        activity.permissionDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }

    /**
     * Deselects the listen button, hides the listening panel and cancels the pending hideTask so
     * it cannot run after the panel is already gone.
     */
    public final void resetUi() {
        presenter.ivListen.setSelected(false);
        presenter.llListen.setVisibility(View.GONE);
        handler.removeCallbacks(hideTask);
    }

    /**
     * Same filling steps as the three-argument showPermissionDialog on the same tipDialog; the
     * listener passed as handler becomes the dialog's callback.
     */
    public static void showTipDialog(AIDrawActivity activity, String message, ConfirmListener handler) {
        if (activity.tipDialog.isAdded()) return;
        activity.tipDialog.iconRes = 0;
        activity.tipDialog.showCancel = true;
        activity.tipDialog.title = activity.getString(R.string.ai_tip);
        activity.tipDialog.message = message;
        activity.tipDialog.callback = handler;
        activity.tipDialog.show(activity.getSupportFragmentManager(), activity.tag);
    }


    /**
     * Inflated without a parent; the root has to be a ConstraintLayout for the binding cast.
     */
    @Override
    public final ViewBinding createPresenter() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_draw, null, false);
        // 逐个查找必需的子视图，缺失时记录其ID并抛出异常
        int id = R.id.cl_title_bar;
        // The title bar, bottom bar, model warning and title are checked for presence only; id
        // names the view under lookup so a failure points at the first one missing.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.et_input;
            ShapeEditText etInput = (ShapeEditText) ViewFinder.findChildViewById(view, R.id.et_input);
            if (etInput != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_clear;
                    ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                    if (ivClear != null) {
                        id = R.id.iv_listen;
                        ImageView ivListen = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_listen);
                        if (ivListen != null) {
                            id = R.id.iv_send;
                            ImageView ivSend = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_send);
                            if (ivSend != null) {
                                id = R.id.lav_listen;
                                LottieAnimationView lavListen = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_listen);
                                if (lavListen != null) {
                                    id = R.id.ll_bottom_bar;
                                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                        id = R.id.ll_listen;
                                        LinearLayout llListen = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_listen);
                                        if (llListen != null) {
                                            id = R.id.rv_conv;
                                            RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_conv);
                                            if (rvConv != null) {
                                                id = R.id.tv_ai_model_warn;
                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_ai_model_warn) != null) {
                                                    id = R.id.tv_time;
                                                    TextView tvTime = (TextView) ViewFinder.findChildViewById(view, R.id.tv_time);
                                                    if (tvTime != null) {
                                                        id = R.id.tv_title;
                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                            // Argument order has to follow AiDrawBinding's
                                                            // constructor: root, input, back, clear, listen,
                                                            // send, listening animation, listening panel, list
                                                            // and time views.
                                                            return new AiDrawBinding((ConstraintLayout) view, etInput, ivBack,
                                                                    ivClear, ivListen, ivSend, lavListen, llListen, rvConv,
                                                                    tvTime);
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
        // getResourceName turns the id of the failing lookup into its full resource name for the
        // exception text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
