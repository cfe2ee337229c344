/*
 * Implements EventListener for the service passed in. onEvent reads that service and the static
 * instance field, ignores its argument and takes no further action.
 */
package service;

import action.ActionCallback;
import app.core.EventListener;

import com.selviro.ai.service.CallTransFloatWindowService;

public final class FloatWindowListener implements EventListener {
    public final CallTransFloatWindowService service;

    public FloatWindowListener(CallTransFloatWindowService service) {
        this.service = service;
    }

    @Override // app.core.EventListener
    public final void onEvent(ActionCallback params) {
        CallTransFloatWindowService service = this.service;
        CallTransFloatWindowService callTransFloatWindowService = CallTransFloatWindowService.instance;
        service.getClass();
    }
}
