/*
 * Reports the fused client's last known location through the callback, or null if the task fails.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnFailureListener

internal class LastLocationFetcher(
    private val client: FusedLocationProviderClient,
) : (RoomStateUpdate) -> Unit {

    override fun invoke(callback: RoomStateUpdate) {
        // This returns a cached fix and does not request a new one.
        client.lastLocation
            .addOnSuccessListener(
                LocationDeliverer2(callback)
            ).addOnFailureListener(
                OnFailureListener {
                    callback.onLocation(null)
                }
            )
    }

}
