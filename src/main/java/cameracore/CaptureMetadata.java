package cameracore;

import android.hardware.camera2.CaptureResult;

import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.TagBundle;

/**
 * The metadata of one camera capture result: its tags, the platform result, the 3A states and the
 * sensor timestamp.
 */
public interface CaptureMetadata {
    /**
     * Returns the result's TagBundle, whatever the method name suggests.
     */
    TagBundle getSessionConfig();

    CaptureResult getCaptureResult();

    CameraCaptureMetaData.AwbState getAwbState();

    CameraCaptureMetaData.AeState getAeState();

    CameraCaptureMetaData.AfState getAfState();

    long getSensorTimestamp();
}
