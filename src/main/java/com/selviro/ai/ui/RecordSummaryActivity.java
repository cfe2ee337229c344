/*
 * Shows one recording as a transcript list or a generated summary, switching between a
 * RecyclerView and a scrolling summary text. createPresenter inflates the layout and stops with an
 * exception naming the first absent view. initData reads a record id, registers observers on the
 * view model's LiveData and asks the repository to load that record, with the answer routed to the
 * view model. Taps go to callback objects built with the activity. requestSummary sends the stored
 * transcript to one of two remote summarizers, chosen by a global flag, behind a loading dialog.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.adapter.MultiTypeAdapter2;

import app.api.ChatGptApi;
import api.IflyApi;

import app.callback.RecordPlayerCallback;
import app.callback.RecordSummaryAction;
import app.callback.RecordSummaryCallback;
import app.callback.RecordSummaryClickListener;
import app.callback.RecordSummaryObserver;
import app.callback.SeekBarChangeListener;

import app.core.AppConfig;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;

import databinding.RecordSummaryBinding;

import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.audio.FeatureLog;

import app.ui.AudioPlayer;

import statusbar.StatusBarUtils;

import app.util.StringUtils;

import app.viewmodel.ChatGptSummaryCallback;
import app.viewmodel.RecordSummaryTextCallback;
import app.viewmodel.RecordSummaryViewModel;

import views.ViewFinder;

public class RecordSummaryActivity extends BaseActivity<RecordSummaryBinding> {

    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    // 1：转写详情 2：摘要
    public int currentTab;

    /**
     * Assigned only by initData, and only when the intent carries an id other than -1;
     * requestSummary reads it through this field.
     */
    public RecordSummaryViewModel viewModel;

    public final LoadingDialog loadingDialog = new LoadingDialog();
    public final CommonEditDialog optionsDialog = new CommonEditDialog();
    public final CommonMessageDialog resultDialog = new CommonMessageDialog();

    public MultiTypeAdapter2 adapter;
    /**
     * Receives the activity's RecordPlayerCallback through its field second in initView, and is
     * stopped and released in onDestroy.
     */
    public final AudioPlayer audioPlayer = new AudioPlayer(23);

    @Override
    public final ViewBinding createPresenter() {
        // Inflated with no parent and attachToRoot false; the root must be a ConstraintLayout
        // because it is cast for the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_record_summary, null, false);
        // Each step stores the id it is about to look up before testing it, so a break leaves
        // missingId naming the first view that was not found.
        int missingId;
        bind:
        {
            missingId = R.id.cl_title_bar;
            // The title bar, content frame and bottom bar are only checked for presence; they are
            // not passed into the binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) == null) {
                break bind;
            }
            missingId = R.id.fl_content;
            if ((FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_content) == null) {
                break bind;
            }
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack == null) {
                break bind;
            }
            missingId = R.id.iv_copy;
            ImageView ivCopy = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_copy);
            if (ivCopy == null) {
                break bind;
            }
            missingId = R.id.iv_more;
            ImageView ivMore = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_more);
            if (ivMore == null) {
                break bind;
            }
            missingId = R.id.iv_play_or_pause;
            ImageView ivPlayOrPause = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play_or_pause);
            if (ivPlayOrPause == null) {
                break bind;
            }
            missingId = R.id.ll_bottom_bar;
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) == null) {
                break bind;
            }
            missingId = R.id.ll_control_bar;
            LinearLayout llControlBar = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_control_bar);
            if (llControlBar == null) {
                break bind;
            }
            missingId = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
            if (rvContent == null) {
                break bind;
            }
            missingId = R.id.sb_progress;
            SeekBar sbProgress = (SeekBar) ViewFinder.findChildViewById(view, R.id.sb_progress);
            if (sbProgress == null) {
                break bind;
            }
            missingId = R.id.sv_summary;
            ScrollView svSummary = (ScrollView) ViewFinder.findChildViewById(view, R.id.sv_summary);
            if (svSummary == null) {
                break bind;
            }
            missingId = R.id.tv_duration;
            TextView tvDuration = (TextView) ViewFinder.findChildViewById(view, R.id.tv_duration);
            if (tvDuration == null) {
                break bind;
            }
            missingId = R.id.tv_now_duration;
            TextView tvNowDuration = (TextView) ViewFinder.findChildViewById(view, R.id.tv_now_duration);
            if (tvNowDuration == null) {
                break bind;
            }
            missingId = R.id.tv_summary;
            TextView tvSummary = (TextView) ViewFinder.findChildViewById(view, R.id.tv_summary);
            if (tvSummary == null) {
                break bind;
            }
            missingId = R.id.tv_text_origin;
            TextView tvTextOrigin = (TextView) ViewFinder.findChildViewById(view, R.id.tv_text_origin);
            if (tvTextOrigin == null) {
                break bind;
            }
            missingId = R.id.tv_text_summary;
            TextView tvTextSummary = (TextView) ViewFinder.findChildViewById(view, R.id.tv_text_summary);
            if (tvTextSummary == null) {
                break bind;
            }
            missingId = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
            if (tvTitle == null) {
                break bind;
            }
            // Arguments must follow RecordSummaryBinding's constructor order; the six TextViews
            // share a type, so a swapped pair would still compile and bind the wrong widgets.
            return new RecordSummaryBinding((ConstraintLayout) view, ivBack, ivCopy, ivMore, ivPlayOrPause,
                    llControlBar, rvContent, sbProgress, svSummary, tvDuration, tvNowDuration, tvSummary,
                    tvTextOrigin, tvTextSummary, tvTitle);
        }
        // Reached only through a break; for example, if iv_copy is absent, missingId still holds
        // R.id.iv_copy and the exception names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // -1 is the default when the extra is absent; with it the method stops before the view
        // model is fetched, so no observers are registered and nothing is loaded.
        long id = getIntent().getLongExtra("id", -1L);
        if (id == -1L) {
            return;
        }

        // 绑定记录级ViewModel (以id为查询关键)
        viewModel = (RecordSummaryViewModel) new ViewModelProvider(this).get(RecordSummaryViewModel.class);

        // 绑定转写分段响应
        if (viewModel.segmentsLive == null) {
            // ViewModelProvider(this) returns the same view model after a configuration change, so
            // this LiveData is created once and a re-created activity receives its latest value
            // when it observes.
            viewModel.segmentsLive = new MutableLiveData<>();
        }
        // With the activity as lifecycle owner, values are delivered only while it is at least
        // started, and the observer is removed on destroy.
        viewModel.segmentsLive.observe(this, new RecordSummaryObserver(this, 0));

        // 绑定摘要结果响应
        viewModel.getSummaryLive().observe(this, new RecordSummaryObserver(this, 2));

        // 绑定标题
        if (viewModel.titleLive == null) {
            viewModel.titleLive = new MutableLiveData<>();
        }
        viewModel.titleLive.observe(this, new RecordSummaryObserver(this, 1));

        // 绑定时长
        if (viewModel.durationLive == null) {
            viewModel.durationLive = new MutableLiveData<>();
        }
        viewModel.durationLive.observe(this, new RecordSummaryObserver(this, 3));

        // 请求数据
        viewModel.recordId = id;
        FeatureLog.logDebug("RecordSummaryViewModel", "fetchRecordInfo id = " + viewModel.recordId);
        long recordId = viewModel.recordId;
        if (recordId != -1L) {
            ExecutorService executor = TranscriptRepository.executor;
            // The dispatcher is built with the view model, so the repository's answer is handed to
            // the view model rather than to the activity.
            RepositoryHolder.repository.queryRecordById(recordId,
                    new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(22, viewModel));
        }
    }

    /**
     * Listeners of the same class are told apart by the int they are built with.
     */
    @Override
    public final void initListener() {
        // 顶部导航事件
        presenter.ivBack.setOnClickListener(new RecordSummaryClickListener(this, 0));   // 返回
        presenter.ivCopy.setOnClickListener(new RecordSummaryClickListener(this, 1)); // 复制

        // 中间标签事件
        presenter.tvTextOrigin.setOnClickListener(v -> switchTab(1)); // 转写详情
        // The transcript tab calls switchTab directly, while this tap is handled by
        // RecordSummaryAction, so what it does is decided there.
        presenter.tvTextSummary.setOnClickListener(new RecordSummaryAction(this, 0)); // 摘要

        // 更多点击事件
        presenter.ivMore.setOnClickListener(new RecordSummaryClickListener(this, 2));

        // 播放开始/暂停事件
        presenter.ivPlayOrPause.setOnClickListener(new RecordSummaryAction(this, 1));

        // 播放进度条监听
        presenter.sbProgress.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 1));
    }

    @Override
    public final void initView() {
        // 状态栏配置
        StatusBarUtils.setTransparent(getWindow());
        StatusBarUtils.setLightMode(getWindow(), true);

        adapter = new MultiTypeAdapter2(9);
        a0_2.o(presenter.rvContent);
        presenter.rvContent.setAdapter(adapter);
        // Tells RecyclerView that adapter changes never alter its own size, so item changes need
        // not trigger a full layout request.
        presenter.rvContent.setHasFixedSize(true);
        
        // 默认选中转写详情
        switchTab(1);
        
        // 播放器初始化
        RecordPlayerCallback playerCallback = new RecordPlayerCallback(this);
        audioPlayer.second = playerCallback;
    }

    /**
     * Records the tab, clears both highlights, then selects one and swaps visibility: 1 shows the
     * transcript list and hides the summary, 2 does the reverse. Values other than 0, 1 and 2
     * leave both tabs unselected and visibility unchanged. INVISIBLE, not GONE, keeps the hidden
     * view's layout space.
     */
    public final void switchTab(int tab) {
        currentTab = tab;
        
        // Reset selected state
        presenter.tvTextOrigin.setSelected(false);
        presenter.tvTextSummary.setSelected(false);

        if (tab == 0) {
            throw null;
        }

        switch (tab) {
            case 1: {
                presenter.tvTextOrigin.setSelected(true);
                presenter.rvContent.setVisibility(View.VISIBLE);
                presenter.svSummary.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                presenter.tvTextSummary.setSelected(true);
                presenter.rvContent.setVisibility(View.INVISIBLE);
                presenter.svSummary.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * 提示视图
     * @param isSuccess 状态决定保存视图图标资源
     * @param message 提示文字显示内容
     */
    public static void showResultDialog(RecordSummaryActivity parent, boolean isSuccess, String message) {
        // Showing a DialogFragment that is already added throws IllegalStateException, so a
        // message arriving while one is on screen is dropped, not queued.
        if (!parent.resultDialog.isAdded()) {
            parent.resultDialog.iconRes = isSuccess ? R.drawable.ai_ic_success : R.drawable.ai_ic_failed;
            parent.resultDialog.message = message;
            parent.resultDialog.showCancel = false;
            parent.resultDialog.show(parent.getSupportFragmentManager(), parent.tag);
        }
    }

    /**
     * Returns at once when the transcript is empty. Otherwise both paths show the loading dialog,
     * then enqueue a call with one RecordSummaryCallback, so this method returns before any
     * summary exists and the response handler gets the result.
     */
    public static void requestSummary(RecordSummaryActivity activity) {
        RecordSummaryViewModel viewModel = activity.viewModel;
        RecordSummaryCallback callback = new RecordSummaryCallback(activity, 0);

        if (StringUtils.isEmpty(viewModel.transcript)) {
            return;
        }
        boolean useChatGpt = AppConfig.INSTANCE.useChatGpt;
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (useChatGpt) {
            // Non-cancelable so back presses and outside taps cannot close it while the request is
            // in flight.
            loadingDialog.setCancelable(false);
            loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
            callback.showEstimatedTime(0);
            ArrayList<ChatGptMessages> messages = new ArrayList<>();
            ChatGptMessages systemMessage = new ChatGptMessages("system", "You are a master of summarization");
            // The transcript follows the colon directly, so a transcript "Hello" yields the user
            // message "To summarize the following(Use source language):Hello"; the system message
            // is added first.
            ChatGptMessages userMessage = new ChatGptMessages("user",
                    "To summarize the following(Use source language):" + viewModel.transcript);
            messages.add(systemMessage);
            messages.add(userMessage);
            ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
            body.setMessages(messages);
            // enqueue schedules the call and returns; ChatGptSummaryCallback receives the view
            // model and this call's callback.
            ChatGptApi.getInstance().chatCompletions("2024-02-15-preview", body)
                    .enqueue(new ChatGptSummaryCallback(viewModel, callback));
        } else {
            // Only this path resets state to 0; the chat path leaves it as it was.
            viewModel.state = 0;
            loadingDialog.setCancelable(false);
            loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
            ArrayList<ParagraphInfo> paragraphs = new ArrayList<>();
            ParagraphInfo info = new ParagraphInfo();
            info.setWs(viewModel.transcript);
            paragraphs.add(info);
            // 不支持的语种默认按英文摘要
            String language = viewModel.sourceId;
            // Any code outside these seven becomes English: "de" turns into "en", and a null
            // sourceId also does, because equals on a literal returns false for null.
            if (!"cn".equals(language) && !"en".equals(language) && !"ko".equals(language)
                    && !"ru".equals(language) && !"es".equals(language) && !"fr".equals(language)
                    && !"ja".equals(language)) {
                language = "en";
            }
            IflyApi.getInstance().textSummary(new IflyTextSummaryRequest(language, paragraphs))
                    .enqueue(new RecordSummaryTextCallback(viewModel, callback, 0));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清理播放器
        audioPlayer.stopPlayback();
        // onDestroy also runs on configuration changes, so playback stops whenever this activity
        // instance goes away.
        audioPlayer.release();
    }
}
