package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.devicedialog.ChoosePhotoDialog;
import app.devicedialog.EditDialogCallback;
import app.devicedialog.EditTextDialogFragment;
import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CountryCodeDialog;

import com.selviro.ai.ui.RecordActivity;
import com.selviro.velbevan.data.response.AdData;
import com.selviro.velbevan.ui.WallpaperActivity;
import com.selviro.velbevan.ui.WallpaperMediaCallback;
import com.selviro.velbevan.ui.WebActivity;

/**
 * The project's own click listener of the back arrows of the AI list screens: it closes the screen
 * in target. Ids 7 AuthDeviceListActivity, 8 CallTransInfoListActivity, 9 FeedbackActivity,
 * 10 LogFileActivity, 12 SimulInterpListActivity; 11 RecordActivity asks first while a recording
 * is in progress. Other ids: 14 closes the CountryCodeDialog, 15 and 29 are the cancel buttons of
 * CommonEditDialog and EditTextDialogFragment, 25 opens WallpaperActivity's photo chooser and 28
 * opens a store item's (AdData) link.
 */
public final class s_2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    public s_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // id decides both the action and the type target must have. A mismatched pair fails with a
        // ClassCastException on click, not at construction.
        switch (id) {
            // These screens need nothing besides closing.
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
                ((Activity) target).finish();
                break;
            // While the recorder is busy the screen stays open and shows the tip instead of
            // closing.
            case 11: {
                RecordActivity activity = (RecordActivity) target;
                if (activity.viewModel.recorder.isBusy()) {
                    activity.showRecordTip();
                } else {
                    activity.finish();
                }
                break;
            }
            case 14:
                ((CountryCodeDialog) target).dismiss();
                break;
            case 15:
                // canceled stays false, so the dismiss reports onCancel to the listener.
                ((CommonEditDialog) target).dismiss();
                break;
            case 25: {
                WallpaperActivity activity = (WallpaperActivity) target;
                ChoosePhotoDialog dialog = activity.uploadDialog;
                // Showing a dialog that is already added would throw, so a second tap while it is
                // open is ignored.
                if (!dialog.isAdded()) {
                    // The callback is set again before every show, so it is always bound to this
                    // activity.
                    dialog.listener = new WallpaperMediaCallback(activity);
                    dialog.show(activity.getSupportFragmentManager(), "WallpaperActivity");
                }
                break;
            }
            case 28: {
                AdData adData = (AdData) target;
                // target is a data item here, not a screen, so the clicked view's context starts
                // the activity.
                Context context = view.getContext();
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", adData.getName());
                intent.putExtra("url", adData.getUrl());
                context.startActivity(intent);
                break;
            }
            // Unlike case 15, the cancel callback is called directly after the dismiss. A null
            // callback is skipped.
            case 29: {
                EditTextDialogFragment dialog = (EditTextDialogFragment) target;
                dialog.dismiss();
                EditDialogCallback callback = dialog.callback;
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            }
            // Unknown ids do nothing.
            default:
                break;
        }
    }
}
