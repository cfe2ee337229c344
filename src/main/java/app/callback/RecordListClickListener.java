/*
 * Handles clicks on the recording list screen. Mode 0 closes it. Mode 1 and any other mode each
 * log their own analytics event and open a language picker: mode 1 offers the iflyrec languages
 * for the local summary, and the other modes offer the speaker languages for the real-time one.
 */
package app.callback;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.manager.r_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.ui.RecordListActivity;
import app.language.LanguageLists;
import app.util.StringUtils;

import java.util.HashMap;

public final class RecordListClickListener implements View.OnClickListener {
    public final int mode;
    public final RecordListActivity activity;

    public RecordListClickListener(RecordListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int _mode = mode;
        RecordListActivity _activity = activity;
        switch (_mode) {
            case 0: {
                int i = RecordListActivity.NO_LANG_INDEX;
                _activity.finish();
                return;
            }
            case 1: {
                int i2 = RecordListActivity.NO_LANG_INDEX;
                _activity.getClass();
                r_2 analytics = StringUtils.analytics;
                // Each tap logs its event with a count of 1 only while this analytics flag is set;
                // the picker opens regardless.
                if (analytics.b) {
                    HashMap map = new HashMap();
                    ((HashMap) map).put("count", 1);
                    MobclickAgent.onEventObject((Context) analytics.d, "recording_summary_use_local", map);
                }
                // The picker's choice goes to a RecordListCallback built with mode 2 here and mode
                // 3 in the default branch.
                _activity.showLanguagePicker(LanguageLists.getIflyrecLanguages(), new RecordListCallback(_activity, 2));
                return;
            }
            default: {
                int i3 = RecordListActivity.NO_LANG_INDEX;
                _activity.getClass();
                r_2 analytics2 = StringUtils.analytics;
                if (analytics2.b) {
                    HashMap map2 = new HashMap();
                    ((HashMap) map2).put("count", 1);
                    MobclickAgent.onEventObject((Context) analytics2.d, "recording_summary_use_realtime", map2);
                }
                _activity.showLanguagePicker(LanguageLists.getSpeakerLanguages(), new RecordListCallback(_activity, 3));
                return;
            }
        }
    }
}
