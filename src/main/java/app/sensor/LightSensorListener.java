/*
 * Turns light-sensor readings into dark or bright signals for a LightChangeListener, taking at
 * most one reading per 200 ms. Readings between 45 and 100 lux report nothing, so the state only
 * flips after a clear change. When enabled is false, every event is dropped.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.scan.LightChangeListener;

public final class LightSensorListener implements SensorEventListener {
    public boolean enabled;
    public final Sensor lightSensor;
    public LightChangeListener listener;
    public long lastEventTime;
    public final SensorManager sensorManager;

    public LightSensorListener(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = sensorManager;
        Sensor defaultSensor = sensorManager.getDefaultSensor(5);
        this.lightSensor = defaultSensor;
        this.enabled = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // lastEventTime starts at 0, so the first event always passes. The time is also updated
        // when no listener is set, so that reading is lost for the throttle window.
        long passedTime = currentTime - lastEventTime;
        if (passedTime < 200) return;
        lastEventTime = currentTime;
        float lux = event.values[0];
        if (null != listener) {
            // Report dark at 45 lux or less, bright at 100 lux or more
            if (lux <= 45) {
                listener.onLightChanged(true);
            } else if (lux >= 100) {
                listener.onLightChanged(false);
            }
        }
    }
}
