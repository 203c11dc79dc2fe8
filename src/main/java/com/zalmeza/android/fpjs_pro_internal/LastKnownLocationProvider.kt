/*
 * Fetches a location through the platform LocationManager, choosing the path by API level, and
 * returns null when no usable provider is enabled. A null location manager throws.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Build

internal class LastKnownLocationProvider(
    private val locationSource: LocationSource
) : (PermissionInput) -> Location? {
    override fun invoke(input: PermissionInput): Location? {
        val room = locationSource.dependencies
        val locationManager = room.locationManager
        // From Android R on, it uses the first entry of PREFERRED_PROVIDERS that the device lists,
        // and only if location is enabled overall.
        val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val providers = locationManager!!.allProviders.filterNotNull()
            val provider = LocationDependencies.PREFERRED_PROVIDERS.firstOrNull { it in providers }
            if (provider != null && locationManager.isLocationEnabled) {
                PinnedChatStateUpdate.await(ProviderLocationTask(room, provider)) as Location?
            } else {
                null
            }
        } else {
            // Before R, the legacy task runs if either the gps or the network provider is enabled.
            if (locationManager!!.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")) {
                PinnedChatStateUpdate.await(LegacyLocationTask(room)) as Location?
            } else {
                null
            }
        }
        // Clears the interrupt flag and throws, so an interrupt during the wait is not mistaken
        // for a null result.
        if (Thread.interrupted()) {
            throw InterruptedException()
        }
        return location
    }
}
