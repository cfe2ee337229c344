/*
 * Acts as one ServiceConnection for several bound services, with the int kind choosing how connect
 * and disconnect events are applied to the target in b. Kind 1 feeds a Room multi-instance
 * invalidation client and queues its setup or removal work on the client's executor. Kinds 2 and 3
 * take the recording service from a same-process binder, mark the chat model bound, and report a
 * STOPPED state when the service disconnects. Any other kind wraps an OpenID binder and notifies a
 * thread waiting on the client's lock.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.room.IMultiInstanceInvalidationService;
import androidx.room.MultiInstanceInvalidationClient;

import app.common.ActivityUtils;

import app.qr.DeleteConfirmAction;
import service.ServiceBinder;
import app.speech.AiChatCallModelImpl;
import app.speech.AiChatModelImpl;
import app.speech.ChatHistoryListener;
import core.CallbackDispatcher;
import app.audio.FeatureLog;
import openid.OpenIdClient;
import openid.OpenIdService;
import openid.OpenIdServiceProxy;
import app.language.CallState;

import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AudioRecordService;

import app.core3.LogUtil2;

public final class h_2 implements ServiceConnection {
    public final int a_5;
    public final Object b;

    public h_2(int kind, Object target) {
        this.a_5 = kind;
        this.b = target;
    }

    /**
     * g_2's kind 0 calls this when debugging is off, so that path ends in LogUtil2.fail on this
     * connection's target.
     */
    public final boolean a(String message) {
        // never returns normally
        LogUtil2.fail(this.b);
        throw null;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.a_5) {
            case 1:
                ActivityUtils.checkParameter(componentName, "name");
                ActivityUtils.checkParameter(iBinder, "service");
                MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.b;
                // A binder from this process returns its local service object; otherwise
                // Stub.asInterface builds a proxy for cross-process calls.
                IInterface queryLocalInterface = iBinder.queryLocalInterface(IMultiInstanceInvalidationService.DESCRIPTOR);
                if (queryLocalInterface != null && (queryLocalInterface instanceof IMultiInstanceInvalidationService)) {
                    client.setService((IMultiInstanceInvalidationService) queryLocalInterface);
                } else {
                    client.setService(IMultiInstanceInvalidationService.Stub.asInterface(iBinder));
                }
                // The connect action runs only after the service has been set, so that action can see it.
                client.getExecutor().execute(client.getSetUpRunnable());
                return;
            // Kind 2 expects a same-process bind: the IBinder must be a ServiceBinder, or the cast
            // throws. It also installs a CallbackDispatcher built around this connection as the
            // service's mute listener.
            case 2:
                ((AiChatModelImpl) this.b).recordService = ((ServiceBinder) iBinder).service;
                ((AiChatModelImpl) this.b).serviceBound = true;
                ((AiChatModelImpl) this.b).recordService.muteListener = new CallbackDispatcher(2, this);
                return;
            // Same steps as kind 2 for the call model, with a DeleteConfirmAction as the mute
            // listener.
            case 3:
                ((AiChatCallModelImpl) this.b).audioRecorder = ((ServiceBinder) iBinder).service;
                ((AiChatCallModelImpl) this.b).serviceBound = true;
                ((AiChatCallModelImpl) this.b).audioRecorder.muteListener = new DeleteConfirmAction(8, this);
                return;
            default:
                // A null binder clears the service. Otherwise the service is reached locally or
                // through a proxy, as in kind 1.
                if (iBinder == null) {
                    ((OpenIdClient) this.b).openIdService = null;
                } else {
                    IInterface queryLocalInterface2 = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                    if (queryLocalInterface2 != null && (queryLocalInterface2 instanceof OpenIdService)) {
                        ((OpenIdClient) this.b).openIdService = (OpenIdService) queryLocalInterface2;
                    } else {
                        ((OpenIdClient) this.b).openIdService = new OpenIdServiceProxy(iBinder);
                    }
                }
                // notify wakes one thread, if any, waiting on this lock so it can read
                // openIdService. It must run while the lock is held, or it throws
                // IllegalMonitorStateException.
                synchronized (((OpenIdClient) this.b).lock) {
                    ((OpenIdClient) this.b).lock.notify();
                }
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        CallState stopped = CallState.STOPPED;
        switch (this.a_5) {
            case 1:
                ActivityUtils.checkParameter(componentName, "name");
                MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.b;
                // The disconnect action is queued before the service is cleared. It may run before
                // or after the clearing.
                client.getExecutor().execute(client.getRemoveObserverRunnable());
                ((MultiInstanceInvalidationClient) this.b).setService(null);
                return;
            // Kinds 2 and 3 mark the model unbound and report a STOPPED state to its listener, if
            // one is set.
            case 2:
                FeatureLog.logDebug("AIChatCallModelImpl", "onServiceDisconnected");
                ((AiChatModelImpl) this.b).serviceBound = false;
                StateInfo chatInfo = new StateInfo(stopped);
                ChatHistoryListener chatListener = ((AiChatModelImpl) this.b).recoListener;
                if (chatListener != null) {
                    chatListener.onResult(chatInfo);
                }
                return;
            case 3:
                FeatureLog.logDebug("AIChatCallModelImpl", "onServiceDisconnected");
                ((AiChatCallModelImpl) this.b).serviceBound = false;
                StateInfo callInfo = new StateInfo(stopped);
                ChatHistoryListener callListener = ((AiChatCallModelImpl) this.b).sessionListener;
                if (callListener != null) {
                    callListener.onResult(callInfo);
                }
                return;
            // The OpenID client just drops its service here; no waiting thread is notified on
            // disconnect.
            default:
                ((OpenIdClient) this.b).openIdService = null;
                return;
        }
    }
}
