package androidx.appcompat.widget;

/**
 * The project's own position listener: b and e get a position, f a position and its offset.
 */
public interface t0_2 {
    void b(int position);

    void e(int position);

    /**
     * Only f carries the offset along with the position.
     */
    void f(int position, float positionOffset);
}
