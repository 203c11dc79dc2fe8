package link.idn.lifestream

import android.content.Context
import link.idn.lifestream.util.setPlatformContext

/**
 * Android entry: keeps the application context, which the SDK's storage needs, then configures the
 * SDK as [Lifestream.configure] does.
 */
fun Lifestream.configure(
    context: Context,
    appId: String,
    secretKey: String,
    organization: String,
    isDebug: Boolean = false
) {
    setPlatformContext(context)
    configure(appId, secretKey, organization, isDebug)
}
