package com.youth.banner.adapter;

import android.view.View;
import android.view.WindowManager;

import com.selviro.ai.service.CallTransFloatWindowService;

/**
 * Click listener whose kind picks the action; target and extra are cast to the types that kind
 * expects.
 * <ul>
 * <li>1: the pin button of the call-translation float window (target the
 * CallTransFloatWindowService, extra its WindowManager.LayoutParams) moves the window back to the
 * top of the screen, where it started before any drag.</li>
 * </ul>
 */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object extra;

    public a_2(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                CallTransFloatWindowService service = (CallTransFloatWindowService) target;
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) extra;
                // Only while the window is shown: after onDestroy the view is no longer attached.
                if (CallTransFloatWindowService.instance == null || service.rootView == null) {
                    return;
                }
                // Zero offsets put the window back where it started; the same params object is
                // kept, so a later drag starts from 0, 0.
                params.x = 0;
                params.y = 0;
                // Needs rootView attached to windowManager, which the check above requires.
                service.windowManager.updateViewLayout(service.rootView, params);
                return;
            }
            // Other kinds ignore the click.
            default:
                return;
        }
    }
}
