/*
 * Handles clicks on the EQ browsing screen; the action code picks the button. Each branch updates
 * some of the activity's page, tabIndex and isDropdownShown fields. Most branches then reload
 * through loadEqList with the page, the sort code kept in tabIndex, and a keyword.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import databinding.ActivityEqSquareBinding;

public final class EqSquareClickListener implements View.OnClickListener {
    public final EqSquareActivity activity;
    public final int action;

    public EqSquareClickListener(EqSquareActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                int defaultPage = EqSquareActivity.DEFAULT_PAGE;
                activity.finish();
                return;

            case 1:
                defaultPage = EqSquareActivity.DEFAULT_PAGE;
                // Search reloads the current page and sort order, using the trimmed text of the
                // message field as the keyword.
                final String trim = ((ActivityEqSquareBinding) activity.binding).tvMsg.getText().toString().trim();
                activity.loadEqList(activity.page, activity.tabIndex, trim);
                return;

            case 2:
                // Closes the filter dropdown only if it is open; otherwise the tap is ignored.
                if (activity.isDropdownShown) {
                    activity.hideDropdown();
                }
                return;

            case 3:
                // Cases 3 to 5 switch to page 0, 1 or 2, highlight the matching tab, and reload
                // with an empty keyword, which drops any search text.
                activity.page = 0;
                activity.updateTabSelection(0);
                activity.loadEqList(0, activity.tabIndex, "");
                return;

            case 4:
                activity.page = 1;
                activity.updateTabSelection(1);
                activity.loadEqList(1, activity.tabIndex, "");
                return;

            case 5:
                activity.page = 2;
                activity.updateTabSelection(2);
                activity.loadEqList(2, activity.tabIndex, "");
                return;

            case 6:
                // The flag and the view's visibility are flipped together so that later checks of
                // isDropdownShown match what is on screen.
                activity.isDropdownShown = !activity.isDropdownShown;
                ((ActivityEqSquareBinding) activity.binding).llFilterDropdown.setVisibility(activity.isDropdownShown ? View.VISIBLE : View.GONE);
                return;

            case 7:
                // Cases 7, 8 and the default store sort code 3, 4 or 5 in tabIndex, keep the
                // current page and the view model's keyword, and close the dropdown before
                // reloading. The default branch also catches any code outside 0 to 8.
                activity.tabIndex = 3;
                activity.updateSortLabel(3);
                activity.hideDropdown();
                activity.loadEqList(activity.page, 3, activity.viewModel.keyword);
                return;

            case 8:
                activity.tabIndex = 4;
                activity.updateSortLabel(4);
                activity.hideDropdown();
                activity.loadEqList(activity.page, 4, activity.viewModel.keyword);
                return;

            default:
                activity.tabIndex = 5;
                activity.updateSortLabel(5);
                activity.hideDropdown();
                activity.loadEqList(activity.page, 5, activity.viewModel.keyword);
                return;
        }
    }
}
