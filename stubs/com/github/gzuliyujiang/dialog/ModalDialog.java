// Stands in for com.github.gzuliyujiang.dialog.ModalDialog (AndroidPicker dialog, not served): a
// dialog with a title bar (cancel, title, ok) above the body the subclass makes.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog {

    protected final Activity activity;
    protected TextView cancelView;
    protected TextView titleView;
    protected TextView okView;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(activity);
        cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        cancelView.setOnClickListener(v -> dismiss());
        titleView = new TextView(activity);
        okView = new TextView(activity);
        okView.setText(android.R.string.ok);
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        top.addView(cancelView);
        top.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(okView);
        root.addView(top);
        root.addView(createBodyView());
        // The root becomes the content of a plain Dialog with default placement and style, while
        // the library's ModalDialog opens as a styled bottom dialog.
        setContentView(root);
    }

    protected abstract View createBodyView();

    protected abstract void onOk();

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getOkView() {
        return okView;
    }
}
