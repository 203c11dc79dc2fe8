/*
 * Samples the accelerometer and gyroscope concurrently on BackgroundExecutor and returns both
 * sample lists as MotionSensorData. Each submit and each wait is wrapped in Success or Failure, so
 * a failure in one sensor only empties that sensor's list. A failure outside those steps, such as
 * a null sensor manager, ends in the outer default with both lists empty.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor

internal class SensorSignalsProvider(
    private val holder: SensorSignalSource
) : () -> MotionSensorData {
    override fun invoke(): MotionSensorData {
        val reader = holder.sensorReader
        val sensorManager = reader.sensorManager
        return runCatching {
            // getDefaultSensor returns null when the device lacks that sensor; the sampler
            // receives whatever it returns.
            val accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
            // Both sensors are sampled in parallel before waiting on either result.
            val accelerometerTask = try {
                Success(BackgroundExecutor.executor.submit(AccelerometerSampler(reader, accelerometer)))
            } catch (e: Throwable) {
                Failure(e)
            }
            val gyroscopeTask = try {
                Success(BackgroundExecutor.executor.submit(GyroscopeSampler(reader, gyroscope)))
            } catch (e: Throwable) {
                Failure(e)
            }
            // get() blocks until the sampler finishes; a failed submit is carried through
            // unchanged instead of being waited on.
            val accelerometerSamples = when (accelerometerTask) {
                is Success -> try {
                    Success(accelerometerTask.value.get())
                } catch (e: Throwable) {
                    Failure(e)
                }
                is Failure -> accelerometerTask
            }
            val gyroscopeSamples = when (gyroscopeTask) {
                is Success -> try {
                    Success(gyroscopeTask.value.get())
                } catch (e: Throwable) {
                    Failure(e)
                }
                is Failure -> gyroscopeTask
            }
            val results = Pair(accelerometerSamples, gyroscopeSamples)
            // Any sensor whose result is a Failure falls back to an empty list here.
            MotionSensorData(
                results.first.getOrDefault(emptyList()),
                results.second.getOrDefault(emptyList())
            )
        }.toResult2().getOrDefault(MotionSensorData(emptyList(), emptyList()))
    }
}
