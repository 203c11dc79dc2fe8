package media.idn.core.util.link.routing

import android.content.Context
import android.net.Uri
import media.idn.navigation.IQuizRouter
import org.koin.core.component.get

/**
 * Quiz links, both as idnapp://quiz?key=<quiz key> (host routing) and as a typed link with a slug
 * query (IDNDeeplink). A link without a quiz goes to the home screen, or to onNoStrategyFound.
 */
class QuizSchemeDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy(), RoutingStrategy {

    override fun route(context: Context, then: ((Boolean) -> Unit)?) {
        val slug = uri?.getQueryParameter("key")
        if (slug.isNullOrEmpty()) {
            handleInvalidPath(context)
            then?.invoke(false)
            return
        }
        open(context, slug)
        then?.invoke(true)
    }

    override fun route(context: Context, uri: Uri, source: String?, onNoStrategyFound: ((uri: Uri) -> Unit)?) {
        val slug = uri.getQueryParameter("slug")
        if (slug.isNullOrEmpty()) {
            onNoStrategyFound?.invoke(uri)
            return
        }
        open(context, slug)
    }

    private fun open(context: Context, slug: String) {
        val router = get<IQuizRouter>()
        router.openQuiz(slug)
        router.navigate(context)
    }
}
