/*
 * Shows the products of one category in a two-column grid. initViews reads category_id and
 * category_name from the launching intent, sets the title, and sets up the grid with spacing.
 * initData asks ApiClient for that category's products with a CallbackHandler bound to this
 * activity. The arrow finishes the screen.
 */
package com.selviro.velbevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import api.ApiClient;
import databinding.ProductListBinding;
import decoration.SpaceItemDecoration;
import app.user.viewmodel.ContentViewModel;

import com.selviro.lib.util.DisplayUtil;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;

public class ProductListActivity extends BaseActivity<ProductListBinding> {

    /**
     * Assigned only in initViews; it is null when the intent carries no category_id, and then no
     * request is made.
     */
    public String categoryId;

    @Override
    public final void initData() {
        ContentViewModel viewModel = new ViewModelProvider(this).get(ContentViewModel.class);


        // 使用 API 获取产品列表
        if (categoryId != null) {
            // initData depends on initViews having already assigned categoryId; if it has not, the
            // check above skips the request.
            ApiClient.getInstance().getProducts(categoryId)
                    .enqueue(new CallbackHandler(14,this));
        }
    }

    @Override
    public final void initListeners() {

        binding.ivArrow.setOnClickListener(v -> finish());
    }

    @Override
    public final void initViews() {
        // 获取传递的分类ID和名称
        categoryId = getIntent().getStringExtra("category_id");
        String categoryName = getIntent().getStringExtra("category_name");

        // 设置标题
        if (categoryName != null) {
            // Without a category name, the title keeps the layout's own text.
            binding.tvTitle.setText(categoryName);
        }

        // 设置RecyclerView布局管理器
        binding.rvProductList.setLayoutManager(new GridLayoutManager(this, 2));
        
        // 添加间距装饰
        int spacing = DisplayUtil.dpToPx(this, 20);
        // The spacing is 20 dp converted to pixels for the current display, and the same
        // decoration applies to every grid cell.
        binding.rvProductList.addItemDecoration(new SpaceItemDecoration(spacing, 0));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_product_list, null, false);
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(view, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.rv_product_list;
            RecyclerView rvProductList = ViewBindings.findChildViewById(view, id);
            if (rvProductList == null) {
                break missingId;
            }
            id = R.id.title_bar;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; title_bar is checked but not bound, and the
            // first missing id throws a NullPointerException naming it.
            return new ProductListBinding(ivArrow, tvTitle, (ConstraintLayout) view, rvProductList);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
