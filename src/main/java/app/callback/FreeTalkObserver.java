/*
 * Reacts to LiveData updates on the free talk screen, with the value type and handling chosen by
 * the mode given at construction. Mode 0 takes the conversation list: it toggles the "no voice"
 * placeholder, submits the list to the adapter and schedules the speech-to-text callback. Mode 1
 * maps a Double voice level to one of four level images. Mode 2 switches the screen between
 * talking and idle, locks or unlocks the controls, and sends usage and duration analytics events.
 * It shares startTime with the activity across these calls. Any other mode shows an ErrorMsg as a
 * toast.
 */
package app.callback;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.FreeTalkActivity;
import com.velbevan.audio.R;

import app.util.StringUtils;
import java.util.HashMap;
import java.util.List;
import lb.ActivityFreeTalkBinding;
import app.toast.ToastUtils;
import app.audio.DecoderHolder;

public final class FreeTalkObserver implements Observer {
    public final int mode;
    public final FreeTalkActivity activity;

    public FreeTalkObserver(FreeTalkActivity freeTalkActivity, int mode) {
        this.mode = mode;
        this.activity = freeTalkActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int currentMode = this.mode;
        FreeTalkActivity freeTalkActivity = this.activity;
        switch (currentMode) {
            case 0: {
                List list = (List) value;
                int noValue = FreeTalkActivity.NO_VALUE;
                // A null list and an empty list both show the placeholder (VISIBLE, 0). A
                // non-empty list hides it with INVISIBLE (4), which keeps its layout space.
                if (list != null) {
                    if (!list.isEmpty()) {
                        ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivNoVoice.setVisibility(4);
                        ((ActivityFreeTalkBinding) freeTalkActivity.presenter).tvNoVoice.setVisibility(4);
                    } else {
                        ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivNoVoice.setVisibility(0);
                        ((ActivityFreeTalkBinding) freeTalkActivity.presenter).tvNoVoice.setVisibility(0);
                    }
                } else {
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivNoVoice.setVisibility(0);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).tvNoVoice.setVisibility(0);
                }
                freeTalkActivity.convAdapter.submitList(list);
                // sttCallback is posted to run 100 ms later through DecoderHolder.instance, after
                // the new list has been submitted.
                DecoderHolder.instance.postDelayed(freeTalkActivity.sttCallback, 100L);
                break;
            }
            case 1: {
                Double level = (Double) value;
                int noValue = FreeTalkActivity.NO_VALUE;
                // The thresholds split the level into four bands: below 50, 50 to under 60, 60 to
                // under 70, and 70 or more. For example, 65.0 shows image_voice_level_2 and 70.0
                // shows image_voice_level_3.
                if (level.doubleValue() < 50.0d) {
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                    break;
                } else if (level.doubleValue() < 60.0d) {
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                    break;
                } else if (level.doubleValue() < 70.0d) {
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                    break;
                } else {
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                    break;
                }
            }
            case 2: {
                Boolean talking = (Boolean) value;
                int noValue = FreeTalkActivity.NO_VALUE;
                // FreeTalkRunnable in mode 1 is posted to the UI thread on every change, before
                // the talking or idle branch runs.
                freeTalkActivity.runOnUiThread(new FreeTalkRunnable(freeTalkActivity, 1));
                boolean isTalking = talking.booleanValue();
                com.bumptech.glide.manager.r_2 analytics = StringUtils.analytics;
                // While talking, the animation is shown, the talk button uses its pressed image,
                // and the language pickers, back and clear controls are disabled. Language select
                // and clear are dimmed to 35% alpha.
                if (isTalking) {
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).lavFreeTalk.setVisibility(0);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivFreeTalk.setImageResource(R.drawable.ai_ic_talk_pressed);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).llLanguageSelect.setAlpha(0.35f);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).llLanguageIn.setEnabled(false);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).llLanguageOut.setEnabled(false);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivBack.setEnabled(false);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivClear.setAlpha(0.35f);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivClear.setEnabled(false);
                    // The free_chat_use event with count 1 is sent only when analytics.b is true,
                    // using analytics.d as the context.
                    if (analytics.b) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("count", 1);
                        MobclickAgent.onEventObject((Context) analytics.d, "free_chat_use", map);
                    }
                    // startTime marks when talking began; the idle branch reads it to compute the
                    // session length.
                    freeTalkActivity.startTime = System.currentTimeMillis();
                    break;
                } else {
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).lavFreeTalk.setVisibility(8);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivFreeTalk.setImageResource(R.drawable.ai_ic_talk_normal);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).llLanguageSelect.setAlpha(1.0f);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).llLanguageIn.setEnabled(true);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).llLanguageOut.setEnabled(true);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivBack.setEnabled(true);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivClear.setAlpha(1.0f);
                    ((ActivityFreeTalkBinding) freeTalkActivity.presenter).ivClear.setEnabled(true);
                    // A startTime of 0 means no talking start was recorded, so no duration is
                    // sent. The duration is in whole seconds by integer division, so 95400 ms
                    // reports 95.
                    if (freeTalkActivity.startTime != 0) {
                        long duration = (System.currentTimeMillis() - freeTalkActivity.startTime) / 1000;
                        if (analytics.b) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("duration", duration);
                            MobclickAgent.onEventObject((Context) analytics.d, "free_chat_duration", map);
                        }
                    }
                }
                break;
            }
            default: {
                ErrorMsg errorMsg = (ErrorMsg) value;
                int noValue = FreeTalkActivity.NO_VALUE;
                // Any other mode treats the value as an ErrorMsg and shows its toString() as a
                // toast.
                ToastUtils.show(freeTalkActivity, errorMsg.toString());
                break;
            }
        }
    }
}
