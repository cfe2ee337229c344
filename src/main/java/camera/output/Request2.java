/*
 * Routes several unrelated callback interfaces through one class, whose three Object fields each
 * method casts to its own types. attachCompleter and onValue branch on tag, and onResult forwards
 * to onValue. onTransformationInfoUpdate, cancelCapture, onCallback and onCancel ignore tag and
 * always read the fields as one fixed set of types. A creator must therefore match the field
 * contents to the method that will be invoked, or the casts fail with ClassCastException when the
 * callback fires.
 */
package camera.output;

import android.bluetooth.BluetoothDevice;
import android.util.Size;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.SurfaceRequest.TransformationInfo;
import androidx.camera.core.SurfaceRequest.TransformationInfoListener;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.view.PreviewView.StreamState;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import api.ApiService;
import app.device.ResultCallback;
import app.camera.ListenerUnregister;
import app.core2.DeferredTask;
import app.core2.StreamStateObserver;
import app.core3.BackgroundTask;
import app.speech.ValueCallback;
import app.speech.ValueCallback2;
import app.viewmodel.CallTransViewModel;
import app.viewmodel.RecordViewModel;

import camera.impl.ObserverWrapper;
import camera.view.CaptureResultCallback;
import camera.view.PreviewImplementation;
import camera.view.PreviewTransformation;
import camera.view.PreviewViewBinding;
import camera.view.TexturePreviewImplementation;

import android.os.CancellationSignal;
import android.os.CancellationSignal.OnCancelListener;

import com.jieli.bluetooth.impl.callback.BaseCbManager;
import com.jieli.bluetooth.impl.callback.OnBtSppListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.velbevan.ui.CallbackHandler;

import device.DeviceUtils;


import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import androidx.camera.core.Logger;


import app.util.StringUtils;

/**
 * Shared callback implementation; {@code tag} selects which behaviour the callbacks run.
 */
public final class Request2 implements CallbackToFutureAdapter.Resolver, TransformationInfoListener, OnCancelListener, BaseCbManager.CallbackImpl, ResultCallback, ValueCallback, ValueCallback2 {
    /**
     * In attachCompleter, 0 starts renderer setup and every other value waits for a capture
     * result. In onValue, 8 submits feedback, 13 saves through CallTransViewModel and every other
     * value saves through RecordViewModel.
     */
    public final int tag;
    public final Object target;
    public final Object context;
    public final Object extra;

    /**
     * Arguments arrive in the order target, context, extra, tag, which differs from the field
     * order.
     */
    public Request2(Object target, Object context, Object extra, int tag) {
        this.tag = tag;
        this.target = target;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer commandResult) {
        int currentTag = this.tag;
        Object extraArg = this.extra;
        Object contextArg = this.context;
        Object targetArg = this.target;
        switch (currentTag) {
            case 0:
                ImageOutputImpl imageOutputImpl = (ImageOutputImpl) targetArg;
                DynamicRange outputSpec = (DynamicRange) contextArg;
                Map rendererSettings = (Map) extraArg;
                // getClass on the cast target throws NullPointerException at once when it is null,
                // before any work is scheduled.
                imageOutputImpl.getClass();
                // The completer travels inside the DeferredTask run on the GL thread, so that task
                // decides how the future ends.
                imageOutputImpl.runOnGlThread(new DeferredTask(imageOutputImpl, outputSpec, rendererSettings, commandResult, 4), new BackgroundTask(3));
                return "Init GlRenderer";
            default:
                StreamStateObserver streamStateObserver = (StreamStateObserver) targetArg;
                CameraInfoInternal callbackHost = (CameraInfoInternal) contextArg;
                List list = (List) extraArg;
                streamStateObserver.getClass();
                // The callback is appended to the caller's list and then registered with a direct
                // executor, so it runs on whichever thread the camera reports capture results
                // from.
                CaptureResultCallback captureResultCallback = new CaptureResultCallback(commandResult, callbackHost);
                list.add(captureResultCallback);
                callbackHost.addSessionCaptureCallback(CameraXExecutors.directExecutor(), captureResultCallback);
                return "waitForCaptureResult";
        }
    }

    @Override
    public final void onValue(Object value) {
        int currentTag = this.tag;
        Object extraArg = this.extra;
        Object contextArg = this.context;
        Object targetArg = this.target;
        switch (currentTag) {
            case 8:
                FeedbackActivity feedbackActivity = (FeedbackActivity) targetArg;
                String firstText = (String) contextArg;
                String secondText = (String) extraArg;
                // value must be a Boolean here. It goes in as the last argument, after the context
                // string, while the extra string goes first.
                Boolean result = (Boolean) value;
                int defaultType = FeedbackActivity.DEFAULT_MODE;
                feedbackActivity.getClass();
                // When StringUtils.isEmpty reports imagePath as empty, an empty string is sent
                // in its place.
                ApiService.getInstance().submitFeedback(secondText, "4", StringUtils.isEmpty(feedbackActivity.imagePath) ? "" : feedbackActivity.imagePath, "", firstText, result).enqueue(new CallbackHandler(3, feedbackActivity));
                return;
            case 13:
                // Both record-saving branches need a String value; any other type throws
                // ClassCastException before saveRecord is reached.
                CallTransViewModel.saveRecord((CallTransViewModel) targetArg, (String) contextArg, (com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher) extraArg, (String) value);
                return;
            default:
                RecordViewModel.saveRecord((RecordViewModel) targetArg, (String) contextArg, (com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher) extraArg, (String) value);
                return;
        }
    }

