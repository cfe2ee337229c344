/*
 * Dispatches clicks for the settings screen, and kind chooses the action for each row. The actions
 * are: opening feedback, opening the store page, showing a server-switch tip, showing pickers for
 * language, speech speed and audio output, running record-permission checks, closing the screen,
 * opening the agreement and privacy pages, and starting an email draft. The three pickers share
 * one PickerDialog2 on the activity. Each click therefore resets the picker's items, listener and
 * preselected position before showing it, using a different SettingsResultCallback kind (3, 2 or
 * 1) for each picker.
 */
package app.callback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.velbevan.audio.R;
import app.audio.FeatureLog;
import app.common.ActivityUtils;
import app.core.AppConfig;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.PickerDialog2;

import java.util.List;
import java.util.Locale;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i;
        int kind = this.kind;
        SettingsActivity settingsActivity = this.activity;
        switch (kind) {
            case 0: {
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.getClass();
                ActivityUtils.startActivity(settingsActivity, FeedbackActivity.class);
                return;
            }
            case 1: {
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                String packageName = settingsActivity.getPackageName();
                // A market: URI needs an installed store app to resolve. Without one,
                // startActivity throws ActivityNotFoundException, and the catch below handles that
                // case.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                intent.addFlags(1208483840);
                try {
                    settingsActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // No store app: open the store page on the web instead
                    settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            }
            case 2: {
                CommonMessageDialog commonMessageDialog = settingsActivity.tipDialog;
                // isAdded stops the same dialog fragment from being shown a second time on a quick
                // repeat tap; while it is showing, the click does nothing.
                if (!commonMessageDialog.isAdded()) {
                    commonMessageDialog.title = settingsActivity.getString(R.string.ai_tip);
                    commonMessageDialog.message = settingsActivity.getString(R.string.server_switch_tip);
                    // Kind 2 of SettingsPermissionListener receives the tip's confirm or cancel.
                    commonMessageDialog.callback = new SettingsPermissionListener(settingsActivity, 2);
                    commonMessageDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                    return;
                }
                return;
            }
            case 3: {
                // The language picker opens only when bindMode is non-zero; with bindMode 0 the
                // click is ignored.
                if (settingsActivity.bindMode != 0) {
                    PickerDialog2 picker = settingsActivity.confirmDialog;
                    if (picker.isAdded()) {
                        return;
                    }
                    List languageOptions = settingsActivity.languageOptions;
                    // A null options list leaves whatever items the shared picker last held, which
                    // may come from the speed or output picker.
                    if (languageOptions != null) {
                        picker.items = languageOptions;
                    }
                    picker.listener = new SettingsResultCallback(settingsActivity, 3);
                    // Maps the current locale to a preselected row: 1 to 17 in the order tested
                    // below, or 0 when nothing matches. Keep these numbers in step with the order
                    // of languageOptions.
                    Locale locale = ActivityUtils.currentLocale();

                    if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        i = 1;
                    } else if (locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
                        i = 2;
                    } else if (locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && locale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
                        i = 3;
                    } else if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
                        i = 4;
                    } else if (locale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
                        i = 5;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("ru").getLanguage())) {
                        i = 6;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("vi").getLanguage())) {
                        i = 7;
                    } else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
                        i = 8;
                    } else if (locale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
                        i = 9;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
                        i = 10;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("uk").getLanguage())) {
                        i = 11;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("th").getLanguage())) {
                        i = 12;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("ko").getLanguage())) {
                        i = 13;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("id").getLanguage())) {
                        i = 14;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("cs").getLanguage())) {
                        i = 15;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("ar").getLanguage())) {
                        i = 16;
                    } else {
                        // Polish is the last check and gives 17; any other language leaves
                        // position 0.
                        i = (!locale.getLanguage().equals(Locale.forLanguageTag("pl").getLanguage())) ? 0 : 17;
                    }
                    picker.defaultPosition = i;
                    picker.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                    return;
                }
                return;
            }
            case 4: {
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                // Both record-permission rows go through checkRecordPermission and differ only in
                // the listener that runs afterwards.
                settingsActivity.checkRecordPermission(new SettingsPermissionListener(settingsActivity, 1));
                return;
            }
            case 5: {
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.checkRecordPermission(new SettingsLicenseCallback(settingsActivity, 2));
                return;
            }
            case 6: {
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.finish();
                return;
            }
            case 7: {
                PickerDialog2 picker = settingsActivity.confirmDialog;
                if (picker.isAdded()) {
                    return;
                }
                List speedOptions = settingsActivity.speedOptions;
                if (speedOptions != null) {
                    picker.items = speedOptions;
                }
                picker.listener = new SettingsResultCallback(settingsActivity, 2);
                // Only the speeds 30, 50 and 70 map to positions 0, 1 and 2. Any other stored
                // speed, such as 40, preselects position 0, the same as 30.
                int speed = AppConfig.instance.ttsSpeed;
                int position = speed != 30 ? speed == 50 ? 1 : speed == 70 ? 2 : 0 : 0;
                picker.defaultPosition = position;
                picker.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                return;
            }
            case 8: {
                PickerDialog2 picker = settingsActivity.confirmDialog;
                if (picker.isAdded()) {
                    return;
                }
                List audioOutputOptions = settingsActivity.audioOutputOptions;
                if (audioOutputOptions != null) {
                    picker.items = audioOutputOptions;
                }
                picker.listener = new SettingsResultCallback(settingsActivity, 1);
                // The stored broadcast preference is used directly as the position, so its values
                // must match the order of audioOutputOptions.
                picker.defaultPosition = AppConfig.instance.broadcastPreference;
                picker.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                return;
            }
            case 9: {
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.getClass();
                ActivityUtils.openUserAgreement(settingsActivity);
                return;
            }
            case 10: {
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.getClass();
                ActivityUtils.openPrivacyPolicy(settingsActivity);
                return;
            }
            default: {
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.getClass();
                // SENDTO with a mailto URI lets only email apps respond; when none is installed,
                // the click just logs an error.
                Uri parse = Uri.parse("mailto:service@support.example");
                Intent intent = new Intent("android.intent.action.SENDTO", parse);
                try {
                    settingsActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    FeatureLog.logError(settingsActivity.tag, "No email client installed.");
                    return;
                }
            }
        }
    }
}
