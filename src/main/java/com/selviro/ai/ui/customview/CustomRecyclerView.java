/*
 * RecyclerView that records when the user is touching it. Each down or move event sets
 * userTouching, stamps lastTouchTime and reschedules resetTouchTask 3000 ms later on the handler.
 * The task therefore runs only after three seconds with no such events. A scroll listener is
 * attached in the constructor.
 */
package com.selviro.ai.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.v_2;

import app.music.ActivityRunnable;

public class CustomRecyclerView extends RecyclerView {
    public boolean userTouching = false;
    public long lastTouchTime = 0;
    public final ActivityRunnable resetTouchTask = new ActivityRunnable(8, this);
    public final Handler handler = new Handler();

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        addOnScrollListener(new v_2(1, this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                userTouching = true;
                lastTouchTime = System.currentTimeMillis();
                // Removing the pending task first keeps at most one scheduled.
                handler.removeCallbacks(resetTouchTask);
                handler.postDelayed(resetTouchTask, 3000);
                break;
        }

        return super.onTouchEvent(e);
    }
}
