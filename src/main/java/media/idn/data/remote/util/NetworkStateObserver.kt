/*
 * Reports whether the device has a connected active network by asking the system connectivity
 * service, for callers that check connectivity through INetworkStateObserver.
 */
package media.idn.data.remote.util

import android.content.Context
import android.net.ConnectivityManager
import media.idn.data.base.INetworkStateObserver

/**
 * Reads the connection state from the system's [ConnectivityManager].
 */
class NetworkStateObserver(private val context: Context) : INetworkStateObserver {

    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean {
        // A missing connectivity service counts as offline rather than failing.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
