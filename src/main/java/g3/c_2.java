package g3;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/**
 * What a card view implementation works on (as androidx.cardview's package-private
 * CardViewDelegate): the card background {@link #b}, the card {@link #c}, and its shadow padding.
 */
public class c_2 {
    /**
     * This Rect is reused. y overwrites it in place rather than allocating.
     */
    public final Rect a = new Rect();
    public Drawable b;
    public final CardView c;

    public c_2(CardView card) {
        this.c = card;
    }

    /** Sets the padding the shadow takes on each side. */
    public void y(int left, int top, int right, int bottom) {
        a.set(left, top, right, bottom);
    }
}
