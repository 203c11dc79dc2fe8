/*
 * Delivers a location update to the callback and then unregisters itself from the location
 * manager, so updates stop after the first fix.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

internal class SingleLocationListener(
    private val callback: RoomStateUpdate,
    private val holder: LocationHolder
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        callback.onLocation(location)
        // Removal comes after delivery, and without it the manager would keep sending updates to
        // this listener.
        holder.locationManager.removeUpdates(this)
    }

    override fun onProviderEnabled(provider: String) { /* no-op */ }
    override fun onProviderDisabled(provider: String) { /* no-op */ }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) { /* no-op */ }
}
