/*
 * Shows the white-noise list as a two-column grid. createBinding builds the view binding,
 * initViews lays out the grid, and initData fetches the list through an activity-scoped
 * ContentViewModel whose LiveData feeds a WhiteNoiseListObserver.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import databinding.WhiteNoiseListBinding;
import decoration.SpaceItemDecoration;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import app.user.viewmodel.ContentViewModel;
import views.ViewFinder;

public class WhiteNoiseListActivity extends BaseActivity<WhiteNoiseListBinding> {

    public ContentViewModel      viewModel;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with no parent, so its root becomes the binding's root view.
        View view = getLayoutInflater().inflate(R.layout.activity_white_noise_list, null, false);
        // missingId is moved forward before each lookup, so if a lookup returns null the thrown
        // exception names that first missing view. title_bar and tv_title are only checked for
        // presence and are not passed to the binding.
        int missingId = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (ivArrow != null) {
            missingId = R.id.rv_white_noise_list;
            RecyclerView rvWhiteNoiseList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_white_noise_list);
            if (rvWhiteNoiseList != null) {
                missingId = R.id.title_bar;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                    missingId = R.id.tv_title;
                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                        return new WhiteNoiseListBinding(ivArrow, (ConstraintLayout) view, rvWhiteNoiseList);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Two cells per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(50, 0));
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(ContentViewModel.class);
        // The observer is attached before loadWhiteNoiseList runs. It is bound to this activity's
        // lifecycle, so it stops receiving updates once the activity is destroyed.
        viewModel.whiteNoiseList.observe(this, new WhiteNoiseListObserver(this));
        viewModel.loadWhiteNoiseList();
    }

    @Override
    public final void initListeners() {
        // The back arrow only finishes the activity; there is no state to hand back.
        binding.ivBack.setOnClickListener(v -> finish());
    }
}
