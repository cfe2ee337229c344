package app.scan;

/**
 * Told by app.sensor.LightSensorListener when the ambient light crosses its thresholds: true when
 * it is dark (so the torch button should show), false when it is bright again.
 */
public interface LightChangeListener {
    /**
     * Called when a threshold is crossed, not on every reading.
     */
    void onLightChanged(boolean dark);
}
