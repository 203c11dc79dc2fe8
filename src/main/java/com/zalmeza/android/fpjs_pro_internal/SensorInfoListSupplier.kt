package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor

internal class SensorInfoListSupplier(private val sensorHost: SensorHost) : () -> List<SensorInfo> {

    override fun invoke(): List<SensorInfo> {
        // Returns the name and vendor of every sensor on the device.

        val sensors = sensorHost.sensorManager.getSensorList(Sensor.TYPE_ALL)

        // One entry per sensor, in the order getSensorList returns them; a device with no sensors
        // yields an empty list.
        val sensorInfoList = sensors.map { sensor ->
            SensorInfo(name = sensor.name, vendor = sensor.vendor)
        }

        return sensorInfoList
    }
}
