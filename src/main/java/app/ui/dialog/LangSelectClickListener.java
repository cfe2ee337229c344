/*
 * Handles the two buttons of the language picker. Action 0 dismisses the dialog; then, if both the
 * owner's listener and its selected language are set, it casts the listener to RecordListCallback
 * and acts on that callback's activity. For callback action 2 it stores the language as the
 * activity's current title and starts an audio import; for any other callback action it opens
 * RecordActivity with the language as the "lang" extra. Any other button action only dismisses.
 */
package app.ui.dialog;

import app.permission.PermissionRequest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;

import app.callback.RecordListCallback;
import app.util.StringUtils;

public final class LangSelectClickListener implements View.OnClickListener {

    public final int action;

    public final LangSelectDialog owner;

    public LangSelectClickListener(LangSelectDialog dialog, int action) {
        this.action = action;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int value = LangSelectDialog.DEFAULT_VALUE;
                this.owner.dismiss();
                DialogCallback listener = this.owner.listener;
                if (listener != null) {
                    LanguageListItem selected = this.owner.selected;
                    if (selected != null) {
                        // Because of this cast, a listener assigned to LangSelectDialog must be a
                        // RecordListCallback, or a ClassCastException follows.
                        RecordListCallback callback = (RecordListCallback) listener;
                        RecordListActivity activity = callback.activity;
                        switch (callback.action) {
                            case 2: {
                                int activityValue = RecordListActivity.NO_LANG_INDEX;
                                activity.currentTitle = selected.getLang();
                                // 较新系统直接选择音频，旧系统先申请存储权限
                                if (Build.VERSION.SDK_INT >= 32) {
                                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                                    intent.setType("audio/*");
                                    activity.importLauncher.launch(intent);
                                    break;
                                }
                                new PermissionRequest(activity)
                                        .t("android.permission.READ_EXTERNAL_STORAGE").e(new RecordListCallback(activity, 4));
                                break;
                            }
                            default: {
                                int activityValue = RecordListActivity.NO_LANG_INDEX;
                                String lang = selected.getLang();
                                // With an empty language code nothing opens, even though the
                                // dialog was already dismissed.
                                if (StringUtils.isEmpty(lang)) {
                                    break;
                                }
                                Intent intent = new Intent(activity, RecordActivity.class);
                                intent.putExtra("lang", lang);
                                activity.startActivity(intent);
                                break;
                            }
                        }
                    }
                }
                break;
            // The cancel button and any other action code only dismiss.
            default:
                value = LangSelectDialog.DEFAULT_VALUE;
                this.owner.dismiss();
        }

    }
}
