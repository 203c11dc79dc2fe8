/*
 * Adapts a successful current-location task to the callback, forwarding the location unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

internal class LocationDeliverer(private val callback: RoomStateUpdate) : (Location) -> Unit {

    override fun invoke(location: Location) {
        callback.onLocation(location)
    }

}
