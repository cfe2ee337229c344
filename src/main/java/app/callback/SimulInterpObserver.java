/*
 * Observes the simultaneous interpretation screen's LiveData. Mode 0 receives the item list, mode
 * 1 an ErrorMsg shown as a toast, and any other mode the elapsed time in milliseconds. List
 * updates switch between the content list and the record message on SimulInterpBinding, hand the
 * list to the adapter, and scroll toward its end.
 */
package app.callback;

import android.view.View;

import android.text.format.DateUtils;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.SimulInterpActivity;
import databinding.SimulInterpBinding;
import app.toast.ToastUtils;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SimulInterpObserver implements Observer {
    public final int mode;
    public final SimulInterpActivity activity;

    public SimulInterpObserver(SimulInterpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        int _mode = mode;
        SimulInterpActivity _activity = activity;
        switch (_mode) {
            case 0: {
                List list = (List) o;
                int i = SimulInterpActivity.DEFAULT_FLAG;
                // A non-empty list shows the content and removes the message with GONE. A null or
                // empty list hides the content as INVISIBLE, keeping its space, and shows the
                // message.
                if (list != null) {
                    _activity.getClass();
                    if (!list.isEmpty()) {
                        ((SimulInterpBinding) _activity.presenter).rvContent.setVisibility(View.VISIBLE);
                        ((SimulInterpBinding) _activity.presenter).tvRecordMsg.setVisibility(View.GONE);
                    } else {
                        ((SimulInterpBinding) _activity.presenter).rvContent.setVisibility(View.INVISIBLE);
                        ((SimulInterpBinding) _activity.presenter).tvRecordMsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((SimulInterpBinding) _activity.presenter).rvContent.setVisibility(View.INVISIBLE);
                    ((SimulInterpBinding) _activity.presenter).tvRecordMsg.setVisibility(View.VISIBLE);
                }
                _activity.adapter.submitList(list);
                // The list reaches the adapter even when null; the scroll to position list.size()
                // runs only for a non-null list.
                if (list != null) {
                    ((SimulInterpBinding) _activity.presenter).rvContent.smoothScrollToPosition(list.size());
                }
                return;
            }
            case 1: {
                ErrorMsg errorMsg = (ErrorMsg) o;
                int i2 = SimulInterpActivity.DEFAULT_FLAG;
                _activity.getClass();
                ToastUtils.show(_activity, errorMsg.toString());
                return;
            }
            default: {
                Long l = (Long) o;
                int i3 = SimulInterpActivity.DEFAULT_FLAG;
                ((SimulInterpBinding) _activity.presenter).tvRecordTime.setText(DateUtils.formatElapsedTime(l.longValue() / 1000));
                return;
            }
        }
    }
}
