/*
 * Lists the user's past feedback entries in a RecyclerView. initData requests the feedback list
 * through the view model's api and gives the reply to a UserActionCallback that wraps a
 * CallbackDispatcher holding this activity. initViews sets up a MultiTypeAdapter over the records
 * list and gives it a UiCallbackDispatcher as its payload. The binding also keeps an empty-state
 * layout alongside the list.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;
import app.callback.CallbackDispatcher;
import app.user.viewmodel.UserActionCallback;
import app.user.viewmodel.UserViewModel;
import databinding.FeedbackRecordViewBinding;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.util.ArrayList;
import views.ViewFinder;
import androidx.lifecycle.ViewModelProvider;

public class FeedbackRecordActivity extends BaseActivity<FeedbackRecordViewBinding> {

    /**
     * The adapter is built over this same list object, so what the adapter shows comes from this
     * list.
     */
    public final ArrayList records = new ArrayList<>();
    public MultiTypeAdapter adapter;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_feedback_record, null, false);
        int id;
        // Every required child view is looked up in turn; the first missing one is reported after the block
        missingId:
        {
            // Lookups stop at the first missing view, and the title views are only checked for
            // presence and not kept.
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivArrow == null) break missingId;
            id = R.id.ll_empty;
            LinearLayout llEmpty = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llEmpty == null) break missingId;
            id = R.id.rv_feedback_list;
            RecyclerView rvFeedbackList = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvFeedbackList == null) break missingId;
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) break missingId;
            // The root view is the third constructor argument here, after the arrow and the
            // empty-state layout.
            return new FeedbackRecordViewBinding(ivArrow, llEmpty, (ConstraintLayout) view, rvFeedbackList);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The ViewModel is scoped to this activity and is only held locally, for the single list
        // request.
        UserViewModel viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        CallbackDispatcher callback = new CallbackDispatcher(25,this);
        // The request reply goes to a UserActionCallback with code 1, and that callback wraps the
        // dispatcher built with code 25 and this activity.
        viewModel.api.getFeedbackList().enqueue(new UserActionCallback(callback, 1));


    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v -> finish());
    }

    @Override
    public final void initViews() {
        // A vertical LinearLayoutManager has to be set, or the RecyclerView lays out no items.
        binding.rvFeedbackList.setLayoutManager(new LinearLayoutManager(this));
        adapter= new MultiTypeAdapter(records,0);
        binding.rvFeedbackList.setAdapter(adapter);
        // The payload is set after the adapter is attached to the list, and it holds a
        // UiCallbackDispatcher with code 5 and this activity.
        adapter.payload = new UiCallbackDispatcher(5,this);
    }

    public static final int DEFAULT_CODE = 0;
}