    /** ValueCallback2 and ResultCallback hand their result to the same cases as onValue. */
    @Override
    public final void onResult(Object result) {
        onValue(result);
    }

    @Override
    public final void onTransformationInfoUpdate(TransformationInfo info) {
        PreviewViewBinding binding = (PreviewViewBinding) this.target;
        CameraInternal camera = (CameraInternal) this.context;
        SurfaceRequest viewHolderFactory = (SurfaceRequest) this.extra;
        binding.getClass();
        Logger.d("PreviewView", "Preview transformation info updated. " + info);
        // For example, lens facing 1 sets frontFacing to false, while 0 or null leaves it true.
        Integer lensFacing = camera.getCameraInfoInternal().getLensFacing();
        // An unknown lens facing is treated like facing 0.
        boolean frontFacing = true;
        if (lensFacing == null) {
            Logger.w("PreviewView", "The lens facing is null, probably an external.");
        } else if (lensFacing.intValue() != 0) {
            frontFacing = false;
        }
        PreviewViewBinding previewView = binding;
        PreviewTransformation transformation = previewView.transform;
        // The resolution comes from the surface request, not from the transformation info.
        Size size = viewHolderFactory.getResolution();
        transformation.getClass();
        Logger.d("PreviewTransform", "Transformation info set: " + info + " " + size + " " + frontFacing);
        // All transformation fields are copied from the same info object in one pass.
        transformation.cropRect = info.getCropRect();
        transformation.rotationDegrees = info.getRotationDegrees();
        transformation.targetRotation = info.getTargetRotation();
        transformation.resolution = size;
        transformation.isFrontCamera = frontFacing;
        transformation.hasCameraTransform = info.hasCameraTransform();
        transformation.sensorToBufferTransform = info.getSensorToBufferTransform();
        // useDisplayRotation ends false only when targetRotation is not -1 and implementation is not a
        // TexturePreviewImplementation. A null implementation also counts as not one.
        if (info.getTargetRotation() != -1) {
            PreviewImplementation implementation = previewView.implementation;
            if (implementation == null || !(implementation instanceof TexturePreviewImplementation)) {
                previewView.useDisplayRotation = false;
            } else {
                previewView.useDisplayRotation = true;
            }
        } else {
            // When targetRotation is -1, useDisplayRotation is true whatever implementation holds.
            previewView.useDisplayRotation = true;
        }
        // Redraw comes last so it reads the fields and the display-rotation flag set above.
        previewView.redrawPreview();
    }

    /**
     * Cleans up one stream-state observer: it detaches the observer from the binding, cancels its
     * future and unregisters it from the camera's observer registry.
     */
    public final void cancelCapture() {
        PreviewViewBinding binding = (PreviewViewBinding) this.target;
        StreamStateObserver streamStateObserver = (StreamStateObserver) this.context;
        CameraHandle camera = (CameraHandle) this.extra;
        AtomicReference atomicReference = binding.activeStreamStateObserver;
        boolean cleared = false;
        // Clears the reference only while it still points to this observer.
        while (true) {
            // IDLE is posted only when this call cleared the reference, so an observer that has
            // already replaced this one keeps its state.
            if (atomicReference.compareAndSet(streamStateObserver, null)) {
                cleared = true;
                break;
            } else if (atomicReference.get() != streamStateObserver) {
                break;
            }
        }
        if (cleared) {
            streamStateObserver.updateStreamState(StreamState.IDLE);
        }
        // The future is cancelled whether or not the reference was cleared.
        streamStateObserver.cancelFuture();
        ListenerUnregister registry = camera.getObserverRegistry();
        // Removal happens under the map's lock. If the observer was never registered or was
        // already removed, nothing more is done.
        synchronized (((Map) registry.observers)) {
            ObserverWrapper wrapper = (ObserverWrapper) ((Map) registry.observers).remove(streamStateObserver);
            if (wrapper != null) {
                // The wrapper is marked inactive at once, before the posted task runs on the main
                // thread.
                wrapper.active.set(false);
                CameraXExecutors.mainThreadExecutor().execute(new androidx.appcompat.app.q_2(registry, 20, wrapper));
            }
        }
    }

    @Override
    public final void onCallback(Object listener) {
        // Forwards the device, UUID and byte payload held by this object to the listener supplied
        // for this call.
        OnBtSppListenerHelper.notifySppDataNotify((BluetoothDevice) this.target, (UUID) this.context, (byte[]) this.extra, (OnBtSppListener) listener);
    }

    @Override
    public final void onCancel() {
        Runnable runnable = (Runnable) this.target;
        CancellationSignal task = (CancellationSignal) this.context;
        Runnable fallback = (Runnable) this.extra;
        // With a target runnable, only that runnable runs. Otherwise the signal is cancelled first
        // and the fallback runs after it.
        if (runnable == null) {
            task.cancel();
            fallback.run();
            return;
        }
        runnable.run();
    }
}
