package camera.output;

import android.bluetooth.BluetoothDevice;
import android.util.Size;

import androidx.camera.view.PreviewView;

import api.ApiService;
import app.adapter.ResultCallback;
import app.camera.ListenerUnregister;
import app.core2.DeferredTask;
import app.core2.StreamStateObserver;
import app.core3.BackgroundTask;
import app.speech.ValueCallback;
import app.speech.ValueCallback2;
import app.viewmodel.CallTransViewModel;
import app.viewmodel.RecordViewModel;

import camera.core.OutputSpec;
import camera.core.TransformationInfo;
import camera.core.TransformationInfoListener;
import camera.core.ViewHolderFactory;
import camera.impl.CameraHandle;
import camera.impl.CaptureCallbackHost;
import camera.impl.ObserverWrapper;
import camera.view.CaptureResultCallback;
import camera.view.PreviewImplementation;
import camera.view.PreviewTransformation;
import camera.view.PreviewViewBinding;
import camera.view.StreamState;
import camera.view.TexturePreviewImplementation;

import cancellation.OnCancelListener;

import com.jieli.bluetooth.impl.callback.BaseCbManager;
import com.jieli.bluetooth.impl.callback.OnBtSppListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.velbevan.ui.CallbackHandler;

import device.DeviceUtils;

import futures.CommandResult;
import futures.CommandResultHandler;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import logging.NetworkUtil;

import tasks.CancellableTask;

import app.util.StringUtils;

/**
 * Shared callback implementation; {@code tag} selects which behaviour the callbacks run.
 */
public final class Request2 implements CommandResultHandler, TransformationInfoListener, OnCancelListener, BaseCbManager.CallbackImpl, ResultCallback, ValueCallback, ValueCallback2 {
    /**
     * Each callback reads target, context and extra as different types depending on tag. A tag
     * that does not fit the stored objects fails with ClassCastException only when the callback
     * runs.
     */
    public final int tag;
    public final Object target;
    public final Object context;
    public final Object extra;

