package android.support.v4.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import androidx.room.r_2;
import androidx.room.s_2;

import app.common.ActivityUtils;

import app.qr.DeleteConfirmAction;
import binders.AudioRecordBinder;
import app.speech.AiChatCallModelImpl;
import app.speech.AiChatModelImpl;
import chat.SessionListener;
import app.core.CallbackDispatcher;
import app.audio.FeatureLog;
import app.binding.EqItemBinding;
import openid.OpenIdService;
import openid.OpenIdServiceProxy;
import openid.OpenIdStub;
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
     * Always throws and never returns a value, despite its boolean return type.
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
                // Both arguments are checked for null before anything else.
                ActivityUtils.checkParameter(componentName, "name");
                ActivityUtils.checkParameter(iBinder, "service");
                r_2 client = (r_2) this.b;
                int stubMarker = s_2.b;
                IInterface queryLocalInterface = iBinder.queryLocalInterface(androidx.room.i_2.j);
                // A same-process binder is used as is, and a remote one gets a proxy.
                if (queryLocalInterface != null && (queryLocalInterface instanceof androidx.room.i_2)) {
                    client.g = (androidx.room.i_2) queryLocalInterface;
                } else {
                    client.g = new androidx.room.h_2(iBinder);
                }
                // The connect action runs only after g has been set, so that action can see g.
                client.c.execute(client.k);
                return;
            case 2:
                ((AiChatModelImpl) this.b).recordService = ((AudioRecordBinder) iBinder).service;
                ((AiChatModelImpl) this.b).serviceBound = true;
                ((AiChatModelImpl) this.b).recordService.muteListener = new CallbackDispatcher(2, this);
                return;
            case 3:
                ((AiChatCallModelImpl) this.b).audioRecorder = ((AudioRecordBinder) iBinder).service;
                ((AiChatCallModelImpl) this.b).serviceBound = true;
                ((AiChatCallModelImpl) this.b).audioRecorder.muteListener = new DeleteConfirmAction(8, this);
                return;
            default:
                int openIdMarker = OpenIdStub.loadMarker;
                // A null binder clears the service. The notify below still runs, so waiters wake
                // up either way.
                if (iBinder == null) {
                    ((EqItemBinding) this.b).openIdService = null;
                } else {
                    IInterface queryLocalInterface2 = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                    if (queryLocalInterface2 != null && (queryLocalInterface2 instanceof OpenIdService)) {
                        ((EqItemBinding) this.b).openIdService = (OpenIdService) queryLocalInterface2;
                    } else {
                        ((EqItemBinding) this.b).openIdService = new OpenIdServiceProxy(iBinder);
                    }
                }
                // Wakes a thread waiting on the lock for the service to be bound. notify wakes
                // only one waiter.
                synchronized (((EqItemBinding) this.b).lock) {
                    ((EqItemBinding) this.b).lock.notify();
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
                r_2 client = (r_2) this.b;
                // The disconnect action is queued before g is cleared. It may run before or after
                // the clearing.
                client.c.execute(client.l);
                ((r_2) this.b).g = null;
                return;
            case 2:
                // Cases 2 and 3 both mark the service unbound and report a STOPPED state to any
                // listener that is set.
                FeatureLog.logDebug("AIChatCallModelImpl", "onServiceDisconnected");
                ((AiChatModelImpl) this.b).serviceBound = false;
                StateInfo chatInfo = new StateInfo(stopped);
                SessionListener chatListener = ((AiChatModelImpl) this.b).sessionListener;
                if (chatListener != null) {
                    chatListener.onStateChanged(chatInfo);
                }
                return;
            case 3:
                FeatureLog.logDebug("AIChatCallModelImpl", "onServiceDisconnected");
                ((AiChatCallModelImpl) this.b).serviceBound = false;
                StateInfo callInfo = new StateInfo(stopped);
                SessionListener callListener = ((AiChatCallModelImpl) this.b).sessionListener;
                if (callListener != null) {
                    callListener.onStateChanged(callInfo);
                }
                return;
            default:
                ((EqItemBinding) this.b).openIdService = null;
                return;
        }
    }
}
