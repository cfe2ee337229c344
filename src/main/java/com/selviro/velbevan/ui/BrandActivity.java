/*
 * Shows either a single help panel or a three-page swipeable guide, depending on the "title" extra
 * of the launching intent. In guide mode a ViewPager2 is filled from a list of BrandPage items,
 * and a row of dot indicators is built to match the page count, with the first dot marked
 * selected. The guide's next-step button opens DeviceScanActivity for a result, and a result code
 * of 1 closes this screen too. On every resume the screen closes itself when the stored
 * "is_first_open" flag is true or the battery display helper is disabled. createBinding inflates
 * the layout and throws if any required child view is absent.
 */
package com.selviro.velbevan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import adapter.BrandPageAdapter;
import app.adapter.MultiTypeAdapter;
import databinding.BrandBinding;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.data.BrandPage;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.velbevan.audio.R;
import battery.BatteryDisplayHelper;

import java.util.ArrayList;
import views.ViewFinder;

public class BrandActivity extends BaseActivity<BrandBinding> {
    /**
     * Guide pages in display order. The adapter and the indicator loop both read this list, so the
     * dot count equals the page count. It is assigned only in guide mode.
     */
    public ArrayList pages;
    public static final int DEFAULT_INDEX = 0;
    /**
     * One ImageView dot per page, in the same order as pages, so the dot at index i belongs to
     * page i.
     */
    public ArrayList indicators;

    public BrandActivity() {
        new MultiTypeAdapter(1);
    }

    @Override
    public final void initViews() {
        String strTitle = getIntent().getStringExtra("title");
        // Only the exact string "1" selects the help panel; any other value shows the guide.
        if (strTitle.equals("1")) {
            binding.viewPager.setVisibility(View.GONE);
            binding.llBottom.setVisibility(View.GONE);
            binding.titleHelp.setVisibility(View.VISIBLE);
            // In help mode the only action closes the screen, and no pages or indicators are
            // created, so both lists stay null.
            binding.tvNextStep1.setOnClickListener(v -> {
                finish();
            });
        } else {
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.VISIBLE);
            binding.titleHelp.setVisibility(View.GONE);

            binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

            // Each page has the same image, a page label from "1" to "3" and three texts loaded
            // from string resources.
            pages = new ArrayList<>();
            pages.add(new BrandPage(R.drawable.ml_img_help_1, "1", getString(R.string.ml_content_1), getString(R.string.ml_content_2), getString(R.string.ml_content_3)));
            pages.add(new BrandPage(R.drawable.ml_img_help_1, "2", getString(R.string.ml_headline), getString(R.string.ml_search_devices), getString(R.string.ml_scanning_device)));
            pages.add(new BrandPage(R.drawable.ml_img_help_1, "3", getString(R.string.ml_my_device), getString(R.string.ml_next_step), getString(R.string.ml_ok)));

            BrandPageAdapter adapter = new BrandPageAdapter(pages);
            binding.viewPager.setAdapter(adapter);

            indicators = new ArrayList<>();
            // Cleared first so that running initViews again does not append a second set of dots.
            binding.llIndicators.removeAllViews();
            for (int i = 0; i < pages.size(); i++) {
                ImageView indicator = new ImageView(this);
                int size = (int) getResources().getDimension(R.dimen.indicator_size);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // Each dot gets half its size as margin on both sides, so neighbouring dots sit
                // one full dot size apart. With a size of 8 px, each dot gets 4 px left and right,
                // and the gap between two dots is 8 px.
                params.setMargins(size / 2, 0, size / 2, 0);
                indicator.setLayoutParams(params);
                // The pager starts on page 0, so only the first dot starts out selected.
                if (i == 0) {
                    indicator.setImageResource(R.drawable.bg_indicator_selected);
                } else {
                    indicator.setImageResource(R.drawable.bg_indicator_unselected);
                }
                indicators.add(indicator);
                binding.llIndicators.addView(indicator);
            }
            // Page-change events go to a callback that holds this activity, which gives it access
            // to the pages and indicators fields.
            binding.viewPager.registerOnPageChangeCallback(new BrandPageChangeCallback(this));
            binding.tvNextStep.setOnClickListener(v -> {
                // Request code 1 is the one matched in onActivityResult.
                startActivityForResult(new Intent(this, DeviceScanActivity.class), 1);
            });
        }
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public final void initData() {
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_brand, null, false);
        // id reported when a required child view is missing
        int viewId;
        // Each lookup stores its id in viewId before the null check, so a break out of this block
        // leaves viewId naming the first missing view, and the exception below reports it. Several
        // views are only checked for presence and are not passed to the binding.
        missing:
        {
            viewId = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(root, viewId);
            if (ivArrow == null) break missing;
            viewId = R.id.iv_device;
            if ((ImageView) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.ll_bottom;
            LinearLayout llBottom = (LinearLayout) ViewFinder.findChildViewById(root, viewId);
            if (llBottom == null) break missing;
            viewId = R.id.ll_headline;
            if ((LinearLayout) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.ll_indicators;
            LinearLayout llIndicators = (LinearLayout) ViewFinder.findChildViewById(root, viewId);
            if (llIndicators == null) break missing;
            viewId = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.title_help;
            ConstraintLayout titleHelp = (ConstraintLayout) ViewFinder.findChildViewById(root, viewId);
            if (titleHelp == null) break missing;
            viewId = R.id.tv_content_1;
            if ((TextView) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.tv_content_2;
            if ((TextView) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.tv_content_3;
            if ((TextView) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.tv_headline;
            if ((TextView) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.tv_next_step;
            TextView tvNextStep = (TextView) ViewFinder.findChildViewById(root, viewId);
            if (tvNextStep == null) break missing;
            viewId = R.id.tv_next_step_1;
            TextView tvNextStep1 = (TextView) ViewFinder.findChildViewById(root, viewId);
            if (tvNextStep1 == null) break missing;
            viewId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(root, viewId) == null) break missing;
            viewId = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(root, viewId);
            if (viewPager == null) break missing;
            // The root is cast to ConstraintLayout, so the layout's top-level element must be one.
            return new BrandBinding((ConstraintLayout) root, ivArrow, llBottom, llIndicators, titleHelp,
                    tvNextStep, tvNextStep1, viewPager);
        }
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when the scan screen was started with request code 1 and finished
        // with result code 1; any other result keeps this screen open.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is read on each resume, so a value stored while another screen was in front
        // takes effect on return. When no value is stored, the default of false keeps the screen
        // open.
        Boolean isFirst = SpUtil.getInstance().getBoolean("is_first_open", false);
        if (isFirst) {
            finish();
        }
        // This is checked independently of the flag above, so either condition alone closes the
        // screen.
        if (!BatteryDisplayHelper.INSTANCE.enabled) {
            finish();
        }
    }
}
