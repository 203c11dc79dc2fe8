package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat

/**
 * Checks if the active network uses a VPN transport.
 */
internal class CellularTransportChecker(private val connectivity: NetworkContext) :
    () -> OperationResult<Boolean> {

    /**
     * Without the network state permission this returns Failure before the connectivity manager is
     * queried. Otherwise the result is whether the active network has a VPN transport.
     */
    override fun invoke(): OperationResult<Boolean> {
        val networkStatePermission = Manifest.permission.ACCESS_NETWORK_STATE

        if (ContextCompat.checkSelfPermission(
                connectivity.context,
                networkStatePermission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return OperationResult.Failure(NetworkStatePermissionDenied)
        }

        // A null active network or null capabilities means no VPN transport, so the result is
        // false.
        val network = connectivity.connectivityManager.activeNetwork
            ?: return OperationResult.Success(false)
        val capabilities = connectivity.connectivityManager
            .getNetworkCapabilities(network) ?: return OperationResult.Success(false)

        return OperationResult.Success(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
    }
}
