/*
 * Requests one current location from the named LocationManager provider. It delivers that
 * location, which may be null, to the callback through the context's main executor, so the
 * callback runs on the main thread.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.CancellationSignal

internal class LocationManagerRequester(
    private val holder: LocationHolder,
    private val provider: String
) : (RoomStateUpdate) -> Unit {

    override fun invoke(callback: RoomStateUpdate) {
        val cancellationSignal = CancellationSignal()
        holder.locationManager.getCurrentLocation(
            provider,
            cancellationSignal,
            holder.context.mainExecutor
        ) { location ->
            callback.onLocation(location)
        }
    }

}
