/*
 * Shows the list of call transcription records. initView creates the adapter and attaches it to
 * the RecyclerView, and initData obtains the view model and observes its listLive. On every
 * resume, onResume queues a query task on TranscriptRepository.executor with a callback bound to
 * that view model, so the list is reloaded each time the screen comes back. initListener sets
 * adapter.listener, so it needs the adapter that initView creates to exist already.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.datepicker.s_2;
import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.callback.CallbackDispatcher;
import app.core.EntityListQueryTask;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;

import databinding.CallTransInfoBinding;

import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.LangSelectDialog;
import app.ui.dialog.LoadingDialog;

import androidx.lifecycle.ViewModelProvider;

import statusbar.StatusBarUtils;

import app.viewmodel.CallTransInfoListCallback;
import app.viewmodel.CallTransInfoListViewModel;

import views.ViewFinder;

/**
 * 通话转写列表界面
 */
public class CallTransInfoListActivity extends BaseActivity<CallTransInfoBinding> {

	public static final int DEFAULT_FLAG = 0;
	public MultiTypeAdapter2 adapter;
	public CallTransInfoListViewModel viewModel;


	public final CommonMessageDialog dialog = new CommonMessageDialog();

	public CallTransInfoListActivity() {
		new LoadingDialog();
		new CommonEditDialog();
		new LangSelectDialog();
	}

	@Override
	public final ViewBinding createPresenter() {
		// Same pattern as the other screens: id follows each lookup so the exception names the
		// first missing view.
		View view = getLayoutInflater().inflate(R.layout.ai_activity_call_trans_list, null, false);
		int id = R.id.cl_title_bar;
		// cl_title_bar and tv_title are only checked for presence and are not kept in the binding.
		if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
			id = R.id.iv_back;
			ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
			if (ivBack != null) {
				id = R.id.ll_no_record;
				LinearLayout llNoRecord = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_no_record);
				if (llNoRecord != null) {
					id = R.id.rv_content;
					RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
					if (rvContent != null) {
						id = R.id.tv_title;
						if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
							// In this binding the root comes third among the arguments, unlike the
							// root-first order in the other bindings.
							return new CallTransInfoBinding(ivBack, llNoRecord, (ConstraintLayout) view, rvContent);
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
		CallTransInfoListViewModel model = (CallTransInfoListViewModel) new ViewModelProvider(this)
				.get(CallTransInfoListViewModel.class);
		viewModel = model;
		// listLive is created here if the view model has not created it yet, so observe is never
		// called on null.
		if (model.listLive == null) {
			model.listLive = new MutableLiveData();
		}
		// Observing with this activity as the lifecycle owner means updates are delivered only
		// while it is at least started, and the observer is removed when it is destroyed.
		model.listLive.observe(this, new MultiCallbackDispatcher(6, this));

	}

	@Override
	public final void initListener() {
		presenter.ivBack.setOnClickListener(new s_2(8, this));
		// adapter must already be non-null here; if initListener ran before initView, this line
		// would throw NullPointerException.
		adapter.listener = new CallbackDispatcher(21, this);
	}

	@Override
	public final void initView() {
		StatusBarUtils.setTransparentStatusBar(getWindow());
		StatusBarUtils.setLightStatusBar(getWindow(), true);
		adapter = new MultiTypeAdapter2(4);

		a0_2.o(presenter.rvContent);
		// Declares that adapter changes do not resize the RecyclerView itself, which spares it
		// from re-measuring on each update.
		presenter.rvContent.setHasFixedSize(true);
		presenter.rvContent.setAdapter(adapter);


	}

	@Override
	public final void onResume() {
		super.onResume();
		// Each resume builds a new callback and task, so records changed on another screen show up
		// on return.
		CallTransInfoListViewModel model = this.viewModel;
		TranscriptRepository repository = RepositoryHolder.repository;
		CallTransInfoListCallback callback = new CallTransInfoListCallback(model, 0);
		EntityListQueryTask task = new EntityListQueryTask(repository, callback, 1);
		// The query is handed to the repository's shared executor rather than run inline, and its
		// result comes back through the callback into the view model.
		TranscriptRepository.executor.execute(task);
	}

}
