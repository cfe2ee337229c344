/*
 * Support screen that lists stores in a vertical RecyclerView. createBinding checks that the
 * arrow, list, title bar and title exist, and keeps only the arrow and the list. initViews
 * attaches a ChatStoreAdapter, and initData requests the store list, whose response is handled
 * asynchronously by a CallbackHandler bound to this activity. The back arrow only finishes the
 * activity.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import api.ApiClient;
import app.adapter.ChatStoreAdapter;
import databinding.SupportBinding;
import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public class SupportActivity extends BaseActivity<SupportBinding> {

    public ChatStoreAdapter adapter;

    @Override
    public final ViewBinding createBinding() {
        // Each id assignment comes before its lookup, so the thrown message names the first view
        // that is absent.
        View view = getLayoutInflater().inflate(R.layout.activity_support, null, false);
        int id = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (ivArrow != null) {
            id = R.id.rv_store_list;
            RecyclerView rvStoreList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_store_list);
            if (rvStoreList != null) {
                id = R.id.title_bar;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                    id = R.id.tv_title;
                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                        return new SupportBinding(ivArrow, (ConstraintLayout) view, rvStoreList);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v -> {
            finish();
        });

    }

    @Override
    public final void initViews() {
        binding.rvStoreList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatStoreAdapter(1);
        binding.rvStoreList.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        // enqueue returns at once and the result arrives later in the CallbackHandler, so this
        // method puts nothing on screen by itself.
        ApiClient.getInstance().getStoreList().enqueue(new CallbackHandler(15, this));
    }
}
