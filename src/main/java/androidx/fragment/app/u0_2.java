package androidx.fragment.app;

import androidx.lifecycle.ViewModel;

/**
 * The view model a fragment manager keeps its retained state in (as the fragment library's
 * package-private FragmentManagerViewModel); {@link #a} tells whether its state is saved
 * automatically.
 */
public final class u0_2 extends ViewModel {
    public final boolean a;

    /**
     * Fixed when the model is created; it cannot change for the life of the model.
     */
    public u0_2(boolean stateAutomaticallySaved) {
        this.a = stateAutomaticallySaved;
    }
}
