/*
 * Screen listing device categories. initData requests the category list from ApiClient with a
 * CallbackHandler bound to this activity. setupAdapter wraps the categories list in a
 * DeviceCategoryAdapter on the RecyclerView, with ProductCategoryObserver handling selection. The
 * back arrow only finishes the activity.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import adapter.DeviceCategoryAdapter;
import api.ApiClient;
import databinding.NewProductReleaseBinding;
import app.user.viewmodel.ContentViewModel;

import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists device categories from the API. Selecting one is handled by ProductCategoryObserver.
 */
public class NewProductReleaseActivity extends BaseActivity<NewProductReleaseBinding> {
    public static final int NO_VALUE = 0;

    public ContentViewModel viewModel;
    /**
     * Starts empty rather than null, so setupAdapter can always pass it to the adapter, even
     * before any API data exists.
     */
    public List categories = new ArrayList<>();



    @Override
    public final void initData() {


        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);




        // The request is enqueued asynchronously. viewModel is obtained above, but the reply goes
        // to the handler holding the activity.
        ApiClient.getInstance().getCategories().enqueue(new CallbackHandler(13, this));
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v ->{
            finish();
        });
    }

    @Override
    public final void initViews() {


        com.umeng.analytics.pro.a0_2.o(binding.rvCategoryList);
    }

    @Override
    public final ViewBinding createBinding() {
        // Four ids are checked and only the arrow and list are kept; title_bar and tv_title must
        // still exist, and the first missing one throws a NullPointerException with its name.
        View view = getLayoutInflater().inflate(R.layout.activity_new_product_release, null, false);
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(view, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.rv_category_list;
            RecyclerView rvCategoryList = ViewBindings.findChildViewById(view, id);
            if (rvCategoryList == null) {
                break missingId;
            }
            id = R.id.title_bar;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.<TextView>findChildViewById(view, id) == null) {
                break missingId;
            }
            // Here the arrow comes before the root, unlike the other bindings, so the argument
            // order must match this binding's own constructor.
            return new NewProductReleaseBinding(ivArrow, (ConstraintLayout) view, rvCategoryList);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }





    /**
     * Static, taking the activity explicitly, so the network callback can call it. Both listeners
     * are separate ProductCategoryObserver instances on the same owner.
     */
    public static void setupAdapter(NewProductReleaseActivity owner) {
        // Each call builds a fresh adapter from owner.categories and replaces the RecyclerView's
        // current one; owner.binding must already exist.
        DeviceCategoryAdapter adapter = new DeviceCategoryAdapter(owner.categories, 0);
        adapter.selectedDevice = new ProductCategoryObserver(owner);
        adapter.tag = new ProductCategoryObserver(owner);
        owner.binding.rvCategoryList.setAdapter(adapter);
    }
}
