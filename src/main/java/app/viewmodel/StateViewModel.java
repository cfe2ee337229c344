package app.viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.v0_2;

/**
 * Holds a single state LiveData and has nothing to release.
 */
public final class StateViewModel extends v0_2 {
    public c0_2 stateData;

    @Override
    public final void b() {

    }
}
