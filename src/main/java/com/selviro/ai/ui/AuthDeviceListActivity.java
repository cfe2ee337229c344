/*
 * Shows the current user's list of authorized devices. On each resume, `onResume` fetches the list
 * for the stored user id and passes the response to a `CallbackHandler` holding the activity's
 * `StateViewModel`. `AuthDeviceObserver` watches that view model's `stateData`, and another
 * `AuthDeviceObserver` is set as the adapter's listener. `initView` creates the adapter that
 * `initListener` wires, so `initView` must run first.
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
import com.selviro.velbevan.ui.CallbackHandler;
import com.velbevan.audio.R;

import api.ApiClient;
import app.config.EqConstants;

import statusbar.StatusBarUtils;

import databinding.AuthDeviceListBinding;

import app.callback.AuthDeviceObserver;
import app.adapter.MultiTypeAdapter2;
import app.viewmodel.StateViewModel;

import androidx.lifecycle.ViewModelProvider;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public class AuthDeviceListActivity extends BaseActivity<AuthDeviceListBinding> {
    public static final int defaultMode = 0;
    public StateViewModel viewModel;
    public MultiTypeAdapter2 adapter;

    @Override
    public final ViewBinding createPresenter() {
        // Same hand binding as the other screen. `id` tracks the view being checked, so the
        // exception names the first missing one.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_auth_device_list, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.rv_content;
                RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
                if (rvContent != null) {
                    id = R.id.tv_no_record;
                    TextView tvNoRecord = (TextView) ViewFinder.findChildViewById(view, R.id.tv_no_record);
                    if (tvNoRecord != null) {
                        id = R.id.tv_title;
                        // The title bar and title are only checked for presence; the binding does
                        // not keep them.
                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                            return new AuthDeviceListBinding((ConstraintLayout) view, ivBack, rvContent, tvNoRecord);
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
        // The provider is scoped to this activity, so the same view model comes back after a
        // configuration change.
        this.viewModel = new ViewModelProvider(this).get(StateViewModel.class);
        StateViewModel stateViewModel = this.viewModel;

        // The LiveData is created only when absent, so a view model kept across recreation keeps
        // its last value. A new observer then receives that value at once.
        if (stateViewModel.stateData == null) {
            stateViewModel.stateData = new MutableLiveData<>();
        }

        // Observing with the activity as lifecycle owner delivers updates only while it is at
        // least started, and it detaches on destroy.
        stateViewModel.stateData.observe(this, new AuthDeviceObserver(this));
    }

    @Override
    public final void initListener() {
        this.presenter.ivBack.setOnClickListener(new s_2(7, this));
        // `adapter` is assigned in `initView`, which must have run before this.
        this.adapter.listener = new AuthDeviceObserver(this);
    }

    @Override
    public final void initView() {
        StatusBarUtils.transparent(this.getWindow());
        StatusBarUtils.setStatusBarLightMode(this.getWindow(), true);
        a0_2.o(this.presenter.rvContent);
        this.adapter = new MultiTypeAdapter2(2);
        this.presenter.rvContent.setAdapter(this.adapter);
        this.presenter.rvContent.setHasFixedSize(true);
        this.presenter.rvContent.setItemAnimator(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        StateViewModel stateViewModel = this.viewModel;
        // The request is asynchronous through `enqueue`. Because it is made in `onResume`,
        // returning to this screen always requests a fresh list.
        ApiClient.getService().fetchAuthDeviceList(EqConstants.instance.getUserInfo().getUid())
                .enqueue(new CallbackHandler(4, stateViewModel));
    }
}
