/*
 * Shows one call transcription record, with an original-text tab, a summary tab, audio playback
 * controls and a way to request a summary. initData reads the record id from the intent, registers
 * CallTransObserver instances on four LiveData of the view model, and then asks the repository for
 * the record by that id. requestSummary sends the stored transcript either to an Azure chat
 * completion through ChatGptApi or to the Ifly text summary service, choosing by
 * AppConfig.instance.openAzureGpt, and shows a loading dialog that cannot be cancelled. selectTab
 * switches between the list view and the scroll view, and onDestroy stops and releases the player.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;

import app.api.ChatGptApi;
import api.IflyApi;

import app.ui.AudioPlayer;

import androidx.viewbinding.ViewBinding;

import app.callback.CallSummaryMenuClickListener;
import app.callback.CallSummaryTask;
import app.callback.CallTransObserver;
import app.callback.CallTransSummaryCallback;
import app.callback.CallTransSummaryPlayerListener;
import app.callback.SeekBarChangeListener;

import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.core.AppConfig;
import app.core.RepositoryHolder;

import databinding.CallTransSummaryBinding;

import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;

import app.audio.FeatureLog;

import androidx.lifecycle.ViewModelProvider;

import statusbar.StatusBarUtils;

import app.util.StringUtils;

import app.viewmodel.CallTransSummaryViewModel;
import app.viewmodel.GptSummaryCallback;
import app.viewmodel.SummaryCallback;

import views.ViewFinder;

/**
 * 通话转写总结
 */
public class CallTransSummaryActivity extends BaseActivity<CallTransSummaryBinding> {

	public static final int DEFAULT_FLAG = 0;

	/**
	 * The dialogs are created once per activity and reused; each show is guarded by isAdded or by
	 * the request flow.
	 */
	public final LoadingDialog loadingDialog = new LoadingDialog();
	public final CommonEditDialog editDialog = new CommonEditDialog();
	public final CommonMessageDialog resultDialog = new CommonMessageDialog();
	/**
	 * Created with the activity; initView attaches a listener to it and onDestroy stops and
	 * releases it.
	 */
	public final AudioPlayer mediaPlayerHelper = new AudioPlayer(23);
	public MultiTypeAdapter2 adapter;
	public CallTransSummaryViewModel viewModel;
	/**
	 * Set by selectTab to the last tab requested; only 1 and 2 change which view is visible.
	 */
	public int currentTab;

