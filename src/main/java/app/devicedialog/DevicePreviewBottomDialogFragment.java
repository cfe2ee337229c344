/*
 * Shows a bottom sheet previewing one device: its name, product image, connection state and left,
 * right and case battery levels. onCreateView inflates the layout, stores the view references in
 * fields and wires the delete icon and state text to DeviceDialogClickListener. When a wallpaper
 * path is saved, it also draws that image with rounded corners behind the content. onViewCreated
 * then fills the views from deviceItem as a connecting placeholder or, failing that, from
 * previewInfo with full battery detail. setupDialog clears the window and sheet backgrounds so
 * only the rounded content is drawn.
 */
package app.devicedialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import battery.BatteryDisplayHelper;
import app.user.viewmodel.ResultCallback;
import model.ConnectionType;
import model.DeviceModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.selviro.lib.util.DisplayUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.data.PreviewDeviceInfo;
import com.velbevan.audio.R;

import java.io.File;

public class DevicePreviewBottomDialogFragment extends BottomSheetDialogFragment {

    public TextView deviceNameView;
    public ImageView deleteButton;
    public ImageView deviceImage;
    public ImageView leftBudImage;
    public ImageView rightBudImage;
    public TextView deviceStateText;
    public LinearLayout leftBatteryLayout;
    public LinearLayout rightBatteryLayout;
    public LinearLayout caseBatteryLayout;
    public ProgressBar leftBatteryProgress;
    public ProgressBar rightBatteryProgress;
    public ProgressBar caseBatteryProgress;
    public TextView leftBatteryText;
    public TextView rightBatteryText;
    public TextView caseBatteryText;
    public TextView caseLabel;
    /**
     * Neither this nor deviceItem is assigned in this class; onViewCreated uses deviceItem when
     * both are set.
     */
    public PreviewDeviceInfo previewInfo;
    public DeviceListItem deviceItem;



    public Runnable pendingAction;


    public static final int DEFAULT_FLAG = 0;

    public ResultCallback sheetListener;

    public DevicePreviewBottomDialogFragment() {
        new LoadingDialogFragment();
    }

    @Override
    public final int getTheme() {
        return R.style.Theme_DevicePreviewBottomSheet;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with rounded corners; the source is only
     * read. A fixed background color is filled into the rounded shape first, so transparent source
     * pixels show it, and the same shape then clips the source draw, leaving the corners
     * transparent. For a 1080x720 source and radius 60, the output is 1080x720 with 60 px corner
     * arcs.
     */
    public final Bitmap roundCorners(Bitmap srcBitmap, float cornerRadius) {
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);

        int bgColor = 0xFF789262;

        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(bgColor);

        RectF rect = new RectF(0, 0, width, height);
        Path backgroundPath = new Path();
        backgroundPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(backgroundPath, backgroundPaint);

        // A separate clip is needed because filling the path alone does not stop the source bitmap
        // from drawing over the corners.
        Path clipPath = new Path();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(srcBitmap, 0, 0, paint);

        return outputBitmap;
    }

