package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri

/**
 * A typed link that names its content by the slug query parameter; without one the link goes to
 * onNoStrategyFound.
 */
abstract class SlugRoutingStrategy : RoutingStrategy {

    override fun route(context: Context, uri: Uri, source: String?, onNoStrategyFound: ((uri: Uri) -> Unit)?) {
        val slug = uri.getQueryParameter("slug")
        if (slug.isNullOrEmpty()) {
            onNoStrategyFound?.invoke(uri)
            return
        }
        open(context, slug, uri, source)
    }

    protected abstract fun open(context: Context, slug: String, uri: Uri, source: String?)
}
