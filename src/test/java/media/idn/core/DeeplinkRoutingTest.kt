/*
 * Before each test, puts recording routers and an empty host-to-strategy map into a fresh Koin
 * context. Each test then calls the deeplink entry points and compares the ordered calls list with
 * what each link should cause. The map is registered under IDNSchemeDeeplinkQualifier, so whatever
 * a test puts in routes is what IDNSchemeDeeplink consults for a host. Koin is stopped after each
 * test because startKoin fails while a context is already running.
 */
package media.idn.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import media.idn.core.util.link.IDNDeeplink
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.core.util.link.routing.QuizSchemeDeeplinkRouting
import media.idn.core.util.link.routing.provider.LiveDeepLinkProvider
import media.idn.domain.model.account.follow.AccountFollowDetail
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.navigation.FollowListPage
import media.idn.navigation.HomeMenu
import media.idn.navigation.IAccountRouter
import media.idn.navigation.IExploreRouter
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.ILiveRouter
import media.idn.navigation.IMainRouter
import media.idn.navigation.INewsRouter
import media.idn.navigation.IProfileRouter
import media.idn.navigation.IQuizRouter
import media.idn.navigation.IShortMovieRouter
import media.idn.navigation.MainTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application

/**
 * Deeplinks: idnapp:// links go to the strategy of their host; typed links (?type=…) go to the
 * router of their type. The routers record what they were asked to open.
 */
