/*
 * Does the per-frame decoding and the result handling for ScanController. analyze copies each
 * camera frame into a reusable NV21 byte array, rotates it when the camera is sideways, passes it
 * to the decode call and posts a ScanResult or null to the controller's LiveData. onChanged then
 * receives that value, stops scanning, beeps and hands the text to the scan activity.
 * onLightChanged shows or hides the torch button from light-sensor events. The controller's
 * scanning and decoding flags gate all of this.
 */
package app.scan;

import android.view.View;

import androidx.appcompat.app.h0_2;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.Observer;

import com.google.zxing.Result;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.util.ImageUtils;
import com.selviro.ai.ui.QRCodeScanActivity;

import handler.TaskHandler;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 扫码分析器（负责处理每一帧相机数据，并解析二维码结果）。
 */
public final class ScanFrameAnalyzer implements Observer, ImageAnalysis.Analyzer, LightChangeListener {
    public final ScanController controller; // 外部控制器引用

    public ScanFrameAnalyzer(ScanController controller) {
        this.controller = controller;
    }

    /**
     * 每一帧图像都会调用一次。
     * 负责调用解码逻辑，并传递解析结果。
     */
    @Override
    public final void analyze(ImageProxy image) {
        // 仅当 scanning 为 true 且不处于解码状态时才处理相机帧
        if (controller.scanning && !controller.decoding) {
            h0_2 buffer = controller.frameBufferPool;
            if (buffer != null) {
                TaskHandler session = controller.scanSession;
                // 缓存未就绪时，先创建一块 buffer
                if (!((AtomicBoolean) buffer.b).get()) {
                    int frameSize = image.getWidth() * image.getHeight();
                    byte[] array = new byte[frameSize / 4 * 2 + frameSize];
                    ((Queue) buffer.a_5).add(array);
                    ((AtomicBoolean) buffer.b).set(true);
                }
                // 获取一个空闲 buffer
                byte[] bytes = (byte[]) ((Queue) buffer.a_5).poll();
                // An empty queue means no array is free, and the frame is dropped without posting
                // anything.
                if (bytes != null) {
                    try {
                        int rotationDegrees = image.getImageInfo().getRotationDegrees(); // 获取相机旋转角度
                        int width = image.getWidth(); // 图像宽
                        int height = image.getHeight(); // 图像高
                        // 将图像数据写入到 buffer 数组
                        ImageUtils.yuv_420_888toNv21(image, bytes);
                        // 执行二维码解析（可选旋转）
                        Result parsed;
                        // For 90 or 270 degrees, only the first width*height bytes (the luma
                        // plane) are turned a quarter turn clockwise into a new array whose
                        // remaining bytes stay zero, and decoding gets swapped dimensions. Example
                        // with width 4 and height 2: the pixel at row 0, column 0 lands at index
                        // 0*2 + 2 - 0 - 1 = 1.
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            // 宽高互换，旋转图像数据后再识别
                            byte[] rotated = new byte[bytes.length];
                            for (int h = 0; h < height; h++) {
                                for (int w = 0; w < width; w++) {
                                    rotated[w * height + height - h - 1] = bytes[h * width + w];
                                }
                            }
                            parsed = buffer.a(height, width, rotated); // 使用旋转后的图像尝试解析
                        } else {
                            parsed = buffer.a(width, height, bytes); // 原图像尝试解析
                        }
                        // 判断是否解析成功
                        if (parsed != null) {
                            // 重置缓存标记
                            ((AtomicBoolean) buffer.b).set(false);
                            // 将解析到的结果包装进 ScanResult 并传递出去
                            ScanResult res = new ScanResult(parsed);
                            ((ScanController) session.target).resultLiveData.postValue(res);
                        } else {
                            // 未解析到二维码，归还缓存并传递 null
                            ((Queue) buffer.a_5).add(bytes);
                            ((ScanController) session.target).resultLiveData.postValue(null);
                        }
                    } catch (Exception ignore) {
                        // 有异常时归还缓存，传递 null
                        ((Queue) buffer.a_5).add(bytes);
                        ((ScanController) session.target).resultLiveData.postValue(null);
                    }
                }
            }
        }
        // Every frame, decoded or skipped, is closed here so that CameraX can deliver the next
        // one.
        image.close(); // 释放当前图像资源
    }

    /**
     * 控制闪光灯（手电筒）按钮的可见状态
     * @param lightEnough 为 true 时显示按钮；为 false 且闪光灯未开启时隐藏按钮
     */
    @Override
    public final void onLightChanged(boolean lightEnough) {
        ScanController ctr = this.controller;
        View view = ctr.torchView;
        // 控制闪光灯图标的可见性
        if (view != null) {
            if (lightEnough) {
                if (!(view.getVisibility() == View.VISIBLE)) {
                    ctr.torchView.setVisibility(View.VISIBLE);
                    ctr.torchView.setSelected(ctr.isTorchOn());
                }
            } else {
                // On low light the button is hidden only while the torch is off, so a lit torch
                // keeps its button and can still be turned off.
                if (view.getVisibility() == View.VISIBLE && !ctr.isTorchOn()) {
                    ctr.torchView.setVisibility(View.INVISIBLE);
                    ctr.torchView.setSelected(false);
                }
            }
        }

    }

    /**
     * 扫码结果的回调
     * 当扫码结果不为空时，触发回调。
     */
    @Override
    public final void onChanged(Object parsed) {
        ScanController ctr = this.controller;
        ScanResult res = (ScanResult) parsed;
        if (res != null) {
            // Synchronizing on the controller and checking both flags lets only one result
            // through, even if several successes are posted back to back.
            synchronized (ctr) {
                if (!(ctr.decoding) && ctr.scanning) {
                    ctr.decoding = true;
                    ctr.scanning = false;
                    // 播放提示音
                    if (ctr.beepPlayer != null) {
                        synchronized (ctr.beepPlayer) {
                            if (ctr.beepPlayer.ready && ctr.beepPlayer.player != null) {
                                ctr.beepPlayer.player.start();
                            }
                        }
                    }
                    // 通知外部使用方，传递结果并关闭扫码页面
                    CameraScan.OnScanResultCallback listener = ctr.resultListener;
                    if (listener != null) {
                        // The listener must be a QRCodeScanActivity; any other callback
                        // throws ClassCastException here.
                        QRCodeScanActivity activity = ((QRCodeScanActivity) listener);
                        ctr.scanning = false;
                        activity.scanResult = ((Result) res.result).getText();
                        activity.returnScanResult();
                        activity.finish();
                    }
                    // decoding is cleared but scanning stays false, so analyze keeps skipping
                    // frames after a result is accepted.
                    ctr.decoding = false;
                }
            }
        } else {
            // 如果结果为空，不更新 UI
            CameraScan.OnScanResultCallback listener = ctr.resultListener;
        }
    }
}