    public Request2(Object target, Object context, Object extra, int tag) {
        this.tag = tag;
        this.target = target;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final String runStep(CommandResult commandResult) {
        int currentTag = this.tag;
        Object extraArg = this.extra;
        Object contextArg = this.context;
        Object targetArg = this.target;
        switch (currentTag) {
            case 0:
                ImageOutputImpl imageOutputImpl = (ImageOutputImpl) targetArg;
                OutputSpec outputSpec = (OutputSpec) contextArg;
                RendererSettings rendererSettings = (RendererSettings) extraArg;
                // getClass() throws NullPointerException at once if the target is null.
                imageOutputImpl.getClass();
                imageOutputImpl.runOnGlThread(new DeferredTask(imageOutputImpl, outputSpec, rendererSettings, commandResult, 4), new BackgroundTask(3));
                return "Init GlRenderer";
            default:
                StreamStateObserver streamStateObserver = (StreamStateObserver) targetArg;
                CaptureCallbackHost callbackHost = (CaptureCallbackHost) contextArg;
                List list = (List) extraArg;
                streamStateObserver.getClass();
                CaptureResultCallback captureResultCallback = new CaptureResultCallback(commandResult, callbackHost);
                // The callback is stored in the list before it is registered, so the list already
                // holds it whenever it can be invoked.
                list.add(captureResultCallback);
                callbackHost.addCaptureCallback(DeviceUtils.directExecutor(), captureResultCallback);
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
                Boolean result = (Boolean) value;
                int defaultType = FeedbackActivity.DEFAULT_TYPE;
                feedbackActivity.getClass();
                // When StringUtils.isEmpty reports loadingDialog as empty, an empty string is sent
                // in its place.
                ApiService.getInstance().submitFeedback(StringUtils.isEmpty(feedbackActivity.loadingDialog) ? "" : feedbackActivity.loadingDialog, "4", "", firstText, secondText, feedbackActivity.feedbackExtra).enqueue(new CallbackHandler(3, feedbackActivity));
                return;
            case 13:
                // For tags other than 8, value must be a String or null, or the cast throws.
                CallTransViewModel.saveRecord((CallTransViewModel) targetArg, (String) contextArg, (com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher) extraArg, (String) value);
                return;
            default:
                RecordViewModel.saveRecord((RecordViewModel) targetArg, (String) contextArg, (com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher) extraArg, (String) value);
                return;
        }
    }

    @Override
    public final void onTransformationChanged(TransformationInfo info) {
        PreviewViewBinding binding = (PreviewViewBinding) this.target;
        CameraHandle camera = (CameraHandle) this.context;
        ViewHolderFactory viewHolderFactory = (ViewHolderFactory) this.extra;
        binding.getClass();
        NetworkUtil.debug("PreviewView", "Preview transformation info updated. " + info);
        Integer lensFacing = camera.getCameraInfo().getLensFacing();
        // An unknown lens facing is treated like facing 0.
        boolean frontFacing = true;
        if (lensFacing == null) {
            NetworkUtil.warn("PreviewView", "The lens facing is null, probably an external.");
        } else if (lensFacing.intValue() != 0) {
            frontFacing = false;
        }
        PreviewView previewView = binding.previewView;
        PreviewTransformation transformation = previewView.c;
        Size size = viewHolderFactory.resolution;
        transformation.getClass();
        NetworkUtil.debug("PreviewTransform", "Transformation info set: " + info + " " + size + " " + frontFacing);
        // resolution comes from the factory and frontFacing from the camera; every other field
        // comes from info.
        transformation.cropRect = info.cropRect;
        transformation.rotationDegrees = info.rotationDegrees;
        transformation.targetRotation = info.targetRotation;
        transformation.resolution = size;
        transformation.isFrontCamera = frontFacing;
        transformation.hasCameraTransform = info.hasCameraTransform;
        transformation.sensorToBufferTransform = info.sensorToBufferTransform;
        // d ends false only when targetRotation is not -1 and b is not a
        // TexturePreviewImplementation. A null b also counts as not one.
        if (info.targetRotation != -1) {
            PreviewImplementation implementation = previewView.b;
            if (implementation == null || !(implementation instanceof TexturePreviewImplementation)) {
                previewView.d = false;
            } else {
                previewView.d = true;
            }
        } else {
            // When targetRotation is -1, d is true whatever b holds.
            previewView.d = true;
        }
        previewView.a();
    }

    /**
     * Detaches the observer from the preview and the camera. The future is cancelled and the
     * observer unregistered even when the preview no longer references it.
     */
    public final void cancelCapture() {
        PreviewViewBinding binding = (PreviewViewBinding) this.target;
        StreamStateObserver streamStateObserver = (StreamStateObserver) this.context;
        CameraHandle camera = (CameraHandle) this.extra;
        AtomicReference atomicReference = binding.previewView.f;
        boolean cleared = false;
        // Clears the reference only while it still points to this observer.
        while (true) {
            // A failed compareAndSet is retried only while the reference still equals this
            // observer. Any other value ends the loop and is left in place.
            if (atomicReference.compareAndSet(streamStateObserver, null)) {
                cleared = true;
                break;
            } else if (atomicReference.get() != streamStateObserver) {
                break;
            }
        }
        // IDLE is published only when this call did the clearing.
        if (cleared) {
            streamStateObserver.updateStreamState(StreamState.IDLE);
        }
        streamStateObserver.cancelFuture();
        ListenerUnregister registry = camera.getObserverRegistry();
        // Removal happens while holding the observers map's lock, so concurrent changes to the map
        // cannot interleave with it.
        synchronized (((Map) registry.observers)) {
            ObserverWrapper wrapper = (ObserverWrapper) ((Map) registry.observers).remove(streamStateObserver);
            // Null when the observer was never registered or was already removed; then nothing is
            // queued.
            if (wrapper != null) {
                // active is cleared before the main-thread task is queued, so that task sees it as
                // false.
                wrapper.active.set(false);
                DeviceUtils.mainThreadExecutor().execute(new androidx.appcompat.app.q_2(registry, 20, wrapper));
            }
        }
    }

    @Override
    public final void onCallback(Object listener) {
        // target, context and extra must hold a BluetoothDevice, a UUID and a byte[] respectively.
        OnBtSppListenerHelper.a((BluetoothDevice) this.target, (UUID) this.context, (byte[]) this.extra, (OnBtSppListener) listener);
    }

    @Override
    public final void onCancel() {
        Runnable runnable = (Runnable) this.target;
        CancellableTask task = (CancellableTask) this.context;
        Runnable fallback = (Runnable) this.extra;
        // With a runnable present only it runs. Without one, the task is cancelled first and then
        // fallback runs, so fallback must be non-null in that case.
        if (runnable == null) {
            task.cancel();
            fallback.run();
            return;
        }
        runnable.run();
    }
}
