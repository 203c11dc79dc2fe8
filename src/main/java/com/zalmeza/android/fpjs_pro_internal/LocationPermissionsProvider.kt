/*
 * Reports which location permissions the app currently holds. Fine location is checked before
 * coarse, so when both are granted the list is [Fine, Coarse]. When neither is granted the list is
 * empty.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal class LocationPermissionsProvider(private val owner: PermissionContext) :
    (PermissionInput) -> List<LocationPermission> {

    override fun invoke(input: PermissionInput): List<LocationPermission> {
        val locationPermissions = buildList<LocationPermission> {

            // The two checks are independent, so coarse can appear in the list without fine.
            if ((ContextCompat.checkSelfPermission(owner.context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                add(LocationPermission.FineLocationPermission)
            }

            if (ContextCompat.checkSelfPermission(owner.context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                add(LocationPermission.CoarseLocationPermission)
            }
        }

        return locationPermissions
    }
}
