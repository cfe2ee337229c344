/*
 * Runs the AI text chat screen: createPresenter inflates and checks the layout, initView sets up
 * the message list, initData links the shared AIChatViewModel to the screen through four LiveData
 * streams, and initListener wires the buttons to action objects that are given this activity.
 * Sending goes through sendMessage, which refuses while the chat store is still running and
 * otherwise adds the user's text plus, for a ChatModel store, a generating placeholder. The speech
 * recognition panel is hidden through stopAsrUi, which runs before text-to-speech playback and in
 * onStop. The output route, Bluetooth or speaker, is read from preferences at start and set back
 * to Bluetooth on destroy.
 */
package com.selviro.ai.ui;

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
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.util.StringUtils;

import app.language.DeviceType;
import app.speech.ChatModel;
import app.core.TtsManagerHolder;
import app.core.VoiceConstants;
import app.core.VoiceTask;
import app.audio.FeatureLog;
import app.callback.AiChatScrollRunnable;
import app.callback.AIChatActionTask;
import app.callback.AIChatConfirmListener;
import app.callback.AiChatClickListener;
import app.callback.ChatLiveDataObserver;
import app.callback.ActionCallback;
import app.adapter.ChatListAdapter;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.PermissionDialog;
import app.viewmodel.AIChatViewModel;
import app.viewmodel.TextCallback;
import app.core3.LogUtil2;
import prefs.Prefs;

import databinding.AiChatBinding;

import app.toast.ToastUtils;

import statusbar.StatusBarUtils;

import androidx.lifecycle.ViewModelProvider;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

/**
 * AI聊天界面
 */
public class AIChatActivity extends BaseActivity<AiChatBinding> {
    /**
     * 聊天列表适配器
     */
    public ChatListAdapter adapter;

    /**
     * Created once with the activity, so every show of this prompt reuses the same dialog fragment
     * object; the same holds for the two dialogs below.
     */
    public final CommonMessageDialog promptDialog = new CommonMessageDialog();

    public final CommonMessageDialog confirmDialog = new CommonMessageDialog();

    public final PermissionDialog permissionDialog = new PermissionDialog();

    public AIChatViewModel viewModel;

    public long lastTime;

    /**
     * Bound to the main looper, so posted work runs on the UI thread where views may be touched;
     * stopAsrUi removes hideAsrTask from this handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final AiChatScrollRunnable speechListener = new AiChatScrollRunnable(this, 0);

    /**
     * Removed from the handler in stopAsrUi, so a delayed hide that is still pending cannot run
     * after the panel has already been closed by other means.
     */
    public final ActivityRunnable hideAsrTask = new ActivityRunnable(4, this);


    /**
     * Reads the saved play type under the key ai_chat_play_type, falling back to
     * DeviceType.defaultPlayType when nothing is stored. For example, with no saved value the
     * default comes back, the comparison matches, and the Bluetooth icon and route are chosen; any
     * other stored value selects the speaker. Icon and audio route are switched in the same branch
     * so the button shows the route just applied.
     */
    public final void updatePlayTypeIcon() {
        int save = Prefs.getInstance().getInt("ai_chat_play_type", DeviceType.defaultPlayType);
        if (save == DeviceType.defaultPlayType) {
            presenter.ivPlayType.setImageResource(R.drawable.ai_ic_play_bt);
            VoiceConstants.worker.switchToBluetooth();
        } else {
            presenter.ivPlayType.setImageResource(R.drawable.ai_ic_play_speaker);
            VoiceConstants.worker.switchToSpeaker();
        }
    }

    public static final int STATE_IDLE = 0;


    /**
     * The chat store is stopped before the recognition panel is hidden, so leaving the screen
     * halts the session and clears the listening state together; onResume pairs with this by
     * recovering the history.
     */
    @Override
    public final void onStop() {
        super.onStop();
        viewModel.chatStore.stop();
        stopAsrUi();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, after onStop has stopped the store, so the
        // conversation is reloaded each time.
        viewModel.chatStore.recoverHistory();
    }

    /**
     * Before speaking, the recognition panel is closed and the engine stopped so playback does not
     * begin while listening is still shown; the text to speak travels inside the VoiceTask handed
     * to stopPlayback.
     */
    public final void startPlayTts(String text) {
        FeatureLog.logDebug(tag, LogUtil2.concat("startPlayTTS--->开始语音播报", text));
        stopAsrUi();
        viewModel.stopEngine();
        viewModel.stopPlayback(new VoiceTask(viewModel, 14, text));
    }

