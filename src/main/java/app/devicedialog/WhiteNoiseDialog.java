/*
 * Shows the white noise list as a three-column grid in a dialog anchored to the bottom of the
 * screen. The musicList field must be set before the dialog is created, because onCreateDialog
 * reads it only then. A null or empty list leaves the grid empty, and no UiCallbackDispatcher is
 * attached. onStart then sets bottom gravity and full width on the window.
 */
package app.devicedialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import com.selviro.velbevan.ui.UiCallbackDispatcher;
import com.selviro.velbevan.ui.WhiteNoisePlayObserver;
import com.velbevan.audio.R;
import holders.ActionCallback;
import views.ViewFinder;

import java.util.List;

/**
 * 文件：白噪音弹窗
 */
public class WhiteNoiseDialog extends DialogFragment {
    public static final int NO_OPTION = 0;
    /**
     * Created with the fragment, so the same adapter instance is reused if the dialog is rebuilt
     * while the fragment lives.
     */
    public final MultiTypeAdapter adapter = new MultiTypeAdapter(2);
    public WhiteNoisePlayObserver selectionCallback;
    public List musicList;

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View root = requireActivity().getLayoutInflater().inflate(R.layout.dialog_white_noise, null, false);
        RecyclerView musicListView = (RecyclerView) ViewFinder.findChildViewById(root, R.id.rv_music_list);
        // The list view is the one required view; if it is absent, the exception carries the full
        // resource name of rv_music_list.
        if (musicListView == null) {
            String message = "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.rv_music_list));
            throw new NullPointerException(message);
        }
        ActionCallback binding = new ActionCallback((ConstraintLayout) root, musicListView, 12);
        ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(requireContext(), 3));
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

        if (musicList != null && !musicList.isEmpty()) {
            adapter.submitList(musicList);
            // The dispatcher is attached only together with a non-empty list, so without a list
            // adapter.data keeps whatever value it already had.
            adapter.data = new UiCallbackDispatcher(19, this);
        }

        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        // 设置背景透明
        Window window = dialog.getWindow();
        // The window is checked here; without a window, the dialog is still returned, only without
        // transparency and dim.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置背景透明度
            window.setDimAmount(0.4f);
        }
        return dialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Clearing the decor view padding lets the MATCH_PARENT width reach both screen edges;
            // setAttributes then applies the changed parameters.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
        }
    }
}
