/*
 * Observes the recording screen's LiveData, with the mode deciding the value type. Mode 0 receives
 * the item list, 1 the elapsed duration in milliseconds, 2 the voice level, and any other mode an
 * ErrorMsg shown as a toast. Each branch casts the value it receives and updates the RecordBinding
 * views held as the activity's presenter.
 */
package app.callback;

import android.view.View;

import android.text.format.DateUtils;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.RecordActivity;
import com.velbevan.audio.R;
import app.audio.FeatureLog;
import databinding.RecordBinding;
import app.speech.RtasrModel2;
import app.toast.ToastUtils;

import androidx.lifecycle.Observer;

import java.util.List;

public final class RecordObserver implements Observer {
    public final int mode;
    public final RecordActivity activity;

    public RecordObserver(RecordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        int _mode = mode;
        RecordActivity _activity = activity;
        switch (_mode) {
            case 0: {
                List list = (List) o;
                int i = RecordActivity.NO_LANG_INDEX;
                // A null or empty list shows the no-record placeholder and hides the list; only a
                // non-empty list reverses that.
                if (list != null) {
                    _activity.getClass();
                    if (!list.isEmpty()) {
                        ((RecordBinding) _activity.presenter).rvContent.setVisibility(View.VISIBLE);
                        ((RecordBinding) _activity.presenter).llNoRecord.setVisibility(View.INVISIBLE);
                    } else {
                        ((RecordBinding) _activity.presenter).rvContent.setVisibility(View.INVISIBLE);
                        ((RecordBinding) _activity.presenter).llNoRecord.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((RecordBinding) _activity.presenter).rvContent.setVisibility(View.INVISIBLE);
                    ((RecordBinding) _activity.presenter).llNoRecord.setVisibility(View.VISIBLE);
                }
                // The list reaches the adapter even when null. The scroll to position list.size()
                // that follows runs only for a non-null list.
                _activity.adapter.submitList(list);
                if (list != null) {
                    ((RecordBinding) _activity.presenter).rvContent.smoothScrollToPosition(list.size());
                }
                return;
            }
            case 1: {
                Long l = (Long) o;
                int i2 = RecordActivity.NO_LANG_INDEX;
                _activity.getClass();
                // The duration is logged, then shown in whole seconds. For example, 125000 ms
                // becomes 125 s, formatted as 02:05.
                FeatureLog.logDebug(_activity.tag, "duration:" + l);
                ((RecordBinding) _activity.presenter).tvRecordTime.setText(DateUtils.formatElapsedTime(l.longValue() / 1000));
                return;
            }
            case 2: {
                Double d = (Double) o;
                boolean isReconnecting;
                RtasrModel2 rec = _activity.viewModel.recorder;
                switch (rec.mode) {
                    case 0:
                    {
                        isReconnecting = rec.reconnecting;
                        break;
                    }
                    default:
                    {
                        isReconnecting = rec.reconnecting;
                        break;
                    }
                }
                // While the recorder is reconnecting, the lowest level image shows whatever the
                // value. Otherwise, thresholds at 50, 60 and 70 pick one of four images, so 65.0
                // shows level 2 and 70.0 shows level 3.
                if (isReconnecting) {
                    ((RecordBinding) _activity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                } else if (d < 50.0d) {
                    ((RecordBinding) _activity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                } else if (d < 60.0d) {
                    ((RecordBinding) _activity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                } else if (d < 70.0d) {
                    ((RecordBinding) _activity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                } else {
                    ((RecordBinding) _activity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                }
                return;
            }
            default: {
                ErrorMsg errorMsg = (ErrorMsg) o;
                int i3 = RecordActivity.NO_LANG_INDEX;
                _activity.getClass();
                ToastUtils.show(_activity, errorMsg.toString());
                return;
            }
        }
    }
}
