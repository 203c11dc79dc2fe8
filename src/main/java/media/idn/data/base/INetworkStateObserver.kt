package media.idn.data.base

/**
 * Tells whether the device currently has a network connection.
 */
interface INetworkStateObserver {
    fun isConnected(): Boolean
}
