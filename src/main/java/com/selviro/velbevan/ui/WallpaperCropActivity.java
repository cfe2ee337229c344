/*
 * Lets the user crop an image given by the "image_path" (local file) or "image_url" intent extra,
 * then saves the crop as a JPEG in internal storage and switches to a preview screen. In that
 * preview, the rounded crop sits behind the current device's picture, name, connection state and
 * battery levels. initViews reads the extras and posts loadPreviewImage, which waits for the crop
 * view to be measured before asking Glide for a fitting image. The confirm button takes the crop
 * and calls saveCroppedImage, which calls roundCorners and then refreshDeviceInfo. setCircleCrop
 * only stores a flag and recolours two buttons.
 */
package com.selviro.velbevan.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import battery.BatteryDisplayHelper;
import app.callback.SeekBarChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.DisplayUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.DeviceListItem;
import com.selviro.velbevan.ui.base.BaseActivity;
import com.selviro.velbevan.ui.view.CropImageView;
import com.velbevan.audio.R;
import connection.AudioDeviceConnection;
import databinding.ActivityWallpaperCropBinding;
import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManager2;
import app.devicedialog.LoadingDialogFragment;
import model.ConnectionType;
import model.DeviceModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WallpaperCropActivity extends BaseActivity<ActivityWallpaperCropBinding> {

    public static final int DEFAULT_FLAGS = 0;

    public final LoadingDialogFragment helper = new LoadingDialogFragment();

    public String imagePath;
    public String imageUrl;
    public CropImageView cropImageView;

    public String savedImagePath;
    public boolean circleCrop = true;

    @Override
    public final void initViews() {
        // cropImageView must be assigned before any listener or posted task uses it.
        cropImageView = binding.cropImageView;

        imagePath = getIntent().getStringExtra("image_path");
        imageUrl = getIntent().getStringExtra("image_url");

        cropImageView.setAllowRotation(false);
        // Starts with llZoom highlighted and circleCrop true.
        setCircleCrop(true);
        binding.flCropContainer.setVisibility(View.VISIBLE);
        binding.tvConfirm.setVisibility(View.VISIBLE);
        // The activity opens in crop mode; saveCroppedImage later swaps these visibilities.
        binding.llPreview.setVisibility(View.GONE);

        // Posting runs the load after the first layout pass, when the view may already have a
        // size; loadPreviewImage still retries if it does not.
        cropImageView.post(() -> {
            loadPreviewImage();
        });
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(v -> finish());

        binding.tvConfirm.setOnClickListener(v -> {
            // A null crop is ignored, so the screen stays in crop mode and nothing is saved.
            Bitmap croppedBitmap = cropImageView.getCroppedImage();
            if (croppedBitmap != null) {
                saveCroppedImage(croppedBitmap);
            }
        });

        binding.tvConfirmWallpaper.setOnClickListener(v -> finish());

        // ivRotate turns circleCrop off and llZoom turns it on; neither rotates nor zooms here.
        binding.ivRotate.setOnClickListener(v -> {
            setCircleCrop(false);
        });

        binding.llZoom.setOnClickListener(v -> {
            setCircleCrop(true);
        });
        binding.seekBarZoom.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 4));
    }

    @Override
    public final ActivityWallpaperCropBinding createBinding() {
        return ActivityWallpaperCropBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {

    }

    /**
     * 加载预览图片
     */
    public final void loadPreviewImage() {
        // Glide needs a target size, so the image cannot be requested until the view is laid out.
        int width = cropImageView.getWidth();
        int height = cropImageView.getHeight();

        // Retries every 100 ms with no limit until both sides are positive.
        if (width <= 0 || height <= 0) {
            cropImageView.postDelayed(this::loadPreviewImage, 100);
            return;
        }

        // Glide scales the decoded image to fit inside the view, keeping its aspect ratio. For
        // example, a 4000x3000 photo in a 1000x1000 view comes out 1000x750.
        RequestOptions sizedOptions = new RequestOptions().override(width, height);
        RequestOptions wallpaperOptions = sizedOptions.fitCenter();

        // A non-empty local path wins over the URL. If both are null or empty, nothing is loaded
        // and the crop view stays blank.
        if (imagePath != null && !imagePath.isEmpty()) {
            RequestManager requestManager = Glide.with(this);
            File file = new File(imagePath);
            RequestBuilder<Drawable> request = requestManager.asDrawable().load(file).apply(wallpaperOptions);
            request.into(new WallpaperDrawableTarget(this, width, height, 0));
        } else if (imageUrl != null && !imageUrl.isEmpty()) {
            RequestBuilder<Drawable> request = Glide.with(this).load(imageUrl).apply(wallpaperOptions);
            request.into(new WallpaperDrawableTarget(this, width, height, 1));
        }
    }

    /**
     * 圆角矩形
     */
    public final Bitmap roundCorners(Bitmap bitmap, float radius) {
        // Returns a new ARGB_8888 bitmap of the same size and leaves the input untouched. The
        // radius is in pixels.
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        RectF rectF = new RectF(0, 0, width, height);
        Path path = new Path();
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);

        // Pixels outside the rounded rectangle are never drawn, so they keep the new bitmap's
        // transparent background.
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    /**
     * 保存裁剪后的图片
     */
    public final void saveCroppedImage(Bitmap croppedBitmap) {
        // Any IOException is logged and the screen stays in crop mode, because the view swap below
        // is only reached after a successful write.
        try {
            // 保存到应用内部存储
            File directory = new File(getFilesDir(), "wallpaper");
            if (!directory.exists()) {
                directory.mkdirs();
            }

            // A fixed file name, so each confirm overwrites the previous wallpaper.
            File file = new File(directory, "device_wallpaper.jpg");
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG has no alpha, so the saved file keeps square corners. Only the on-screen
            // preview is rounded.
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();

            // Set only after the file is written and closed.
            savedImagePath = file.getAbsolutePath();
            LogUtil.info("WallpaperCropActivity", "Saved cropped image to: " + savedImagePath);

            // 设置圆角
            Bitmap cornerBitmap = roundCorners(croppedBitmap, DisplayUtil.dpToPx(this, 12.0F));

            binding.clPreviewDevice.setBackground(new BitmapDrawable(getResources(), cornerBitmap));

            binding.flCropContainer.setVisibility(View.GONE);
            binding.tvConfirm.setVisibility(View.GONE);
            binding.llBottomControls.setVisibility(View.GONE);
            binding.llPreview.setVisibility(View.VISIBLE);
            binding.tvName.setText(R.string.zln_wallpaper_preview);
            // Device info is read once, when the preview is shown. It is not refreshed later while
            // this screen is open.
            refreshDeviceInfo();
        } catch (IOException e) {
            LogUtil.error("WallpaperCropActivity", "Save cropped image error: " + e);
        }
    }

    /**
     * Only changes the flag and which of llZoom or ivRotate has the green background.
     */
    public final void setCircleCrop(boolean crop) {
        circleCrop = crop;
        if (crop) {
            binding.llZoom.setBackgroundResource(R.drawable.bg_button_green_20_zln);
            binding.ivRotate.setBackgroundResource(R.drawable.bg_button_white_circle);
        } else {
            binding.llZoom.setBackgroundResource(R.drawable.bg_button_white_20_zln);
            binding.ivRotate.setBackgroundResource(R.drawable.bg_button_green_circle);
        }
    }

    /**
     * Fills the preview's device card from DeviceManager.instance. If there is no current device
     * or product, it returns after hiding the battery rows and leaves the device image and name
     * unset.
     */
    public final void refreshDeviceInfo() {
        DeviceManager2 deviceManager = DeviceManager.instance;
        DeviceInfo currentDevice = deviceManager.getCurrentDeviceInfo();
        if (currentDevice == null) {
            LogUtil.info("WallpaperCropActivity", "Current device info is null");
            hideBatteryViews();
            return;
        }

        DeviceModel currentProduct = deviceManager.getCurrentProduct();
        if (currentProduct == null) {
            LogUtil.info("WallpaperCropActivity", "Current product is null");
            hideBatteryViews();
            return;
        }

        // DeviceListItem supplies the product image and display name for the current device.
        DeviceListItem deviceListItem = new DeviceListItem(currentDevice);

        binding.ivDevice.setImageResource(deviceListItem.getProductImageResId());
        binding.tvDeviceName.setText(deviceListItem.getDeviceName());

        boolean isConnected = false;
        if (currentDevice.isConnected()) {
            DeviceModel connectedProduct = deviceManager.getCurrentProduct();
            if (connectedProduct != null) {
                // 按产品协议判断设备是否已连接
                int protocol = connectedProduct.getConnectType() - DeviceModel.CONNECT_RCSP;
                if (protocol == 0) {
                    isConnected = RCSPController.getInstance()
                            .isDeviceConnected(BluetoothUtil.getBluetoothDevice(deviceManager.currentAddress));
                } else if (protocol == 1) {
                    AudioDeviceConnection record = (AudioDeviceConnection) deviceManager.sppConnections.get(deviceManager.currentAddress);
                    isConnected = record != null && record.connected;
                }
            }
        }
        // Anything not confirmed connected shows the connecting text and hides the battery rows.
        binding.tvDeviceState.setText(isConnected ? R.string.ml_ok : R.string.zln_connecting_device);
        if (isConnected) {
            BatteryInfo batteryInfo = BatteryDisplayHelper.getBatteryInfo(this);
            if (batteryInfo != null) {
                // When the battery info carries no type, the product's type is written into that
                // same BatteryInfo object.
                if (batteryInfo.getBatteryType() == null) {
                    batteryInfo.setBatteryType(currentProduct.getBatteryType());
                }
                // SINGLE shows only the case row. DOUBLE shows left and right with their earbud
                // images and hides the case. Any other type shows all three rows.
                if (batteryInfo.getBatteryType() == ConnectionType.SINGLE) {
                    binding.llBatteryLeft.setVisibility(View.GONE);
                    binding.llBatteryRight.setVisibility(View.GONE);
                    binding.llBatteryCase.setVisibility(View.VISIBLE);
                } else if (batteryInfo.getBatteryType() == ConnectionType.DOUBLE) {
                    binding.ivDeviceLeft.setVisibility(View.VISIBLE);
                    binding.ivDeviceRight.setVisibility(View.VISIBLE);
                    binding.ivDeviceLeft.setImageResource(currentProduct.getLeftImageResId());
                    binding.ivDeviceRight.setImageResource(currentProduct.getRightImageResId());
                    binding.llBatteryLeft.setVisibility(View.VISIBLE);
                    binding.llBatteryRight.setVisibility(View.VISIBLE);
                    binding.llBatteryCase.setVisibility(View.GONE);
                } else {
                    binding.ivDeviceLeft.setVisibility(View.VISIBLE);
                    binding.ivDeviceRight.setVisibility(View.VISIBLE);
                    binding.ivDeviceLeft.setImageResource(currentProduct.getLeftImageResId());
                    binding.ivDeviceRight.setImageResource(currentProduct.getRightImageResId());
                    binding.llBatteryLeft.setVisibility(View.VISIBLE);
                    binding.llBatteryRight.setVisibility(View.VISIBLE);
                    binding.llBatteryCase.setVisibility(View.VISIBLE);
                }
                // All three levels are written, even for rows hidden above, and each is shown as
                // the number followed by "%".
                int leftBattery = batteryInfo.getLeftBattery();
                binding.pbBatteryLeft.setProgress(leftBattery);
                binding.tvBatteryLeft.setText(leftBattery + "%");
                int rightBattery = batteryInfo.getRightBattery();
                binding.pbBatteryRight.setProgress(rightBattery);
                binding.tvBatteryRight.setText(rightBattery + "%");
                int caseBattery = batteryInfo.getCaseBattery();
                binding.pbBatteryCase.setProgress(caseBattery);
                binding.tvBatteryCase.setText(caseBattery + "%");
            } else {
                hideBatteryViews();
            }
        } else {
            hideBatteryViews();
        }
    }

    /**
     * Hides only the three battery rows; the left and right device images keep their visibility.
     */
    public final void hideBatteryViews() {
        binding.llBatteryLeft.setVisibility(View.GONE);
        binding.llBatteryRight.setVisibility(View.GONE);
        binding.llBatteryCase.setVisibility(View.GONE);
    }
}
