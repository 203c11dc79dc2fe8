/*
 * Holds one location reading with accuracy, mock flag, timings and extras; toString returns an
 * empty string, so no field shows up in logs.
 */
package com.zalmeza.android.fpjs_pro_internal

internal data class DeviceMetrics(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float?,
    val altitude: Double?,
    val bearing: Float?,
    val isMocked: Boolean,
    val timestamp: Long,
    val provider: Int,
    val elapsedNanos: Long,
    val extras: MetricsExtras
) {
    override fun toString(): String = ""
}
