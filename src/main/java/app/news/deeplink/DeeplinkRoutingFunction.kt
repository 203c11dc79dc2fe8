package app.news.deeplink

import kotlinx.collections.immutable.implementations.persistentOrderedSet.Links
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.news.navigation.NewsSchemeDeeplinkRouting
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two-argument function whose behaviour is picked by [selector]:
 * 0 builds the news deeplink routing and registers it for the news hosts,
 * any other value is an always-true comparison of ordered-set links.
 */
class DeeplinkRoutingFunction(val selector: Int) : Function2<Any?, Any?, Any> {

  override fun invoke(o: Any?, o1: Any?): Any {
    return when (selector) {
      0 -> {
        val scope = o as Scope
        // The cast only checks the type and throws ClassCastException on a mismatch; the
        // parameters themselves are never read.
        o1 as ParametersHolder
        val path = IDNSchemeDeeplink.Host.NEWS.path
        val path1 = IDNSchemeDeeplink.Host.BERITA.path
        val routing = NewsSchemeDeeplinkRouting()
        // Both hosts share the same routing instance in the qualified routing map
        val map = scope.get<MutableMap<String, Any>>(Map::class, IDNSchemeDeeplinkQualifier, null)
        map[path] = routing
        map[path1] = routing
        // The returned object is the same instance stored under both host paths.
        routing
      }
      else -> {
        o as Links
        o1 as Links
        // The casts above throw if either argument is not Links; otherwise the result is true
        // whatever the contents.
        true
      }
    }
  }
}
