/*
 * Shows a list of saved interpretation records in a RecyclerView. initView creates the adapter and
 * initListener then sets its listener, so initView has to run first or adapter is still null. On
 * every resume a query task built with the repository and a callback holding the view model is put
 * on TranscriptRepository.executor. The screen observes the view model's summaryText LiveData
 * through a SimulInterpListObserver, and another instance of that class handles adapter events.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.s_2;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.adapter.MultiTypeAdapter2;

import app.core.EntityListQueryTask;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;

import databinding.SimulInterpListBinding;

import app.callback.SimulInterpListObserver;

import androidx.lifecycle.ViewModelProvider;

import statusbar.StatusBarUtils;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.TextSummaryViewModel;

public class SimulInterpListActivity extends BaseActivity<SimulInterpListBinding> {

    public static final int DEFAULT_FLAG = 0;
    public MultiTypeAdapter2 adapter;
    public TextSummaryViewModel viewModel;

    @Override
    public final ViewBinding createPresenter() {
        // Only ivBack, rvContent and the root go into the binding; cl_title_bar and tv_title are
        // checked for presence only.
        View root = getLayoutInflater().inflate(R.layout.activity_simul_interp_list, null, false);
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
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(root, id);
            if (rvContent == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                break missingId;
            }
            // The constructor takes ivBack first and the root second, unlike the other screens'
            // bindings.
            return new SimulInterpListBinding(ivBack, (ConstraintLayout) root, rvContent);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(TextSummaryViewModel.class);
        // Created only once per view model, which survives configuration changes, so observers
        // re-attach to the same LiveData.
        if (viewModel.summaryText == null) {
            viewModel.summaryText = new MutableLiveData();
        }
        viewModel.summaryText.observe(this, new SimulInterpListObserver(this));
    }

    @Override
    public final void initListener() {
        presenter.ivBack.setOnClickListener(new s_2(12, this));
        // Needs the adapter created in initView; if this ran first, adapter would still be null.
        adapter.listener = new SimulInterpListObserver(this);
    }

    @Override
    public final void initView() {
        StatusBarUtils.transparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);

        adapter = new MultiTypeAdapter2(10);
        a0_2.o(presenter.rvContent);
        presenter.rvContent.setAdapter(adapter);
        // Declares that the RecyclerView's size does not depend on the adapter's contents.
        presenter.rvContent.setHasFixedSize(true);
    }

    @Override
    public final void onResume() {
        // Querying on every resume refreshes the list each time the screen returns to the
        // foreground, not only on first creation.
        super.onResume();
        // Reload the list on the repository's background executor.
        TranscriptRepository repository = RepositoryHolder.repository;
        com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher loadTask = new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(24, viewModel);
        // The query task is given the repository and the callback built from the view model, with
        // 0 as its final argument.
        EntityListQueryTask queryTask = new EntityListQueryTask(repository, loadTask, 0);
        TranscriptRepository.executor.execute(queryTask);
    }
}
