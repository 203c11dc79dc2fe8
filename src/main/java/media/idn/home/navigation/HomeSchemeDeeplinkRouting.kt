/*
 * Turns a scheme deep link into a selection on the main screen. route compares currentSubPath()
 * with the SubPath strings, asks the injected main router to select a home menu, a live category
 * or the home tab, and then calls openMain. A live link with no uri returns before anything is
 * selected or opened.
 */
package media.idn.home.navigation

import android.content.Context
import kotlin.jvm.functions.Function1
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.navigation.HomeMenu
import media.idn.navigation.IMainRouter
import media.idn.navigation.MainTab
import org.koin.core.component.inject

internal class HomeSchemeDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy() {
    private val mainRouter: IMainRouter by inject()

    /**
     * Matched by string against currentSubPath(). BERITA and NEWS both lead to the NEWS menu, and
     * SERIES leads to SHORT_MOVIE.
     */
    enum class SubPath(val subPath: String) {
        BERITA("berita"),
        NEWS("news"),
        QUIZ("quiz"),
        LIVE("live"),
        SERIES("series")
    }

    override fun route(context: Context, then: ((Boolean) -> Unit)?) {
        when (currentSubPath()) {
            SubPath.BERITA.subPath -> mainRouter.selectHomeMenu(HomeMenu.NEWS)
            SubPath.NEWS.subPath -> mainRouter.selectHomeMenu(HomeMenu.NEWS)
            SubPath.LIVE.subPath -> {
                // A null uri ends route here, so openMain below is not called for this case.
                val link = uri ?: return
                // The last path segment is the stream id when the link carries one.
                val streamId = if (link.pathSegments.size > 1) link.lastPathSegment else null
                // For example, a path of /live/abc has the segments [live, abc], so "abc" selects
                // that live category. A path of /live has one segment, so the LIVE menu is
                // selected instead.
                streamId?.let { mainRouter.selectLiveCategory(it) } ?: mainRouter.selectHomeMenu(HomeMenu.LIVE)
            }

            SubPath.QUIZ.subPath -> mainRouter.selectHomeMenu(HomeMenu.QUIZ)
            SubPath.SERIES.subPath -> mainRouter.selectHomeMenu(HomeMenu.SHORT_MOVIE)
            else -> mainRouter.selectTab(MainTab.HOME)
        }
        mainRouter.openMain(context, false)
    }
}
