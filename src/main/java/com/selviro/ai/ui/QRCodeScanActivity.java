/*
 * Runs a QR code scan screen on top of a camera-scan base activity. The analyzer decodes only QR
 * codes in a centred area. A decoded text is stored in scanResult and handed back to the caller as
 * the SCAN_RESULT extra with RESULT_OK. Picking a photo returns through onActivityResult with
 * request code 2; the bitmap is loaded there and given to a VoiceTask on a single background
 * thread. onDestroy sets the result again, so the caller receives whatever scanResult holds when
 * the screen closes.
 */
package com.selviro.ai.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.analyze.QRCodeAnalyzer;


import com.king.zxing.BarcodeCameraScanActivity;
import com.velbevan.audio.R;

import com.king.zxing.DecodeFormatManager;
import com.king.zxing.DecodeConfig;

import app.ui.dialog.CommonEditDialog;
import app.ui.dialog.CommonMessageDialog;

import app.callback.QRCodeScanClickListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.ActivityUtils;

import app.audio.FeatureLog;

import app.core.VoiceTask;


public class QRCodeScanActivity extends BarcodeCameraScanActivity {

    public static final int NO_LANG_INDEX;
    /**
     * One worker thread, so decodes of picked images run off the main thread and one after
     * another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Stays null until a result is stored.
     */
    public String scanResult;
    public final CommonEditDialog loadingDialog = new CommonEditDialog();
    public final CommonMessageDialog tipDialog = new CommonMessageDialog();

    static {
        NO_LANG_INDEX = 0;
    }


    @Override
    public final void attachBaseContext(Context newBase) {
        // The wrapped context becomes this activity's base, so resources and configuration are
        // resolved through it.
        super.attachBaseContext(ActivityUtils.wrapContext(newBase));
    }

    @Override
    public final Analyzer<Result> createAnalyzer() {
        DecodeConfig config = new DecodeConfig();
        config.setHints(DecodeFormatManager.QR_CODE_HINTS);
        // Decoding stops at one code per frame; a 0.8 area ratio with zero offsets restricts
        // analysis to a centred area of 80% of the frame.
        config.setMultiDecode(false);
        config.setAreaRectRatio(0.8f);
        config.setAreaRectHorizontalOffset(0);
        config.setAreaRectVerticalOffset(0);
        return new QRCodeAnalyzer(config);
    }


    @Override
    public final int getLayoutId() {
        // This layout must contain iv_back, tv_photo_pick and tv_manual_input, which initUI looks
        // up.
        return R.layout.ai_activity_auth;
    }


    @Override
    public final void initCameraScan(CameraScan<Result> cameraScan) {
        super.initCameraScan(cameraScan);

        // Turns the beep on once the scanner is set up, so a successful scan can play its sound.
        cameraScan.setPlayBeep(true);

    }

    @Override
    public final void initUI() {
        super.initUI();

        // Mode 0 is back, 1 is photo pick and 2 is manual input, all handled inside
        // QRCodeScanClickListener.
        findViewById(R.id.iv_back).setOnClickListener(new QRCodeScanClickListener(this, 0));
        findViewById(R.id.tv_photo_pick).setOnClickListener(new QRCodeScanClickListener(this, 1));
        findViewById(R.id.tv_manual_input).setOnClickListener(new QRCodeScanClickListener(this, 2));
    }


    /**
     * A code seen by the camera is returned the same way as one decoded from a picked image: the
     * result is set and the activity finishes.
     */
    @Override
    public final void onScanResultCallback(AnalyzeResult<Result> result) {
        scanResult = result.getResult().getText();
        returnScanResult();
        finish();
    }

    public final void returnScanResult() {
        FeatureLog.logDebug("QRCodeScanActivity", "scanResult = " + scanResult);
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", scanResult);
        setResult(Activity.RESULT_OK, intent);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and missing data are ignored, and only request code 2 is handled.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 2) {
                try {
                    // If loading the bitmap throws, the trace is printed, nothing is returned and
                    // the scanner stays open.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    // The bitmap is handed to a VoiceTask in mode 7 together with this activity,
                    // on the single-thread executor.
                    executor.execute(new VoiceTask(this, 7, bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Sets the result before the base teardown; scanResult may still be null here, yet
        // RESULT_OK is still reported.
        returnScanResult();
        super.onDestroy();
    }
}
