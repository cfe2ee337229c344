package app.core2;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Rational;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.ExposureState;

/**
 * The exposure compensation state of a camera: the index set last, and the range and step the
 * camera's characteristics allow.
 */
public final class CharacteristicsCompat implements ExposureState {
    public final CameraCharacteristicsCompat characteristics;
    public int exposureCompensationIndex;

    public CharacteristicsCompat(CameraCharacteristicsCompat characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public synchronized int getExposureCompensationIndex() {
        return this.exposureCompensationIndex;
    }

    @Override
    public Range<Integer> getExposureCompensationRange() {
        return this.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
    }

    @Override
    public Rational getExposureCompensationStep() {
        // A camera without exposure compensation has no step.
        return isExposureCompensationSupported()
                ? this.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP) : Rational.ZERO;
    }

    @Override
    public boolean isExposureCompensationSupported() {
        Range<Integer> range = getExposureCompensationRange();
        return range != null && range.getLower() != 0 && range.getUpper() != 0;
    }
}
