package media.idn.data.remote.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import media.idn.data.base.INetworkStateObserver

/**
 * Reads the connection state from the system's [ConnectivityManager].
 */
class NetworkStateObserver(private val context: Context) : INetworkStateObserver {

    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
