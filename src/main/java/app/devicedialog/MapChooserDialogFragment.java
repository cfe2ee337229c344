/*
 * Bottom-anchored dialog that lets the user pick a map app to open at a stored position. The
 * caller sets latitude and longitude before showing; onSaveInstanceState writes them to the bundle
 * and onCreateDialog reads them back, so a recreated dialog keeps the target. onCreateDialog wires
 * the rows to MapChooserClickListener, and onStart, after the dialog is shown, pins its window to
 * the bottom at full width.
 */
package app.devicedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import views.ViewFinder;

import com.velbevan.audio.R;

public class MapChooserDialogFragment extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Target position passed to MapNavigator on every map row; both start at 0 unless the caller
     * sets them.
     */
    public double latitude;
    public double longitude;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // After recreation the fields hold their defaults, so the saved bundle is the only source;
        // the current value is the fallback when a key is absent.
        if (savedInstanceState != null) {
            latitude = savedInstanceState.getDouble("latitude", latitude);
            longitude = savedInstanceState.getDouble("longitude", longitude);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View inflate = inflater.inflate(R.layout.dialog_choose_map, null, false);

        // Every required view must be present; the first missing one is reported by its id
        int missingId = R.id.tv_amap;
        TextView tvAmap = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_amap);
        if (tvAmap != null) {
            missingId = R.id.tv_baidu_map;
            TextView tvBaiduMap = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_baidu_map);
            if (tvBaiduMap != null) {
                missingId = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_cancel);
                if (tvCancel != null) {
                    missingId = R.id.tv_google_map;
                    TextView tvGoogleMap = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_google_map);
                    if (tvGoogleMap != null) {
                        missingId = R.id.tv_tencent_map;
                        TextView tvTencentMap = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_tencent_map);
                        if (tvTencentMap != null) {
                            missingId = R.id.view_line1;
                            if (ViewFinder.findChildViewById(inflate, R.id.view_line1) != null) {
                                missingId = R.id.view_line2;
                                if (ViewFinder.findChildViewById(inflate, R.id.view_line2) != null) {
                                    missingId = R.id.view_line3;
                                    if (ViewFinder.findChildViewById(inflate, R.id.view_line3) != null) {
                                        // Row action numbers: 0 cancels, and the four map rows use
                                        // 1 to 4, which MapChooserClickListener turns into package
                                        // names. The three divider views above are only checked
                                        // for presence.
                                        ConstraintLayout root = (ConstraintLayout) inflate;
                                        //取消
                                        tvCancel.setOnClickListener(new MapChooserClickListener(this, 0));

                                        // 高德
                                        tvAmap.setOnClickListener(new MapChooserClickListener(this, 1));

                                        // 百度
                                        tvBaiduMap.setOnClickListener(new MapChooserClickListener(this, 2));

                                        // 腾讯
                                        tvTencentMap.setOnClickListener(new MapChooserClickListener(this, 3));

                                        // 谷歌
                                        tvGoogleMap.setOnClickListener(new MapChooserClickListener(this, 4));

                                        builder.setView(root);
                                        AlertDialog dialog = builder.create();
                                        // A tap outside closes the dialog with no map opened, like
                                        // the cancel row.
                                        dialog.setCanceledOnTouchOutside(true);


                                        Window window = dialog.getWindow();
                                        // 0.4 gives a partial dim behind the sheet; the
                                        // transparent background and placement are set later in
                                        // onStart.
                                        window.setDimAmount(0.4f);
                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds the id of that first failed
        // lookup.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read in onCreateDialog, so the coordinates survive recreation.
        outState.putDouble("latitude", latitude);
        outState.putDouble("longitude", longitude);
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the attributes below are applied after the
        // AlertDialog has set up its window and take precedence.
        super.onStart();

        // getDialog is null when the fragment is not showing a dialog, for example with
        // showsDialog off; then there is nothing to place.
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // A transparent background removes the window's default frame, so only the layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();

        // Bottom gravity with full width and content height makes the dialog a strip along the
        // screen's bottom edge.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);

    }
}
