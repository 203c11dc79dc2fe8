/*
 * Forwards a successful last-location result to the callback as is, and is used by
 * LastLocationFetcher.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

internal class LocationDeliverer2(private val callback: RoomStateUpdate) : (Location) -> Unit {

    override fun invoke(location: Location) {
        callback.onLocation(location)
    }

}
