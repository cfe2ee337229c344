package androidx.lifecycle;

/**
 * LiveData observed through the project's y_2 wrappers (LiveData's own observer wrapper and its
 * state flag are private): d is set while a wrapper changes the active count, c(wrapper) hands
 * the current value to one wrapper.
 */
public class WrappedLiveData<T> extends MutableLiveData<T> {
    public boolean d;

    /** Delivers the current value to an active wrapper that has not seen this version yet. */
    public void c(y_2 wrapper) {
        if (!wrapper.b) {
            return;
        }
        if (!wrapper.d()) {
            wrapper.a(false);
            return;
        }
        // A wrapper already at this version gets nothing, so repeated calls deliver each value
        // once. The stamp is updated before onChanged runs.
        if (wrapper.c >= getVersion()) {
            return;
        }
        wrapper.c = getVersion();
        wrapper.a.onChanged(getValue());
    }
}
