/*
 * Gets a location by handing a FusedLocationQuery over the context's fused client to
 * PinnedChatStateUpdate.awaitResult and returning its result. The permission input is ignored.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.location.LocationServices

internal class LocationFetcher(
    private val holder: ContextHolder
) : (PermissionInput) -> Location? {

    override fun invoke(@Suppress("UNUSED_PARAMETER") permissionInput: PermissionInput): Location? {
        return PinnedChatStateUpdate.awaitResult(
            FusedLocationQuery(LocationServices.getFusedLocationProviderClient(holder.context))
        )
    }

}
