package media.idn.core.util

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Facts about this device's network connection, read from its network interfaces.
 */
object NetworkUtil {

    private fun activeInterfaces(): List<NetworkInterface> =
        runCatching { NetworkInterface.getNetworkInterfaces()?.toList().orEmpty() }
            .getOrDefault(emptyList())
            .filter { runCatching { it.isUp && !it.isLoopback }.getOrDefault(false) }

    /** The IPv4 address of the first connected interface, or null when there is none. */
    fun getIpAddress(): String? =
        activeInterfaces()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
            ?.hostAddress

    /** What the server is told of the connection a request comes from: the device's IP address. */
    fun getNetworkInfo(): String = getIpAddress().orEmpty()

    /** The hardware address of the first connected interface that has one, as "aa:bb:..."; "" when none. */
    fun getDeviceId(): String =
        activeInterfaces()
            .firstNotNullOfOrNull { runCatching { it.hardwareAddress }.getOrNull()?.takeIf { a -> a.isNotEmpty() } }
            ?.joinToString(":") { "%02x".format(it) }
            .orEmpty()
}