    @Override
    public final ViewBinding createPresenter() {
        // Inflated with no parent and without attaching; the root is later cast to
        // ConstraintLayout, so the layout's root element has to be one.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_chat, null, false);
        // 逐个查找必需的子视图，缺失时记录其ID并抛出异常
        int id = R.id.cl_title_bar;
        // The title bar, call icon, bottom bar, tool bar, model warning and title are only checked
        // for presence and are not handed to the binding; id is reassigned before each lookup so
        // it always names the view being searched.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.et_input;
            ShapeEditText etInput = (ShapeEditText) ViewFinder.findChildViewById(view, R.id.et_input);
            if (etInput != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_chat_call;
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_chat_call) != null) {
                        id = R.id.iv_clear;
                        ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                        if (ivClear != null) {
                            id = R.id.iv_listen;
                            ImageView ivListen = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_listen);
                            if (ivListen != null) {
                                id = R.id.iv_play_type;
                                ImageView ivPlayType = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play_type);
                                if (ivPlayType != null) {
                                    id = R.id.iv_send;
                                    ImageView ivSend = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_send);
                                    if (ivSend != null) {
                                        id = R.id.lav_listen;
                                        LottieAnimationView lavListen = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_listen);
                                        if (lavListen != null) {
                                            id = R.id.ll_bottom_bar;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                                id = R.id.ll_chat_call;
                                                LinearLayout llChatCall = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_chat_call);
                                                if (llChatCall != null) {
                                                    id = R.id.ll_listen;
                                                    LinearLayout llListen = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_listen);
                                                    if (llListen != null) {
                                                        id = R.id.ll_tool_bar;
                                                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_tool_bar) != null) {
                                                            id = R.id.rv_conv;
                                                            RecyclerView rvConv = (RecyclerView) ViewFinder.findChildViewById(view,
                                                                    R.id.rv_conv);
                                                            if (rvConv != null) {
                                                                id = R.id.tv_ai_model_warn;
                                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_ai_model_warn)
                                                                        != null) {
                                                                    id = R.id.tv_time;
                                                                    TextView tvTime = (TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_time);
                                                                    if (tvTime != null) {
                                                                        id = R.id.tv_title;
                                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title)
                                                                                != null) {
                                                                            // The binding keeps only the views passed here, in
                                                                            // this constructor order: root, input, back, clear,
                                                                            // listen, play type, send, listening animation, call
                                                                            // row, listening panel, list and time.
                                                                            return new AiChatBinding((ConstraintLayout) view, etInput,
                                                                                    ivBack, ivClear, ivListen, ivPlayType, ivSend,
                                                                                    lavListen, llChatCall, llListen, rvConv, tvTime);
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
        // Reached only when a lookup returned null; getResourceName turns the last assigned id
        // into its full resource name, so a missing send button yields a message ending in
        // id/iv_send.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each LiveData is created only while it is null, and its store or engine listener is
     * registered at that same moment, so a view model that outlives a recreated activity is wired
     * once while each new activity still attaches its own observers.
     */
    @Override
    public final void initData() {
        StringUtils.analytics.B();
        // Runs before the view model is fetched; it needs only preferences, the binding and the
        // voice worker.
        updatePlayTypeIcon();
        // ViewModelProvider hands back the same AIChatViewModel across configuration changes for
        // this activity, which is why the null checks below decide whether listeners are
        // registered again.
        viewModel = (AIChatViewModel) new ViewModelProvider(this).get(AIChatViewModel.class);
        if (viewModel.listData == null) {
            viewModel.listData = new MutableLiveData();
            viewModel.chatStore.setListener(new TextCallback(viewModel, 0));
        }
        // Observers are tied to this activity's lifecycle and stop receiving updates once it is
        // destroyed; the index argument tells the four ChatLiveDataObserver instances apart.
        viewModel.listData.observe(this, new ChatLiveDataObserver(this, 0));
        if (viewModel.loadingData == null) {
            viewModel.loadingData = new MutableLiveData();
            viewModel.chatStore.setStatusListener(new TextCallback(viewModel, 1));
        }
        viewModel.loadingData.observe(this, new ChatLiveDataObserver(this, 1));
        // Unlike the other streams, creating playStateData registers no store listener here; only
        // the LiveData itself is made.
        if (viewModel.playStateData == null) {
            viewModel.playStateData = new MutableLiveData();
        }
        viewModel.playStateData.observe(this, new ChatLiveDataObserver(this, 2));
        if (viewModel.errorData == null) {
            viewModel.errorData = new MutableLiveData();
            // The speech engine callback is registered together with errorData, so it is set up only
            // once per ViewModel, like the other listeners.
            viewModel.speechEngine.setListener(new ActionCallback(22, viewModel));
        }
        viewModel.errorData.observe(this, new ChatLiveDataObserver(this, 3));
    }

    /**
     * Relies on adapter having been created in initView; if this ran first, the adapter.presenter
     * assignment would throw a NullPointerException.
     */
    @Override
    public final void initListener() {
        // 返回
        presenter.ivBack.setOnClickListener(new AiChatClickListener(this, 0));
        // 清除
        presenter.ivClear.setOnClickListener(new AiChatClickListener(this, 1));
        // 发送
        presenter.ivSend.setOnClickListener(new AIChatActionTask(this, 0));
        // 语音识别
        presenter.ivListen.setOnClickListener(new AIChatActionTask(this, 1));
        // 停止识别
        presenter.lavListen.setOnClickListener(new AIChatActionTask(this, 2));
        // adapter确认按钮
        adapter.presenter = new AIChatConfirmListener(AIChatActivity.this);
        // 语音播报模式切换
        presenter.ivPlayType.setOnClickListener(new AIChatActionTask(this, 3));
        // 电话按钮
        presenter.llChatCall.setOnClickListener(new AIChatActionTask(this, 4));
    }

    /**
     * Removing the item animator makes list updates redraw without change animations, and
     * setHasFixedSize(true) tells RecyclerView that adapter changes do not alter its own size.
     */
    @Override
    public final void initView() {
        // 设置显示沉浸式状态栏
        StatusBarUtils.setImmersive(getWindow());
        // 设置状态栏字体颜色深色
        StatusBarUtils.setDarkFont(getWindow(), true);

        adapter = new ChatListAdapter();
        a0_2.o(presenter.rvConv);
        presenter.rvConv.setAdapter(adapter);
        presenter.rvConv.setHasFixedSize(true);
        presenter.rvConv.setItemAnimator(null);
    }

    /**
     * 停止识别UI
     */
    public final void stopAsrUi() {
        // Each step resets one part of the listening state: input editable again, listen button
        // unselected, panel gone and any pending hide cancelled; calling it with the panel already
        // hidden leaves the same end state.
        FeatureLog.logDebug(tag, "stopASRUI--->关闭语音识别UI");
        presenter.etInput.setEnabled(true);
        presenter.ivListen.setSelected(false);
        presenter.llListen.setVisibility(View.GONE);
        handler.removeCallbacks(hideAsrTask);
    }

    /**
     * 发送聊天内容
     *
     * @param prompt 消息
     */
    public final void sendMessage(String prompt) {
        // A running session blocks the send with a toast and leaves the input text untouched, so
        // the same prompt can be sent again once the session ends.
        if (viewModel.chatStore.isRunning()) {
            FeatureLog.logError(tag, "session not finished");
            ToastUtils.show(this, getString(R.string.ai_running_tip));
            return;
        }
        // Ids join a one-digit prefix, the current milliseconds and the prompt's hashCode; for
        // prompt "hi" (hashCode 3329) at time 5000 this gives "150003329", and the answer id below
        // "050003329" if the clock has not moved between the two reads. A negative hashCode puts a
        // minus sign in the middle.
        String questionId = String.valueOf(1) + System.currentTimeMillis() + prompt.hashCode();
        // 发送消息插入消息
        if (viewModel.chatStore.hasCache(questionId, prompt)) {
            String answerId = String.valueOf(0) + System.currentTimeMillis() + prompt.hashCode();
            // The user's prompt is stored with type 0 under the 0-prefixed id.
            viewModel.chatStore.addMessage(0, answerId, prompt);

            // Only a ChatModel store gets the generating placeholder, stored with type 1 under the
            // 1-prefixed question id; any other store shows just the prompt.
            if (viewModel.chatStore instanceof ChatModel) {
                // 插入正在生成的占位消息
                String generatingText = ToastUtils.context.getString(R.string.generating_content);
                viewModel.chatStore.addMessage(1, questionId, generatingText);
            }
            // 清空输入框
            presenter.etInput.setText("");
            // Called with null here, whereas startPlayTts passes a VoiceTask carrying the text to
            // speak.
            viewModel.stopPlayback(null);
        }
    }

    /**
     * Clears the listener on the shared TTS manager and returns audio to Bluetooth, the route
     * updatePlayTypeIcon uses for the default play type.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        TtsManagerHolder.manager.setListener(null);
        VoiceConstants.worker.switchToBluetooth();
    }
}
