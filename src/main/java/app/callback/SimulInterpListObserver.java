/*
 * Pushes each list emitted by the observed LiveData into the simultaneous interpretation list
 * activity's adapter through submitList.
 */
package app.callback;

import com.selviro.ai.ui.SimulInterpListActivity;

import androidx.lifecycle.Observer;
import java.util.List;

public final class SimulInterpListObserver implements Observer {
    public final SimulInterpListActivity activity;

    public SimulInterpListObserver(SimulInterpListActivity a) {
        this.activity = a;
    }

    @Override
    public void onChanged(Object arg0) {
        // The emitted value must be a List, or the cast throws.
        List list = (List) arg0;
        activity.adapter.submitList(list);
    }
}
