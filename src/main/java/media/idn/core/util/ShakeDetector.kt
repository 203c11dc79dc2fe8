/*
 * Turns accelerometer readings into shake callbacks. start registers this object with the sensor
 * manager and keeps that manager so stop can unregister it. Each reading is reduced to a g-force.
 */
package media.idn.core.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Tells [listener] when the device is shaken: the acceleration goes past [THRESHOLD_G] times
 * gravity, at most once every [MIN_INTERVAL_MS].
 */
class ShakeDetector(private val listener: OnShakeListener) : SensorEventListener {

    interface OnShakeListener {
        fun onShake()
    }

    private var sensorManager: SensorManager? = null
    private var lastShakeAt = 0L

    /** Starts listening to the accelerometer; false when the device has none. */
    fun start(sensorManager: SensorManager): Boolean {
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return false
        this.sensorManager = sensorManager
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        return true
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        // This is total acceleration divided by gravity. At rest it is about 9.81 m/s², which
        // gives 1.0, so a reading must pass roughly 26.5 m/s² to beat 2.7.
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        val now = System.currentTimeMillis()
        // lastShakeAt starts at 0, so the first strong reading always fires. Later strong readings
        // within a second of the last shake are dropped.
        if (gForce > THRESHOLD_G && now - lastShakeAt > MIN_INTERVAL_MS) {
            lastShakeAt = now
            listener.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    companion object {
        const val THRESHOLD_G = 2.7f
        const val MIN_INTERVAL_MS = 1_000L
    }
}
