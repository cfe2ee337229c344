package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between list items, in pixels. Mode 0 (lists and grids) puts half the space on every
 * side of each item, so neighbours end up one full space apart; mode 1 (horizontal rows) puts the
 * space after each item but the last.
 */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public final int mode;

    public SpaceItemDecoration(int space, int mode) {
        this.space = space;
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Mode 1 gives the gap only to the right edge. The last item and unplaced views (position
        // -1) get 0.
        if (mode == 1) {
            int position = parent.getChildAdapterPosition(view);
            int count = state.getItemCount();
            outRect.set(0, 0, position >= 0 && position < count - 1 ? space : 0, 0);
            return;
        }
        // Integer halving drops odd pixels. A space of 9 gives 4 on each side, so neighbours end
        // up 8 apart.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
