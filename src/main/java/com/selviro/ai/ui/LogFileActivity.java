/*
 * Shows the log files from FeatureLog's log directory with that directory's path above the list.
 * Files whose name contains "remote" are left out, and the rest are sorted with SortComparator(16)
 * before going to logAdapter. initView creates logAdapter and attaches its CallbackDispatcher
 * listener. Because initData submits to logAdapter, initView must have run first.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.s_2;
import com.umeng.analytics.pro.a0_2;
import com.selviro.ai.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.io.File;
import java.util.ArrayList;

import statusbar.StatusBarUtils;

import lb.LogFileBinding;

import app.callback.CallbackDispatcher;

import common.SortComparator;

import app.callback.ActivityAction;

import app.adapter.MultiTypeAdapter2;

import app.audio.FeatureLog;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

/**
 * Lists local log files, newest order decided by SortComparator, with back and clear actions.
 */
public final class LogFileActivity extends BaseActivity<LogFileBinding> {

    public static final int NO_VALUE = 0;
    public MultiTypeAdapter2 logAdapter;

    public LogFileActivity() {
    }

    @Override
    public final ViewBinding createPresenter() {
        View view = this.getLayoutInflater().inflate(R.layout.activity_log_file, null, false);
        // Each required child is looked up in turn; missingId names the first one not found
        int missingId = R.id.cl_title_bar;
        // cl_title_bar and tv_title are only checked for presence, and the root is cast to
        // LinearLayout for this binding, not ConstraintLayout.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.iv_clear;
                ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                if (ivClear != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        missingId = R.id.tv_path;
                        TextView tvPath = (TextView) ViewFinder.findChildViewById(view, R.id.tv_path);
                        if (tvPath != null) {
                            missingId = R.id.tv_title;
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                return new LogFileBinding((LinearLayout) view, ivBack, ivClear, recyclerView, tvPath);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The raw list is cast to ArrayList<File> in the loop below, so every element must be a
        // File or the iteration throws ClassCastException.
        ArrayList files = FeatureLog.listLogFiles();

        this.presenter.tvPath.setText("Dir：" + FeatureLog.getLogDir());
        ArrayList<File> arrayList = new ArrayList<>();
        for (File file : (ArrayList<File>) files) {
            // Case-sensitive substring match: remote_1.log and app-remote.txt are skipped, while
            // Remote.log and app.log are kept.
            if (file.getName().contains("remote")) continue;
            arrayList.add(file);
        }
        // The filtered list is a new ArrayList, so sorting it leaves the list returned by
        // FeatureLog in its original order.
        arrayList.sort(new SortComparator(16));
        this.logAdapter.submitList(arrayList);
    }

    @Override
    public final void initListener() {
        this.presenter.ivBack.setOnClickListener(new s_2(10, this));
        this.presenter.ivClear.setOnClickListener(new ActivityAction(this, 2));
    }

    @Override
    public final void initView() {
        StatusBarUtils.transparentStatusBar(this.getWindow());
        // Created here because initData submits to it and needs it to exist already.
        this.logAdapter = new MultiTypeAdapter2(8);
        this.logAdapter.listener = new CallbackDispatcher(26, this);
        a0_2.o(this.presenter.recyclerView);
        this.presenter.recyclerView.setAdapter(this.logAdapter);
    }
}
