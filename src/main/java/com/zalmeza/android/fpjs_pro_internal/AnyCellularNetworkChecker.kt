/*
 * Reports whether any network the connectivity manager lists has VPN transport. It first checks
 * that ACCESS_NETWORK_STATE is granted. The answer comes back as an OperationResult, so a missing
 * permission is a Failure rather than a false.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat

/**
 * Checks if any network connected to the device uses a VPN transport.
 */
internal class AnyCellularNetworkChecker(private val connectivityHolder: NetworkContext) :
    () -> OperationResult<Boolean> {

    override fun invoke(): OperationResult<Boolean> {
        val context = connectivityHolder.context
        val connectivityManager = connectivityHolder.connectivityManager

        // Without the permission no network queries are made, and callers get
        // AllNetworkStatePermissionDenied instead of a guessed answer.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return OperationResult.Failure(AllNetworkStatePermissionDenied)
        }

        val allNetworksSequence = connectivityManager.allNetworks.asSequence()

        // Networks whose capabilities come back null are dropped. any stops at the first VPN
        // match, and an empty network list gives Success(false).
        return allNetworksSequence.map {
            connectivityManager.getNetworkCapabilities(it)
        }.filterNotNull().any {
            it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }.let {
            OperationResult.Success(it)
        }
    }

}
