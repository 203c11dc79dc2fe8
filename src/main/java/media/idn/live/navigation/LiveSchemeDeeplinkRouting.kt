/*
 * Routes a scheme deep link by its path segment through the injected live router: create and
 * room-exploration open their own screens, and any other path is passed on whole as a deep link
 * with its source. The then callback gets true after navigating, or false when no uri is present.
 */
package media.idn.live.navigation

import android.content.Context
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.navigation.ILiveRouter
import org.koin.core.component.inject

class LiveSchemeDeeplinkRouting: IDNSchemeDeeplinkRoutingStrategy() {

    private val routerLazy by inject<ILiveRouter>()

    override fun route(context: Context, then: ((Boolean) -> Unit)?) {
        when (pathSegment) {
            SubPath.CREATE.subPath -> {
                routerLazy.apply {
                    openCreate()
                    navigate(context)
                }
                then?.invoke(true)
            }
            SubPath.ROOM_EXPLORATION.subPath -> {
                routerLazy.apply {
                    openRoomExploration()
                    navigate(context, function = {})
                }
                then?.invoke(true)
            }
            else -> {
                val source = source
                // Without a uri nothing is navigated and the caller is told false.
                val uri = uri ?: return run { then?.invoke(false) }
                routerLazy.apply {
                    openDeepLink(uri, source)
                    navigate(context)
                }
                then?.invoke(true)
            }
        }
    }

    enum class SubPath(val subPath: String) {

        CREATE("create"),
        ROOM_EXPLORATION("room-exploration")
    }
}
