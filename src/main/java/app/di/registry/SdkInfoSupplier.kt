/*
 * Produces one value per kind with no input: helper results, logging trees, a map of runtime
 * version details, a network request, user-agent metadata, Unit or fixed message text. Kinds 3 to
 * 7 construct a fresh object on every call, so repeated calls with the same kind never share an
 * instance.
 */
package app.di.registry

import android.net.NetworkRequest
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadataJvmKt
import aws.sdk.kotlin.runtime.http.operation.CustomUserAgentMetadata
import aws.smithy.kotlin.runtime.util.SystemDefaultProvider
import com.inmobi.media.za
import com.inmobi.media.zc
import media.idn.core.util.timber.CrashlyticsTree
import timber.log.Timber

/**
 * Zero-argument supplier whose result is selected by [kind].
 */
class SdkInfoSupplier(
    val kind: Int,
) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> za.a()
        1 -> zc.d()
        2 -> zc.b()
        3 -> CrashlyticsTree()
        4 -> Timber.DebugTree()
        5 -> {
            // The three JVM entries are always present, and the two Android entries are added only
            // when the check below is true.
            val map = mutableMapOf(
                "javaVersion" to AwsUserAgentMetadataJvmKt.a("java.version"),
                "jvmName" to AwsUserAgentMetadataJvmKt.a("java.vm.name"),
                "jvmVersion" to AwsUserAgentMetadataJvmKt.a("java.vm.version"),
            )
            // Android build details are read through reflection
            if (SystemDefaultProvider.c.value as Boolean) {
                // Build.VERSION is looked up by its binary name, and its static fields are read
                // with a null receiver.
                val cls = Class.forName("android.os.Build\$VERSION")
                val f_SDK_INT = cls.getDeclaredField("SDK_INT")
                val f_RELEASE = cls.getDeclaredField("RELEASE")
                map.put("androidApiVersion", f_SDK_INT.getInt(null).toString())
                map.put("androidRelease", f_RELEASE.get(null) as String)
            }
            map
        }
        6 -> NetworkRequest.Builder()
            .addTransportType(0)
            .addTransportType(1)
            .build()
        7 -> CustomUserAgentMetadata()
        8 -> Unit
        // Kind 9 and every unmatched kind, such as 10 or -1, return fixed message text rather than
        // a computed value.
        9 -> "Error while parsing \"Date\" header from service response"
        else -> "service did not return \"Date\" header, skipping skew calculation"
    }
}
