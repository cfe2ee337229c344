package androidx.recyclerview.widget;

import com.selviro.ai.ui.customview.CustomRecyclerView;
import com.selviro.velbevan.ui.EqSquareActivity;

import app.user.viewmodel.EqListViewModel;

/**
 * The project's own scroll listeners, chosen by id.
 * Id 1: a CustomRecyclerView dragged by the user counts as touched, so the list does not scroll
 * itself to new items until three seconds after the drag.
 * Id 2: the EQ square list loads its next page once it comes to rest at the bottom; the view model
 * drops the call while a request runs or when no page is left.
 */
public final class v_2 extends RecyclerView.OnScrollListener {

    public final int id;

    public final Object owner;

    public v_2(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The type of owner follows id. An unknown id ignores scroll changes.
        switch (id) {
            case 1: {
                CustomRecyclerView list = (CustomRecyclerView) owner;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    list.userTouching = true;
                    list.lastTouchTime = System.currentTimeMillis();
                    // Removing the pending reset first restarts the three-second window on every
                    // drag, so the timer runs from the last drag.
                    list.handler.removeCallbacks(list.resetTouchTask);
                    list.handler.postDelayed(list.resetTouchTask, 3000);
                }
                break;
            }
            case 2: {
                EqSquareActivity activity = (EqSquareActivity) owner;
                // canScrollVertically(1) is false only at the bottom. Checking at IDLE asks once
                // per fling rather than once per scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    EqListViewModel viewModel = activity.viewModel;
                    viewModel.loadEqList(viewModel.category, viewModel.keyword, viewModel.filterId, false);
                }
                break;
            }
            default:
                break;
        }
    }
}
