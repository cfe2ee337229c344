/*
 * Shows the stored entries of one interpretation record in a list. The record id comes from the
 * launching intent. createPresenter inflates the layout and checks every required view, stopping
 * at the first one that is missing. initView sets up the list, and initData subscribes to the view
 * model's item LiveData. initData then runs a repository query on the repository's executor, and
 * its callback is bound to the view model, which is how results reach the observer. initListener
 * reads presenter, so the binding must exist before it runs.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;

import androidx.viewbinding.ViewBinding;

import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import app.core.EntityQueryTask;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;

import databinding.ActivitySimulInterpShowBinding;

import app.ui.dialog.CommonMessageDialog;

import app.callback.SimulInterpShowClickListener;

import androidx.lifecycle.ViewModelProvider;

import statusbar.StatusBarUtils;

import app.viewmodel.SimulInterpViewModel;

import views.ViewFinder;

public class SimulInterpShowActivity extends BaseActivity<ActivitySimulInterpShowBinding> {
    public MultiTypeAdapter2 adapter;
    public SimulInterpViewModel viewModel;
    public final CommonMessageDialog helper = new CommonMessageDialog();
    public long recordId;


    @Override
    public final ViewBinding createPresenter() {
        // The view is inflated without a parent, so its root ConstraintLayout becomes the binding
        // root.
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp_show, null, false);
        // id always holds the view being checked, so the exception below names the first one
        // missing. For example, if the title bar exists but iv_back does not, id is iv_back when
        // the checks stop.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_clear;
                ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                if (ivClear != null) {
                    id = R.id.rv_content;
                    RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
                    if (rvContent != null) {
                        id = R.id.tv_title;
                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                            // The title bar and title text are only checked to exist; only the
                            // root, the two icons and the list are stored in the binding.
                            return new ActivitySimulInterpShowBinding((ConstraintLayout) view, ivBack, ivClear, rvContent);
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
        // -1 means the extra is missing; in that case viewModel stays null and no query is issued.
        final long id = getIntent().getLongExtra("id", -1L);
        if (id == -1L) {
            return;
        }
        recordId = id;
        viewModel = (SimulInterpViewModel) new ViewModelProvider(this).get(SimulInterpViewModel.class);
        // The LiveData is created only when absent, so an existing instance keeps its data.
        if (viewModel.itemsLiveData == null) {
            viewModel.itemsLiveData = new MutableLiveData();
        }
        // The observer is tied to this activity's lifecycle, so updates stop when the activity is
        // destroyed.
        viewModel.itemsLiveData.observe(this, new MultiCallbackDispatcher(12, this));
        SimulInterpViewModel model = viewModel;
        TranscriptRepository repository = RepositoryHolder.repository;
        MultiCallbackDispatcher callback = new MultiCallbackDispatcher(25, model);
        // The task runs on the repository's executor, not the main thread, and hands its result to
        // the callback bound to the view model.
        EntityQueryTask task = new EntityQueryTask(repository, callback, recordId, 0);
        TranscriptRepository.executor.execute(task);
    }

    @Override
    public final void initListener() {
        //设置点击事件
        presenter.ivBack.setOnClickListener(new SimulInterpShowClickListener(this, 0));
        // The integer argument is the only thing that tells the two listeners apart.
        presenter.ivClear.setOnClickListener(new SimulInterpShowClickListener(this, 1));
    }

    @Override
    public final void initView() {
        StatusBarUtils.setTransparent(getWindow());
        StatusBarUtils.setLightMode(getWindow(),true);
        adapter = new MultiTypeAdapter2(11);
        a0_2.o(presenter.rvContent);
        presenter.rvContent.setAdapter(adapter);
    }

    public static final int UNSET_ID = 0;
}
