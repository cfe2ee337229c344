/*
 * Handles debounced taps on the two-way conversation translation screen: kind 0 is speaker A's
 * talk button, kind 1 is speaker B's, and any other kind switches the playback output preference.
 * The activity's role field is the shared state. Null means nobody is talking; a tap on a free
 * button claims the role and starts recognition, and a second tap on the same button releases the
 * role and stops. A tap on one speaker's button while the other speaker holds the role does
 * nothing. Each stop reports the session length in seconds.
 */
package app.callback;

import android.content.Context;

import com.bumptech.glide.manager.r_2;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.constant.Role;
import com.selviro.ai.ui.ConvTranslationActivity;

import app.language.DeviceType;
import app.core.TtsManagerHolder;
import app.core.VoiceConstants;
import prefs.Prefs;
import app.util.StringUtils;
import app.audio.DebouncedClickListener;
import app.audio.FeatureLog;

import java.util.HashMap;

public final class ConvTranslationActionTask extends DebouncedClickListener {
    public final int kind;
    public final ConvTranslationActivity activity;

    public ConvTranslationActionTask(ConvTranslationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        r_2 analytics = StringUtils.analytics;
        ConvTranslationActivity convTranslationActivity = activity;
        switch (kind) {
            case 0:
                {
                    Role role = convTranslationActivity.role;
                    if (role == null) {
                        // Start listening for speaker A
                        TtsManagerHolder.manager.submitTask(null);
                        convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 4));
                        convTranslationActivity.role = Role.A;
                        String langA = convTranslationActivity.languageIn;
                        String langB = convTranslationActivity.languageOut;
                        // Speaker A speaks languageIn and is translated into languageOut, so A and
                        // B take them in that order.
                        convTranslationActivity.languageA = langA;
                        convTranslationActivity.languageB = langB;
                        convTranslationActivity.startAsr();
                        analytics.D();
                        // Start time, used by the stop branch to work out the duration.
                        convTranslationActivity.timestamp = System.currentTimeMillis();
                    } else if (role != Role.B && role == Role.A) {
                        convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 5));
                        convTranslationActivity.role = null;
                        FeatureLog.logDebug(convTranslationActivity.tag, "stopASR");
                        VoiceConstants.worker.stop();
                        convTranslationActivity.viewModel.speechClient.start(); // queues the session stop
                        // Integer division truncates, so a session of 4,999 ms is reported as 4
                        // seconds.
                        long seconds = (System.currentTimeMillis() - convTranslationActivity.timestamp) / 1000L;
                        if (analytics.b) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("duration", seconds);
                            MobclickAgent.onEventObject((Context) analytics.d, "chat_translation_duration", hashMap);
                        }
                    }
                    return;
                }
            case 1:
                {
                    Role role2 = convTranslationActivity.role;
                    if (role2 == null) {
                        // Start listening for speaker B
                        TtsManagerHolder.manager.submitTask(null);
                        convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 3));
                        convTranslationActivity.role = Role.B;
                        String langB = convTranslationActivity.languageOut;
                        String langA = convTranslationActivity.languageIn;
                        // For speaker B the pair is reversed: B speaks languageOut and is
                        // translated into languageIn.
                        convTranslationActivity.languageA = langB;
                        convTranslationActivity.languageB = langA;
                        convTranslationActivity.startAsr();
                        analytics.D();
                        convTranslationActivity.timestamp = System.currentTimeMillis();
                    } else if (role2 != Role.A && role2 == Role.B) {
                        convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 2));
                        convTranslationActivity.role = null;
                        FeatureLog.logDebug(convTranslationActivity.tag, "stopASR");
                        VoiceConstants.worker.stop();
                        convTranslationActivity.viewModel.speechClient.start(); // queues the session stop
                        long seconds2 = (System.currentTimeMillis() - convTranslationActivity.timestamp) / 1000L;
                        if (analytics.b) {
                            HashMap<String, Object> hashMap2 = new HashMap<>();
                            hashMap2.put("duration", seconds2);
                            MobclickAgent.onEventObject((Context) analytics.d, "chat_translation_duration", hashMap2);
                        }
                    }
                    return;
                }
            default:
                {
                    Prefs prefs = Prefs.getInstance();
                    int speaker = DeviceType.PLAY_TYPE_SPEAKER;
                    // Uses the same speaker-default toggle as the other screens, under its own key
                    // "ct_play_type", so this screen keeps its own setting.
                    if (prefs.getInt("ct_play_type", speaker) == speaker) {
                        Prefs.getInstance().putInt("ct_play_type", DeviceType.PLAY_TYPE_EARPHONE);
                    } else {
                        Prefs.getInstance().putInt("ct_play_type", speaker);
                    }
                    int r1 = ConvTranslationActivity.DEFAULT_INDEX;
                    convTranslationActivity.updatePlayType();
                    return;
                }
        }
    }
}
