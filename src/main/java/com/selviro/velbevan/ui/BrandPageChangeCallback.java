/*
 * Keeps a BrandActivity's page indicators and its next-step button in step with a ViewPager2. On
 * each page selection it reads the activity's indicators list, pages list and binding, then
 * restyles the indicators and relabels the button.
 */
package com.selviro.velbevan.ui;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.velbevan.audio.R;

import databinding.BrandBinding;

public final class BrandPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final BrandActivity activity;

    public BrandPageChangeCallback(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // 更新指示器
        for (int i = 0; i < activity.indicators.size(); i++) {
            // Exactly one indicator gets the selected drawable. A position past the end of the
            // list leaves every indicator unselected. With three pages, position 2 is the last one
            // and gets the finish label.
            if (i == position) {
                ((ImageView) activity.indicators.get(i)).setImageResource(R.drawable.bg_indicator_selected);
            } else {
                ((ImageView) activity.indicators.get(i)).setImageResource(R.drawable.bg_indicator_unselected);
            }
        }

        // 如果是最后一页，按钮文字变为完成
        if (position == activity.pages.size() - 1) {
            ((BrandBinding) activity.binding).tvNextStep.setText(activity.getString(R.string.ml_next_finish));
        } else {
            ((BrandBinding) activity.binding).tvNextStep.setText(activity.getString(R.string.ml_next_step));
        }
    }
}