    /**
     * Fills the sheet from previewInfo: name, image and connection text first, then battery rows
     * chosen by battery type, then the three levels. Needs the view fields set by onCreateView.
     */
    public final void updateBatteryUi() {
        if (previewInfo == null) return;

        DeviceListItem item = previewInfo.getDeviceListItem();
        // The model supplies the bud images; when it is null every battery row is hidden below.
        DeviceModel deviceModel = DeviceModel.fromProductId(item.getProductId());

        deviceNameView.setText(item.getDeviceName());
        deviceImage.setImageResource(item.getProductImageResId());

        deviceStateText.setText(item.isConnected() ?
                R.string.ml_ok : R.string.zln_connecting_device);

        BatteryInfo batteryInfo = previewInfo.getBatteryInfo();

        if (getContext() != null) {
            // All three levels at zero counts as no data, like null: 0/0/0 triggers the fetch,
            // 0/0/15 does not. The fetch is skipped while detached, when getContext is null.
            boolean isBatteryInfoEmpty= batteryInfo != null && batteryInfo.getLeftBattery() == 0
                    && batteryInfo.getRightBattery() == 0
                    && batteryInfo.getCaseBattery() == 0;
            if (batteryInfo == null || isBatteryInfoEmpty) {
                BatteryInfo fetchedInfo = BatteryDisplayHelper.fetchBatteryInfo(getContext());

                // A failed fetch keeps the original info, so all-zero levels are then shown as 0%.
                if (fetchedInfo != null) {
                    batteryInfo = fetchedInfo;
                }
            }
        }

        // Returns before the level texts, so progress and text views keep whatever they showed
        // before.
        if (batteryInfo == null || deviceModel == null) {
            if (leftBatteryLayout != null) leftBatteryLayout.setVisibility(View.GONE);
            if (rightBatteryLayout != null) rightBatteryLayout.setVisibility(View.GONE);
            if (caseBatteryLayout != null) caseBatteryLayout.setVisibility(View.GONE);
            return;
        }

        // Single type shows only the case row, with bud images and the case label hidden.
        if (batteryInfo.getBatteryType() == ConnectionType.SINGLE) {

            if (leftBatteryLayout != null) leftBatteryLayout.setVisibility(View.GONE);
            if (rightBatteryLayout != null) rightBatteryLayout.setVisibility(View.GONE);
            if (caseBatteryLayout != null) caseBatteryLayout.setVisibility(View.VISIBLE);

            if (leftBudImage != null) leftBudImage.setVisibility(View.GONE);
            if (rightBudImage != null) rightBudImage.setVisibility(View.GONE);
            if (caseBatteryLayout != null) caseLabel.setVisibility(View.GONE);
        } else if (batteryInfo.getBatteryType() == ConnectionType.DOUBLE) {

            // Double type shows the left and right rows with the model's bud images and hides the
            // case row.
            if (leftBudImage != null) {
                leftBudImage.setVisibility(View.VISIBLE);
                leftBudImage.setImageResource(deviceModel.getLeftImageResId());
            }
            if (rightBudImage != null) {
                rightBudImage.setVisibility(View.VISIBLE);
                rightBudImage.setImageResource(deviceModel.getRightImageResId());
            }

            if (leftBatteryLayout != null) leftBatteryLayout.setVisibility(View.VISIBLE);
            if (rightBatteryLayout != null) rightBatteryLayout.setVisibility(View.VISIBLE);
            if (caseBatteryLayout != null) caseBatteryLayout.setVisibility(View.GONE);
        } else {

            // Any other type shows all three rows plus both bud images.
            if (leftBudImage != null) {
                leftBudImage.setVisibility(View.VISIBLE);
                leftBudImage.setImageResource(deviceModel.getLeftImageResId());
            }
            if (rightBudImage != null) {
                rightBudImage.setVisibility(View.VISIBLE);
                rightBudImage.setImageResource(deviceModel.getRightImageResId());
            }

            if (leftBatteryLayout != null) leftBatteryLayout.setVisibility(View.VISIBLE);
            if (rightBatteryLayout != null) rightBatteryLayout.setVisibility(View.VISIBLE);
            if (caseBatteryLayout != null) caseBatteryLayout.setVisibility(View.VISIBLE);
        }


        // Levels are written to every row that exists, visible or not, using the raw values; 85
        // becomes progress 85 and text "85%".
        int left = batteryInfo.getLeftBattery();
        if (leftBatteryProgress != null) leftBatteryProgress.setProgress(left);
        if (leftBatteryText != null) leftBatteryText.setText(left + "%");

        int right = batteryInfo.getRightBattery();
        if (rightBatteryProgress != null) rightBatteryProgress.setProgress(right);
        if (rightBatteryText != null) rightBatteryText.setText(right + "%");

        int caseVal = batteryInfo.getCaseBattery();
        if (caseBatteryProgress != null) caseBatteryProgress.setProgress(caseVal);
        if (caseBatteryText != null) caseBatteryText.setText(caseVal + "%");

        // Product 61445 shows the right-side level in the case slot
        if (deviceModel.getProductId() == 61445) {
            caseBatteryProgress.setProgress(batteryInfo.getRightBattery());
            caseBatteryText.setText(batteryInfo.getRightBattery() + "%");
        }
    }

