/*
 * Requests one high-accuracy fix from the Google Play services fused location client and blocks
 * until the task finishes. Permission lint is suppressed and no permission check is done here, so
 * the calling path has to handle that.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

@Suppress("MissingPermission")
@SuppressLint("MissingPermission")
internal class CurrentLocationProvider(
    private val locationSource: LocationSource,
    private val timeoutMillis: Long
) : (PermissionInput) -> Location? {
    override fun invoke(input: PermissionInput): Location? {
        val room = locationSource.dependencies
        val context = room.context
        val client = LocationServices.getFusedLocationProviderClient(context)
        // timeoutMillis bounds how long the current-location request stays active.
        val request = CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setDurationMillis(timeoutMillis)
            .build()
        val location = PinnedChatStateUpdate.await(FusedLocationTask(client, request)) as Location?
        if (Thread.interrupted()) {
            throw InterruptedException()
        }
        return location
    }
}
