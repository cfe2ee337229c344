/*
 * Runs one of five click actions, picked by kind, on the activity the listener was built with;
 * clicks arrive through onDebouncedClick from the DebouncedClickListener base. Each case casts the
 * activity to the one screen type it serves, so kind and activity must match or the cast throws
 * ClassCastException. Kinds 0 to 3 have their own cases and every other value falls to the play
 * type toggle.
 */
package app.callback;

import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.File;
import java.util.List;

import app.common.ActivityUtils;
import app.language.DeviceType;
import app.core.AuthManager;
import app.core.AuthManagerHolder;
import app.core.TtsManagerHolder;
import app.core.VoiceConstants;
import md.FileUtils2;
import prefs.Prefs;
import app.audio.DebouncedClickListener;
import app.audio.FeatureLog;

public final class ActivityAction extends DebouncedClickListener {

    // Selects which activity action runs on click.
    public final int kind;

    public final BaseActivity activity;

    public ActivityAction(BaseActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        switch (kind) {
            case 0: {
                AIHomeActivity app = (AIHomeActivity) activity;

                // Kind 0 only asks for record permission and hands the result to a
                // CallbackDispatcher tagged 10 that holds this listener.
                app.requestRecordPermission(new core.CallbackDispatcher(10, this));
                break;
            }
            case 1: {
                FreeTalkActivity app = (FreeTalkActivity) activity;
                String tag = app.tag;
                // Kind 1 alternates: an inactive view model starts the worker and engine, an
                // active one stops both, so repeated clicks switch recognition on and off.
                if (!app.talkViewModel.isActive()) {
                    if (!app.voiceCallback.isAdded()) {
                        // The voice callback's delay is set to 10000 and FreeTalkRunnable kind 3
                        // is posted only when that callback is not already added.
                        app.voiceCallback.delayMillis = 10000;
                        app.runOnUiThread(new FreeTalkRunnable(app, 3));
                    }
                    TtsManagerHolder.manager.setListener(null);
                    FeatureLog.logDebug(tag, "startASR");
                    VoiceConstants.worker.start();
                    app.talkViewModel.engine.start(tag, app.sourceLang, true, app.targetLang);
                } else {
                    FeatureLog.logDebug(tag, "stopASR");
                    VoiceConstants.worker.stop();
                    app.talkViewModel.engine.stopAsync();
                }
                break;
            }
            case 2: {
                LogFileActivity app = (LogFileActivity) activity;
                // Every file in the adapter's current list is deleted before initData reloads; an
                // empty list only reloads.
                for (File file : (List<File>) app.logAdapter.getCurrentList()) {
                    FileUtils2.deleteFile(file.getPath());
                }
                app.initData();
                break;
            }
            case 3: {
                AuthManager authManager = AuthManagerHolder.authManager;
                // Without a valid license the click requests device activation instead, and the
                // cast to UserInfoActivity happens only on the licensed path.
                if (!authManager.checkLicense()) {
                    authManager.requestDeviceActivation(new CallbackDispatcher(4, this));
                } else {
                    UserInfoActivity app = (UserInfoActivity) activity;
                    ActivityUtils.startActivity(app, AuthDeviceListActivity.class);
                }
                break;
            }
            default: {
                VoiceTranslationActivity app = (VoiceTranslationActivity) activity;

                // Toggle the voice translation play type between its two values.
                if (Prefs.getInstance().getInt("vt_play_type", DeviceType.PLAY_TYPE_DEFAULT) == DeviceType.PLAY_TYPE_DEFAULT) {
                    // An unset key reads as PLAY_TYPE_DEFAULT, so the first click stores
                    // PLAY_TYPE_ALTERNATE; any non-default value resets to the default.
                    Prefs.getInstance().putInt("vt_play_type", DeviceType.PLAY_TYPE_ALTERNATE);
                } else {
                    Prefs.getInstance().putInt("vt_play_type", DeviceType.PLAY_TYPE_DEFAULT);
                }
                // Runs after the write so the icon shows the value just stored.
                app.updatePlayTypeIcon();
            }
        }
    }
}
