package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri

/**
 * Opens the screen a typed link (…?type=…) names. source tells where the link was opened from;
 * a link that lacks what the screen needs goes to onNoStrategyFound.
 */
interface RoutingStrategy {
    fun route(context: Context, uri: Uri, source: String?, onNoStrategyFound: ((uri: Uri) -> Unit)?)
}
