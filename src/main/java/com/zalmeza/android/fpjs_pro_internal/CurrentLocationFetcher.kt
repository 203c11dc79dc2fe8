/*
 * Asks the fused location client for a fresh fix using the given request and passes it to the
 * callback, or passes null when the task fails.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnFailureListener

internal class CurrentLocationFetcher(
    private val client: FusedLocationProviderClient,
    private val request: CurrentLocationRequest
) : (RoomStateUpdate) -> Unit {

    override fun invoke(callback: RoomStateUpdate) {
        // The null cancellation token means this request cannot be cancelled from here.
        client.getCurrentLocation(
            request,
            null
        ).addOnSuccessListener(
            LocationDeliverer(callback)
        ).addOnFailureListener(
            OnFailureListener {
                callback.onLocation(null)
            }
        )
    }

}
