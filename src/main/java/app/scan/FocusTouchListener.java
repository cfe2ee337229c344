/*
 * Turns a quick, nearly still single-finger tap on the camera preview into a CameraX
 * focus-and-metering request at the touched point. The tap state lives in fields of the shared
 * ScanController. Every event, tap or not, is then handed to the scale detector, and the
 * detector's return value becomes this listener's result, so pinch zoom keeps working alongside
 * tap focus.
 */
package app.scan;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;

import com.king.logx.LogX;

// ScanController 中的触屏对焦监听器
public final class FocusTouchListener implements View.OnTouchListener {
    public final ScanController controller;
    public final ScaleGestureDetector scaleDetector;

    public FocusTouchListener(ScanController controller, ScaleGestureDetector scaleDetector) {
        this.controller = controller;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ScanController ctr = this.controller;
        ScaleGestureDetector g = this.scaleDetector;
        // 单指触屏对焦逻辑
        if (event.getPointerCount() == 1) {
            // getAction() is not masked here, but this branch only runs with exactly one pointer,
            // so the plain down, move and up codes are what arrive.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录按下的坐标，开始判断是否是单击
                    ctr.tapDetected = true;
                    ctr.downX = event.getX();
                    ctr.downY = event.getY();
                    ctr.touchDownTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // 如果移动距离超出阈值，不认为是单击
                    float dx = controller.downX - event.getX();
                    float dy = controller.downY - event.getY();
                    float distance = (float) Math.sqrt(dx * dx + dy * dy);
                    // This is re-evaluated on every move, so the flag tracks only the latest
                    // position: a finger that drifts past 20 px and comes back still counts as a
                    // tap. Example: dx = 12 and dy = 16 give a distance of 20, which is not below
                    // 20, so this is no tap.
                    ctr.tapDetected = distance < 20;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // 如果满足单击判定（足够快、未移动太远），执行对焦
                    boolean isQuickTap = ctr.touchDownTime + 150 > System.currentTimeMillis();
                    if (ctr.tapDetected && isQuickTap) {
                        float x = event.getX(); // 触摸点的 X 坐标
                        float y = event.getY(); // 触摸点的 Y 坐标
                        // 相机已初始化时才执行对焦
                        if (ctr.camera != null) {
                            // 将屏幕坐标转换为测光点
                            MeteringPointFactory meteringPointFactory = ctr.previewView.getMeteringPointFactory();
                            // The factory maps the view coordinates through the preview's
                            // transform; before the preview has one it gives an invalid point,
                            // which is still sent if the camera reports support.
                            MeteringPoint meterPoint = meteringPointFactory.createPoint(x, y);
                            FocusMeteringAction meteringAction = new FocusMeteringAction.Builder(meterPoint).build();

                            // 检查相机是否支持测光，支持时启动对焦
                            if (ctr.camera.getCameraInfo().isFocusMeteringSupported(meteringAction)) {
                                ctr.camera.getCameraControl().startFocusAndMetering(meteringAction);
                                LogX.d("startFocusAndMetering: %f, %f", x, y);
                            }
                        }
                    }
                    break;
                }
            }
        }
        // 同时处理双指缩放逻辑
        return g.onTouchEvent(event);
    }
}
