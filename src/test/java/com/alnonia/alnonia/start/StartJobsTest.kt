package com.alnonia.alnonia.start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.presentation.main.MainScreen
import com.alnonia.alnonia.ui.splash.SplashActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import media.idn.account.presentation.AccountActivity
import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.inappbrowser.presentation.InAppBrowserActivity
import media.idn.navigation.IAccountRouter
import media.idn.quiz.presentation.detail.QuizDetailActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * The jobs of the start, each from the launcher the way a user reaches it, with the backend
 * stand-in running: the main screen, its tabs, the home tabs, login and logout, the in-app browser
 * with its share sheet, and the launcher's link routing.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private val driver = AppDriver()

    /** Each test is a new run of the app, whose Application starts Koin again. */
    @After
    fun endRun() {
        stopKoin()
    }

    @Test
    fun appStartsOnTheMainScreenWithItsBottomNavigation() {
        val main = driver.launch() as MainActivity

        val menu = main.binding!!.bnvMain.menu
        // The middle item makes room for the create button.
        assertEquals(listOf("Home", "Explore", "", "Notifikasi", "Profil"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals(MainScreen.Home, main.mainViewModel.currentState.screen)
        assertTrue(main.supportFragmentManager.findFragmentByTag("main_tab_0")!!.isVisible)
    }

    @Test
    fun bottomTabsSwitchThePageAndBackReturnsHome() {
        val main = driver.launch() as MainActivity
        val bottom = main.binding!!.bnvMain

        bottom.selectedItemId = bottom.menu.getItem(3).itemId
        driver.settle()
        assertEquals(MainScreen.Notification, main.mainViewModel.currentState.screen)
        assertTrue(main.supportFragmentManager.findFragmentByTag("main_tab_0")!!.isHidden)

        main.onBackPressedDispatcher.onBackPressed()
        driver.settle()
        assertEquals(MainScreen.Home, main.mainViewModel.currentState.screen)
        assertTrue(main.supportFragmentManager.findFragmentByTag("main_tab_0")!!.isVisible)
    }

    @Test
    fun homeTabsAreTheOnesRemoteConfigLists() {
        val main = driver.launch() as MainActivity

        val texts = driver.visibleTexts(main)
        // home_tab: QUIZ, NEWS, LIVE (an icon, "new"), SHORT_MOVIE ("new"); the quiz page shows first.
        assertEquals(listOf("Quiz", "Berita", "Baru", "Series", "Baru"), texts.take(5))
        assertTrue("[QUIZ] Tebak Lagu dari Liriknya" in texts)
    }

    @Test
    fun loginLinkSignsInAndLogoutSignsOut() {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")

        val accounts = GlobalContext.get().get<IAccountRepository>()
        assertEquals("user-1", accounts.getAccount().getData()?.uuid)
        assertTrue(driver.activities.any { it is AccountActivity && "Hai, Rina!" in driver.visibleTexts(it) })
        assertTrue(driver.current is MainActivity)

        GlobalContext.get().get<IAccountRouter>().logout()
        assertNull(accounts.getAccount().getData())
    }

    @Test
    fun loginLinkWithoutTokenOpensTheSignInPageInTheInAppBrowser() {
        val browser = driver.launch("idnapp://login") as InAppBrowserActivity

        val web = browser.findViewById<WebView>(media.idn.inappbrowser.R.id.webView)
        assertEquals(browser.getString(media.idn.account.R.string.account_sign_in_url), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theInAppBrowsersShareHandsThePageLinkToTheChooser() {
        val browser = driver.launch("idnapp://login") as InAppBrowserActivity

        browser.findViewById<View>(media.idn.inappbrowser.R.id.shareButton).performClick()
        driver.settle()
        val sheet = browser.supportFragmentManager.findFragmentByTag("share_dialog")!!.requireView()
        sheet.findViewById<View>(media.idn.core.R.id.share_option6).performClick()
        val shared = driver.awaitChooser().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The link resolves, as the splash screen resolves it, to an in-app page link of the same page.
        val link = Uri.parse(shared.getStringExtra(Intent.EXTRA_TEXT)!!.lines().last())
        val target = FirebaseDynamicLinks.getInstance().getDynamicLink(link).result.link!!
        assertEquals("inapp", target.getQueryParameter("type"))
        assertEquals(browser.getString(media.idn.account.R.string.account_sign_in_url), target.getQueryParameter("url"))
    }

    @Test
    fun launcherRoutesAppLinksItselfAndHandsOtherLinksToSplash() {
        val signUp = driver.launch("idnapp://signup")
        assertTrue(signUp is InAppBrowserActivity)

        // The older app scheme goes to SplashActivity, which opens the main screen and routes the
        // link by its host as the app's scheme is routed.
        val quiz = driver.launch("newsapp://quiz?key=qz-mood")
        assertTrue(quiz is QuizDetailActivity)
        assertTrue(driver.activities.any { it is SplashActivity } && driver.activities.any { it is MainActivity })
    }

    companion object {
        private var server: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = pointAppAtBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            server?.stop()
        }
    }
}
