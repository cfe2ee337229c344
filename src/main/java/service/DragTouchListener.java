/*
 * Lets the user drag the service's floating window. ACTION_DOWN records the window position and
 * the raw touch point. ACTION_MOVE offsets the layout params by how far the finger has moved and
 * updates the root view's layout. Other actions return false and are not consumed.
 */
package service;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.selviro.ai.service.CallTransFloatWindowService;

public final class DragTouchListener implements View.OnTouchListener {
    public int startLayoutX;
    public int startLayoutY;
    public float startTouchX;
    public float startTouchY;
    public final CallTransFloatWindowService service;
    public final WindowManager.LayoutParams params;

    public DragTouchListener(CallTransFloatWindowService service, WindowManager.LayoutParams params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        WindowManager.LayoutParams params = this.params;
        if (action != 0) {
            if (action != 2) {
                return false;
            }
            // Raw coordinates are screen-based, so the offset stays correct while the window
            // itself moves. For example, start x 100 with the touch moving from 300 to 350 sets x
            // to 150.
            params.x = this.startLayoutX + ((int) (event.getRawX() - this.startTouchX));
            params.y = this.startLayoutY + ((int) (event.getRawY() - this.startTouchY));
            this.service.windowManager.updateViewLayout(this.service.rootView, params);
            return true;
        }
        this.startLayoutX = params.x;
        this.startLayoutY = params.y;
        this.startTouchX = event.getRawX();
        this.startTouchY = event.getRawY();
        return true;
    }
}
