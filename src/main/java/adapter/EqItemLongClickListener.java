/*
 * Handles a long press on an EQ row by asking the activity to confirm deletion, with a flag chosen
 * by the page the activity is showing.
 */
package adapter;

import android.view.View;

import com.selviro.velbevan.data.response.EqListItem;
import com.selviro.velbevan.ui.EqSquareActivity;
import com.selviro.velbevan.ui.EqSquareObserver;

public final class EqItemLongClickListener implements View.OnLongClickListener {
    public final EqSquareAdapter adapter;
    public final EqListItem item;

    public EqItemLongClickListener(EqSquareAdapter squareAdapter, EqListItem eqItem, int i) {
        this.adapter = squareAdapter;
        this.item = eqItem;
    }

    /**
     * Consumes the press only on page 1 (flag true) or page 2 (flag false). Any other page, or a
     * null eqQPicker, returns false and the press is left unconsumed.
     */
    @Override
    public final boolean onLongClick(View v) {
        EqSquareObserver binding = this.adapter.eqQPicker;
        boolean flag1 = false;
        if (binding != null) {
            EqSquareActivity activity = binding.activity;
            EqListItem eqItem = this.item;
            int pageIndex = activity.page;
            if (pageIndex == 1) {
                flag1 = true;
                activity.confirmDelete(eqItem, flag1);
                return true;
            }

            if (pageIndex == 2) {
                flag1 = false;
                activity.confirmDelete(eqItem, flag1);
                return true;
            }
        }

        return flag1;
    }
}
