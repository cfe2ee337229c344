/*
 * Holds the shared state of one camera scan screen and wires its pieces together in the
 * constructor. Decode results flow through a LiveData observed by a ScanFrameAnalyzer tied to the
 * activity's lifecycle. Taps and pinches on the preview go to FocusTouchListener, and a light
 * sensor feeds a second ScanFrameAnalyzer that shows or hides the torch button. The scanning and
 * decoding flags are volatile so that a write made by result handling is seen by frame analysis on
 * any thread.
 */
package app.scan;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.app.h0_2;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.view.PreviewView;
import androidx.core.app.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import camera.DefaultCameraSizes;

import com.king.camera.scan.CameraScan;

import app.sensor.BeepPlayer;
import app.sensor.LightSensorListener;

import handler.TaskHandler;

import preview.ScaleListener;

public final class ScanController {
    public final Context context; // 上下文（通常是 Activity）
    public DefaultCameraSizes scanner;
    public final PreviewView previewView; // 相机预览视图
    public final LifecycleOwner lifecycleOwner; // 生命周期管理者
    /**
     * Null until the camera is bound elsewhere; isTorchOn and tap focus both check for null and do
     * nothing without a camera.
     */
    public Camera camera; // 绑定后的相机对象
    public CameraSelector cameraSelector;
    public MutableLiveData<ScanResult> resultLiveData; // 扫码结果 LiveData 包装类
    public LightSensorListener orientationSensor; // 光线传感器监听器
    public BeepPlayer beepPlayer; // 扫码成功后的提示音管理器（蜂鸣器）
    public TaskHandler scanSession; // 扫码任务对象，用于传递扫码结果
    /**
     * May stay null, in which case ScanFrameAnalyzer.analyze skips every frame.
     */
    public h0_2 frameBufferPool; // 帧缓存管理器，用于复用图像帧数据
    public View torchView; // 手电筒（闪光灯）按钮控件
    public long touchDownTime; // 用户手指按下屏幕的时间戳，用于判断是否是单击事件
    public boolean tapDetected; // 是否检测到一次“单击”（区别于滑动或长按）
    public float downX, downY; // 手指按下时的屏幕坐标，用于判断滑动距离
    /**
     * Starts true. Result handling sets it false once a code is accepted, and nothing in this
     * controller sets it back, so later frames are skipped.
     */
    public volatile boolean scanning = true; // 是否允许进行扫码识别
    public volatile boolean decoding; // 当前是否正在识别二维码
    public CameraScan.OnScanResultCallback resultListener;

    public ScanController(ComponentActivity cxt, PreviewView preview) {
        ScaleListener listener = new ScaleListener(1, this);
        this.context = cxt;
        this.lifecycleOwner = cxt;
        this.previewView = preview;

        // 初始化结果 LiveData 和扫码分析器观察者
        this.resultLiveData = new MutableLiveData<>();
        this.resultLiveData.observe(cxt, new ScanFrameAnalyzer(this));

        this.scanSession = new TaskHandler(28, this);

        // 初始化手势缩放监听器，用于缩放预览视图
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(cxt, listener);
        // 设置手指触摸监听器，用于实现触屏对焦
        preview.setOnTouchListener(new FocusTouchListener(this, scaleDetector));

        // 初始化扫码成功后的提示音播放器（蜂鸣器）
        this.beepPlayer = new BeepPlayer(cxt.getApplicationContext());

        // 初始化光线传感器监听器，检测环境亮度以控制闪光灯按钮显示
        this.orientationSensor = new LightSensorListener(cxt.getApplicationContext());
        SensorManager sensorManager = this.orientationSensor.sensorManager;
        // The light listener is registered only when both the sensor manager and a light sensor
        // exist; without them no light events arrive through it, and the torch button is not
        // toggled by light.
        if (sensorManager != null) {
            Sensor sensor = this.orientationSensor.lightSensor;
            if (sensor != null) {
                sensorManager.registerListener(
                        this.orientationSensor,
                        sensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                );
            }
        }
        this.orientationSensor.listener = new ScanFrameAnalyzer(this);
    }

    /**
     * 判断当前闪光灯是否开启。
     * 判断逻辑是从相机状态中读取 Torch 状态，值为 1 表示已开启。
     *
     * @return true 表示开，false 表示关
     */
    public final boolean isTorchOn() {
        // 初始假设为关闭
        boolean on = false;

        // 如果相机对象已经初始化
        Camera cam = this.camera;
        if (cam != null) {
            // 读取手电筒状态的当前值
            Integer value = (Integer) cam.getCameraInfo().getTorchState().getValue();

            if (value != null) {
                // 手电筒状态为 1 表示已开启
                on = (value == 1);
            }
        }

        // 返回最终结果
        return on;
    }

}
