package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view comes from a view binding: the subclass inflates the binding, then, once the
 * view exists, sets up its views, then its view models and observers, then its click listeners.
 */
public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {

    /** The tag the fragment's dialogs are shown under: its class name. */
    public final String fragmentTag = getClass().getSimpleName();

    /** The binding of the current view; null outside onCreateView..onDestroyView. */
    public T binding;

    /** Inflates the view and returns its binding. */
    public abstract ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container);

    /** Sets up the views (lists, adapters, decorations). */
    public abstract void initView();

    /** Gets the view models and starts observing them. */
    public abstract void bindViewModel();

    /** Sets the click listeners. */
    public abstract void setListeners();

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This cast is unchecked. If inflateBinding returns another binding type, nothing fails
        // here; the error surfaces later, where binding is used as T.
        binding = (T) inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before any observer starts, so an observer that fires at once finds
        // them ready. Listeners come last.
        initView();
        bindViewModel();
        setListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops a fragment on the back stack from holding the destroyed view
        // tree. Callers must not read binding after this point.
        binding = null;
    }
}
