/*
 * Shows a list of devices that a touch outside cannot close. onCreateDialog requires three views,
 * puts a MultiTypeAdapter in the RecyclerView, and submits deviceList if it was set before the
 * dialog was created. The adapter's item handler is built with this dialog. onDestroyView clears
 * both callback and deviceList, so a reused instance needs both set again before it is shown.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.audio.R;

import app.adapter.MultiTypeAdapter;
import app.callback.AIHomeCallback2;
import views.ViewFinder;

import java.util.List;

public class DeviceSelectDialog extends DialogFragment {
    public static final int DEFAULT_VALUE;
    /**
     * Raw list that must be assigned before onCreateDialog, because this class submits it only
     * there. If it is null, the RecyclerView stays empty.
     */
    public List deviceList;
    /**
     * Set to null in onDestroyView, so it has to be assigned again for each showing.
     */
    public AIHomeCallback2 callback;

    static {
        DEFAULT_VALUE = 0;
    }

    public DeviceSelectDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context aContext = this.requireActivity();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(aContext);
        LayoutInflater layoutInflater = this.requireActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.ai_dialog_device_select, null, false);
        // id is reused so that each else branch names the view that was missing.
        int id = R.id.msg_header_container;
        ConstraintLayout msgHeaderContainer = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
        if (msgHeaderContainer != null) {
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvContent != null) {
                id = R.id.tv_msg_title;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
                if (textView != null) {
                    // The inflated root itself becomes the dialog content; it must be a
                    // ConstraintLayout for this cast to succeed.
                    ConstraintLayout binding = (ConstraintLayout) view;
                    builder.setView(binding);

                    MultiTypeAdapter adapter = new MultiTypeAdapter(0);
                    rvContent.setLayoutManager(new LinearLayoutManager(binding.getContext()));
                    rvContent.setAdapter(adapter);
                    adapter.data = new com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher(16, this);

                    // A null list skips submitList and leaves the adapter with no items.
                    if (deviceList != null) {
                        adapter.submitList(deviceList);
                    }

                    Dialog dialog = builder.create();
                    // Touches outside the dialog are ignored.
                    dialog.setCanceledOnTouchOutside(false);
                    // A transparent background shows the layout's own shape instead of the default
                    // frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setDimAmount(0.4f);        // 设置昏暗度为0.4
                    return dialog;
                } else {
                    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references releases the list and the callback once the views are gone.
        // setCancelable(true) makes the next showing start cancelable whatever was set before.
        this.callback = null;
        this.deviceList = null;
        this.setCancelable(true);
    }
}