    /**
     * Placeholder binding for a device without battery data: name and image from deviceItem, every
     * battery row and bud image hidden, and the state forced to the connecting text and made
     * visible. The case label is left as it was.
     */
    public final void bindDeviceItem() {
        if (deviceItem == null) return;

        deviceNameView.setText(deviceItem.getDeviceName());
        deviceImage.setImageResource(deviceItem.getProductImageResId());

        if (leftBudImage != null) leftBudImage.setVisibility(View.GONE);
        if (rightBudImage != null) rightBudImage.setVisibility(View.GONE);
        if (leftBatteryLayout != null) leftBatteryLayout.setVisibility(View.GONE);
        if (rightBatteryLayout != null) rightBatteryLayout.setVisibility(View.GONE);
        if (caseBatteryLayout != null) caseBatteryLayout.setVisibility(View.GONE);

        deviceStateText.setText(R.string.zln_connecting_device);
        deviceStateText.setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_device_preview_bottom, container, false);

        // These references are what updateBatteryUi and bindDeviceItem write to, so those must run
        // after this method; the name, image, state and delete views are used without null checks.
        deviceNameView = view.findViewById(R.id.tv_device_name);
        deleteButton = view.findViewById(R.id.iv_delete);
        deviceImage = view.findViewById(R.id.iv_device);
        leftBudImage = view.findViewById(R.id.iv_device_left);
        rightBudImage = view.findViewById(R.id.iv_device_right);
        LinearLayout batteryContainer = view.findViewById(R.id.ll_battery);
        leftBatteryLayout = view.findViewById(R.id.ll_battery_left);
        rightBatteryLayout = view.findViewById(R.id.ll_battery_right);
        caseBatteryLayout = view.findViewById(R.id.ll_battery_case);
        leftBatteryProgress = view.findViewById(R.id.pb_battery_left);
        rightBatteryProgress = view.findViewById(R.id.pb_battery_right);
        caseBatteryProgress = view.findViewById(R.id.pb_battery_case);
        leftBatteryText = view.findViewById(R.id.tv_battery_left);
        rightBatteryText = view.findViewById(R.id.tv_battery_right);
        caseBatteryText = view.findViewById(R.id.tv_battery_case);
        deviceStateText = view.findViewById(R.id.tv_device_state);
        caseLabel=view.findViewById(R.id.tv_case);

        ConstraintLayout contentLayout = view.findViewById(R.id.cl_content);


        // Both clicks share one listener class; 0 marks the delete icon and 1 the state text.
        deleteButton.setOnClickListener(new DeviceDialogClickListener(this, 0));

        deviceStateText.setOnClickListener(new DeviceDialogClickListener(this, 1));


        // The saved wallpaper is applied only when the content layout exists and a context is
        // available for the dp conversion and resources.
        if (contentLayout != null && getContext() != null) {

            SpUtil spUtil = SpUtil.getInstance();
            // An empty or null path means no wallpaper is saved, and a path to a missing file is
            // ignored; the layout then keeps its own background.
            String wallpaperPath = spUtil.getString("wallpaper_path", "");
            if (wallpaperPath != null && !wallpaperPath.isEmpty()) {
                File file = new File(wallpaperPath);

                if (file.exists()) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes at half width and half height, a quarter of the pixels: a
                        // 2160x3840 image becomes 1080x1920.
                        options.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeFile(wallpaperPath, options);
                        if (bitmap != null) {
                            // Corner radius is 20 dp converted to pixels for this screen.
                            bitmap = roundCorners(bitmap, DisplayUtil.dpToPx(getContext(), 20));
                            if (bitmap != null) {
                                BitmapDrawable bg = new BitmapDrawable(getResources(), bitmap);
                                contentLayout.setBackground(bg);
                            }
                        }
                    } catch (Exception e) {
                        // A failure is only logged; the view is still returned with its default
                        // background.
                        LogUtil.error("DevicePreviewBottomDialogFragment","applySavedWallpaperToClContent: " + e);
                    }
                }
            }
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Disables both back-press and outside-touch cancellation, so the sheet closes only when
        // dismissed from code.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }

        // deviceItem wins when both sources are set; with neither, the views stay as inflated.
        if (deviceItem != null) {
            bindDeviceItem();
        } else if (previewInfo != null) {
            updateBatteryUi();
        }
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // A transparent window and decor let the rounded content and its wallpaper show without a
        // frame behind the corners.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }

        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            // design_bottom_sheet is the Material bottom sheet's container; its background would
            // otherwise show around the rounded content.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
            // The listener is handed the dialog itself and runs when the sheet is shown.
            bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(bottomSheetDialog));
        }
    }


}