	@Override
	public final ViewBinding createPresenter() {
		View view = getLayoutInflater().inflate(R.layout.ai_activity_call_trans_summary, null, false);
		// id follows each lookup, so the exception names the first missing view, for example
		// R.id.sb_progress if the seek bar is absent.
		int id = R.id.cl_title_bar;
		// cl_title_bar, fl_content and ll_bottom_bar are only checked for presence and are not
		// kept in the binding.
		if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
			id = R.id.fl_content;
			if (ViewFinder.findChildViewById(view, R.id.fl_content) != null) {
				id = R.id.iv_back;
				ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
				if (ivBack != null) {
					id = R.id.iv_copy;
					ImageView ivCopy = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_copy);
					if (ivCopy != null) {
						id = R.id.iv_more;
						ImageView ivMore = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_more);
						if (ivMore != null) {
							id = R.id.iv_play_or_pause;
							ImageView ivPlayOrPause = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_play_or_pause);
							if (ivPlayOrPause != null) {
								id = R.id.ll_bottom_bar;
								if (ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
									id = R.id.ll_control_bar;
									LinearLayout llControlBar = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_control_bar);
									if (llControlBar != null) {
										id = R.id.rv_content;
										RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
										if (rvContent != null) {
											id = R.id.sb_progress;
											SeekBar sbProgress = (SeekBar) ViewFinder.findChildViewById(view, R.id.sb_progress);
											if (sbProgress != null) {
												id = R.id.sv_summary;
												ScrollView svSummary = (ScrollView) ViewFinder.findChildViewById(view, R.id.sv_summary);
												if (svSummary != null) {
													id = R.id.tv_duration;
													TextView tvDuration = (TextView) ViewFinder.findChildViewById(view, R.id.tv_duration);
													if (tvDuration != null) {
														id = R.id.tv_now_duration;
														TextView tvNowDuration = (TextView) ViewFinder.findChildViewById(view, R.id.tv_now_duration);
														if (tvNowDuration != null) {
															id = R.id.tv_summary;
															TextView tvSummary = (TextView) ViewFinder.findChildViewById(view, R.id.tv_summary);
															if (tvSummary != null) {
																id = R.id.tv_text_origin;
																TextView tvTextOrigin = (TextView) ViewFinder.findChildViewById(view,
																		R.id.tv_text_origin);
																if (tvTextOrigin != null) {
																	id = R.id.tv_text_summary;
																	TextView tvTextSummary = (TextView) ViewFinder.findChildViewById(view,
																			R.id.tv_text_summary);
																	if (tvTextSummary != null) {
																		id = R.id.tv_title;
																		TextView tvTitle = (TextView) ViewFinder.findChildViewById(view,
																				R.id.tv_title);
																		if (tvTitle != null) {
																			// The root cast requires the layout root to be a
																			// ConstraintLayout.
																			return new CallTransSummaryBinding((ConstraintLayout) view, ivBack,
																					ivCopy, ivMore, ivPlayOrPause, llControlBar, rvContent, sbProgress,
																					svSummary, tvDuration, tvNowDuration, tvSummary, tvTextOrigin,
																					tvTextSummary, tvTitle);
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
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void initData() {
		// A missing "id" extra yields -1, and the method then returns before creating the view
		// model, so viewModel stays null and nothing is observed or queried.
		long recordId = getIntent().getLongExtra("id", -1L);
		if (recordId == -1L) {
			return;
		}
		CallTransSummaryViewModel model = (CallTransSummaryViewModel) new ViewModelProvider(this)
				.get(CallTransSummaryViewModel.class);
		viewModel = model;
		// Each LiveData that the view model has not yet created is created here, so observe never
		// receives null; the summary LiveData comes from getSummary() instead.
		if (model.chatItemsLiveData == null) {
			model.chatItemsLiveData = new MutableLiveData();
		}
		// The index passed to each CallTransObserver decides which LiveData it handles, using 0
		// for the chat items, 1 for the title, 2 for the summary and 3 for the time.
		model.chatItemsLiveData.observe(this, new CallTransObserver(this, 0));
		viewModel.getSummary().observe(this, new CallTransObserver(this, 2));
		if (viewModel.titleLiveData == null) {
			viewModel.titleLiveData = new MutableLiveData();
		}
		viewModel.titleLiveData.observe(this, new CallTransObserver(this, 1));
		if (viewModel.timeLiveData == null) {
			viewModel.timeLiveData = new MutableLiveData();
		}
		viewModel.timeLiveData.observe(this, new CallTransObserver(this, 3));
		// All four observers are registered before the id is stored and the query starts.
		viewModel.recordId = recordId;
		FeatureLog.logDebug("CallTransSummaryViewModel", "fetchRecordInfo id = " + viewModel.recordId);
		long id = viewModel.recordId;
		if (id != -1L) {
			// The result is delivered to a dispatcher bound to the view model, which is where the
			// observed LiveData live.
			RepositoryHolder.repository.queryCallTransById(id, new MultiCallbackDispatcher(18, viewModel));
		}
	}

	@Override
	public final void initListener() {
		presenter.ivBack.setOnClickListener(new CallSummaryMenuClickListener(this, 0));
		presenter.ivCopy.setOnClickListener(new CallSummaryMenuClickListener(this, 1));
		// Tapping the original-text tab switches the view directly to tab 1.
		presenter.tvTextOrigin.setOnClickListener(v -> selectTab(1));
		presenter.tvTextSummary.setOnClickListener(new CallSummaryTask(this, 0));
		presenter.ivMore.setOnClickListener(new CallSummaryMenuClickListener(this, 2));
		presenter.ivPlayOrPause.setOnClickListener(new CallSummaryTask(this,1));
		presenter.sbProgress.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 0));
	}

	@Override
	public final void initView() {
		StatusBarUtils.setTransparentStatusBar(getWindow());
		StatusBarUtils.setLightStatusBar(getWindow(), true);
		adapter = new MultiTypeAdapter2(3);
		a0_2.o(presenter.rvContent);
		presenter.rvContent.setAdapter(adapter);
		presenter.rvContent.setHasFixedSize(true);
		// 默认选中原文
		selectTab(1);
		CallTransSummaryPlayerListener playerListener = new CallTransSummaryPlayerListener(this);
		// The listener built on this activity is stored in the player's second field, linking
		// playback events to this screen.
		mediaPlayerHelper.second = playerListener;
	}

	/**
	 * 显示结果对话框
	 *
	 * @param success 是否成功 true 成功
	 * @param message 提示语
	 */
	public static void showResultDialog(CallTransSummaryActivity activity, boolean success, String message) {
		// If the result dialog is already showing, the new result is dropped rather than queued.
		if (activity.resultDialog.isAdded()) {
			return;
		}

		// The icon follows success, showing the success drawable for true and the failure drawable
		// for false.
		activity.resultDialog.iconRes = success ? R.drawable.ai_ic_success :
				R.drawable.ai_ic_failed;
		activity.resultDialog.message = message;
		activity.resultDialog.showCancel = false;
		activity.resultDialog.show(activity.getSupportFragmentManager(), activity.tag);
	}

	/**
	 * 发起请求生成摘要
	 */
	public static void requestSummary(CallTransSummaryActivity activity) {
		CallTransSummaryViewModel viewModel = activity.viewModel;
		// The callback is built before the empty check, so an empty transcript creates it but
		// never uses it.
		CallTransSummaryCallback callback = new CallTransSummaryCallback(activity, 0);
		// With an empty transcript (as StringUtils judges it), no dialog is shown and no request
		// is sent.
		if (StringUtils.isEmpty(viewModel.transcript)) {
			return;
		}
		if (AppConfig.instance.openAzureGpt) {
			// The loading dialog cannot be cancelled, so the user cannot dismiss it while the
			// request is pending.
			activity.loadingDialog.setCancelable(false);
			activity.loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
			// The loading tip is updated only on this branch.
			callback.updateLoadingTip(0);

			// The system message is added before the user message, so the role instruction comes
			// first in the conversation.
			ArrayList<ChatGptMessages> conversationHistory = new ArrayList<>();
			String systemPrompt = "You are a master of summarization";
			ChatGptMessages sys = new ChatGptMessages("system", systemPrompt);

			// The transcript is appended right after the colon with no separator; for a transcript
			// of "Hello", the prompt ends with "language):Hello".
			String userPrompt = "To summarize the following(Use source language):" + viewModel.transcript;
			ChatGptMessages user = new ChatGptMessages("user", userPrompt);

			conversationHistory.add(sys);
			conversationHistory.add(user);

			ChatCompletionsAzureRequestBody requestBody = new ChatCompletionsAzureRequestBody();
			requestBody.setMessages(conversationHistory);
			// enqueue returns at once, and GptSummaryCallback later receives the response together
			// with the view model and the activity callback.
			ChatGptApi
					.getService()
					.chatCompletions("2024-02-15-preview", requestBody)
					.enqueue(new GptSummaryCallback(viewModel, callback));

		} else {
			// state is reset to 0 only on this branch, before the request is sent.
			viewModel.state = 0;
			activity.loadingDialog.setCancelable(false);
			activity.loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
			ArrayList<ParagraphInfo> paragraphInfoList = new ArrayList<>();
			ParagraphInfo paragraphInfo = new ParagraphInfo();
			// The whole transcript is sent as a single paragraph.
			paragraphInfo.setWs(viewModel.transcript);
			paragraphInfoList.add(paragraphInfo);
			IflyTextSummaryRequest request;
			// recordNote is passed as the language only for "cn" and the six listed codes.
			// Anything else, including null (equals on the literal avoids a NullPointerException),
			// falls back to "en", so "de" is sent as "en".
			if ("cn".equals(viewModel.recordNote)) {
				request =
						new IflyTextSummaryRequest(viewModel.recordNote, paragraphInfoList);
			} else if ("en".equals(viewModel.recordNote) || "ko".equals(viewModel.recordNote) ||
					"ru".equals(viewModel.recordNote) || "es".equals(viewModel.recordNote)
					|| "fr".equals(viewModel.recordNote) || "ja".equals(viewModel.recordNote)) {
				request = new IflyTextSummaryRequest(viewModel.recordNote, paragraphInfoList);
			} else {
				// 不支持的语言按英文处理
				request = new IflyTextSummaryRequest("en", paragraphInfoList);
			}

			// The summary result arrives asynchronously in SummaryCallback, together with the view
			// model and the activity callback.
			IflyApi.getService().textSummary(request).enqueue(new SummaryCallback(viewModel, callback, 0));
		}
	}

	/**
	 * 更新选中的Tab
	 *
	 * @param tab 1 原文，2 摘要
	 */
	public final void selectTab(int tab) {
		// currentTab is stored even for values other than 1 or 2, which clear both tab selections
		// and leave the visibility unchanged.
		currentTab = tab;
		// Both tabs are deselected first, so exactly one ends up selected for tab 1 or tab 2.
		presenter.tvTextOrigin.setSelected(false);
		presenter.tvTextSummary.setSelected(false);
		switch (tab) {
			case 1:
				presenter.tvTextOrigin.setSelected(true);
				presenter.rvContent.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the hidden view in the layout while it is not
				// shown.
				presenter.svSummary.setVisibility(View.INVISIBLE);
				break;
			case 2:
				presenter.tvTextSummary.setSelected(true);
				presenter.rvContent.setVisibility(View.INVISIBLE);
				presenter.svSummary.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Playback is stopped before the player is released, and this runs on every destroy,
		// including configuration changes.
		mediaPlayerHelper.stopPlayback();
		mediaPlayerHelper.release();
	}

}