// Runs on the plain Application, not the manifest's IDNApp: the routers are the test's own.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkRoutingTest {

    /**
     * Every router call appends one entry here, in call order, and each test compares the whole
     * list.
     */
    private val calls = mutableListOf<String>()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Starts empty in every test. Each test adds the strategies it needs, keyed by host.
     */
    private val routes = mutableMapOf<Any?, Any?>()

    /**
     * Base for routers that are opened through navigate. It supplies that method and records it as
     * "<name>.navigate", which the expected lists show right after the router's own call.
     */
    private open inner class Recording(private val name: String) {
        fun navigate(context: Context, launcher: ActivityResultLauncher<Intent>?, function: ((Intent) -> Unit?)?) {
            calls += "$name.navigate"
        }
    }

    @Before
    fun setUp() {
        val news = object : Recording("news"), INewsRouter {
            override fun openArticle(articleSlug: String?, source: String?, sourceType: String?, articleUuid: String?, articleUrl: String?) {
                // Records only the slug, source and source type; the uuid and url are left out of
                // the entry.
                calls += "news.openArticle($articleSlug,$source,$sourceType)"
            }
            override fun createNewsFragment(): Fragment = Fragment()
        }
        val browser = object : Recording("browser"), IInAppBrowserRouter {
            override fun setUrl(url: String) { calls += "browser.setUrl($url)" }
        }
        val quiz = object : Recording("quiz"), IQuizRouter {
            override fun openQuiz(quizKey: String) { calls += "quiz.openQuiz($quizKey)" }
            override fun createQuizFragment(): Fragment = Fragment()
        }
        // Main is not opened through navigate, so it records selectTab, selectHomeMenu and
        // openMain directly.
        val main = object : IMainRouter {
            override fun selectTab(tab: MainTab) { calls += "main.selectTab($tab)" }
            override fun selectHomeMenu(menu: HomeMenu) { calls += "main.selectHomeMenu($menu)" }
            override fun selectLiveCategory(categorySlug: String) {}
            override fun openMain(context: Context, clearTask: Boolean) { calls += "main.openMain" }
            override fun openInitial(context: Context, uri: Uri) {}
        }
        val profile = object : Recording("profile"), IProfileRouter {
            override fun openPublicProfile(uuid: String?, user: String?) { calls += "profile.openPublicProfile($uuid,$user)" }
            override fun openBadge(level: Int) {}
            override fun setBadgeUrl(badgeUrl: String) {}
            override fun setFollowData(accountFollowDetail: AccountFollowDetail, page: FollowListPage) {}
            override fun setRank(level: Int?) {}
            override fun setTalkToUs() {}
            override fun toGoldTopUp() {}
            override fun toSettings() {}
            override fun toSubscription() {}
            override fun toEditProfile(bundle: android.os.Bundle?) {}
            override fun createMyProfileFragment(): Fragment = Fragment()
        }
        val explore = object : Recording("explore"), IExploreRouter {
            override fun openCategory(categorySlug: String) {}
            override fun openPublisher(publisherSlug: String) {}
            override fun openMoment(momentSlug: String) {}
            override fun openTag(tagSlug: String) { calls += "explore.openTag($tagSlug)" }
            override fun openEventDetail(slug: String, sourcePage: String?) {}
            override fun createExploreFragment(): Fragment = Fragment()
            override fun openLiveSearch() {}
        }
        val account = object : Recording("account"), IAccountRouter {
            override fun prepareLogin(bundle: android.os.Bundle?, source: String?) {}
            override fun logout() {}
        }
        // Named series, so its entries read "series.…". The series id is not recorded.
        val shortMovie = object : Recording("series"), IShortMovieRouter {
            override fun prepareDetail(slug: String, seriesId: String?, episode: String?) { calls += "series.prepareDetail($slug,$episode)" }
            override fun createHomeFragment(): Fragment = Fragment()
        }
        startKoin {
            modules(module {
                single<MutableMap<Any?, Any?>>(IDNSchemeDeeplinkQualifier) { routes }
                single<INewsRouter> { news }
                single<IInAppBrowserRouter> { browser }
                single<IQuizRouter> { quiz }
                single<IMainRouter> { main }
                single<IProfileRouter> { profile }
                single<IExploreRouter> { explore }
                single<IAccountRouter> { account }
                single<IShortMovieRouter> { shortMovie }
                // Resolving the live router throws, so any link that reaches it fails the test.
                single<ILiveRouter> { error("no live router in these tests") }
            })
        }
    }

    @After
    fun tearDown() {
        // Without this, the next test's startKoin would fail on the context left running.
        stopKoin()
    }

    @Test
    fun schemeLinkGoesToTheStrategyOfItsHostWithPathAndSource() {
        val seen = mutableListOf<String>()
        routes["home"] = object : IDNSchemeDeeplinkRoutingStrategy() {
            override fun route(context: Context, then: ((Boolean) -> Unit)?) {
                seen += "${mainPath()}|${segments()}|$source"
                then?.invoke(true)
            }
        }
        var result: Boolean? = null

        // routeDeeplink returns true once it finds a strategy, and the strategy's then(true)
        // reaches the callback.
        val routed = IDNSchemeDeeplink.routeDeeplink(context, Uri.parse("idnapp://home/live/123?source=push")) { result = it }

        assertTrue(routed)
        assertEquals(listOf("live|[live, 123]|push"), seen)
        assertEquals(true, result)
    }

    @Test
    fun linkWithoutStrategyOrOfAnotherSchemeIsNotRouted() {
        // Only home has a strategy, and the quiz strategy there must not be invoked.
        routes["home"] = QuizSchemeDeeplinkRouting()
        val results = mutableListOf<Boolean>()

        // There is no strategy for host unknown, so the call returns false and the callback gets
        // false.
        assertFalse(IDNSchemeDeeplink.routeDeeplink(context, Uri.parse("idnapp://unknown/x")) { results += it })
        // An https link is refused even though its host, home, has a strategy.
        assertFalse(IDNSchemeDeeplink.routeDeeplink(context, Uri.parse("https://home/x")) { results += it })
        assertEquals(listOf(false, false), results)
        // Neither link reached a router.
        assertTrue(calls.isEmpty())
    }

    @Test
    fun quizSchemeLinkOpensTheQuizOfItsKeyAndWithoutKeyFallsBackHome() {
        // Registered under the quiz host's own path.
        routes[IDNSchemeDeeplink.Host.QUIZ.path] = QuizSchemeDeeplinkRouting()

        IDNSchemeDeeplink.routeDeeplink(context, Uri.parse("idnapp://quiz?key=k-1"))
        IDNSchemeDeeplink.routeDeeplink(context, Uri.parse("idnapp://quiz"))

        // With a key, the quiz router receives it and is navigated to. Without a key, main selects
        // the home tab and opens.
        assertEquals(
            listOf("quiz.openQuiz(k-1)", "quiz.navigate", "main.selectTab(HOME)", "main.openMain"),
            calls
        )
    }

    @Test
    fun typedLinksOpenTheRouterOfTheirType() {
        val notFound = mutableListOf<Uri>()
        // Every link is routed with the source "Shared Link". Links that cannot be opened are
        // handed to the callback.
        fun open(link: String) = IDNDeeplink.route(context, Uri.parse(link), "Shared Link") { notFound += it }

        // Article links carry the given source and the source type deeplink_v2.
        open("https://idn.example/x?type=article&slug=a-1")
        open("https://idn.example/x?type=tag&slug=music")
        open("https://idn.example/x?type=profile&user=budi")
        // A profile link without a user opens the main screen on the MY_PROFILE tab instead.
        open("https://idn.example/x?type=profile")
        open("https://idn.example/x?type=series&slug=s-1&episode=3")
        // The url parameter is percent-decoded before it reaches the browser router.
        open("https://idn.example/x?type=inapp&url=https%3A%2F%2Fidn.example%2Fpage")
        open("https://idn.example/x?type=inapp")
        // An unknown type and a missing type cause no router call and no not-found callback.
        open("https://idn.example/x?type=unknown&slug=a")
        open("https://idn.example/x?slug=a")

        assertEquals(
            listOf(
                "news.openArticle(a-1,Shared Link,deeplink_v2)", "news.navigate",
                "explore.openTag(music)", "explore.navigate",
                "profile.openPublicProfile(null,budi)", "profile.navigate",
                "main.selectTab(MY_PROFILE)", "main.openMain",
                "series.prepareDetail(s-1,3)", "series.navigate",
                "browser.setUrl(https://idn.example/page)", "browser.navigate",
            ),
            calls
        )
        // Only the inapp link without a url reaches the not-found callback.
        assertEquals(listOf("https://idn.example/x?type=inapp"), notFound.map { it.toString() })
    }

    @Test
    fun liveRoomLinkCarriesTheRoomSlug() {
        assertEquals("idnapp://live?room=room-9", LiveDeepLinkProvider.getUri("room-9").toString())
    }
}
