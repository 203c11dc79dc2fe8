/*
 * Checks start-up rules by launching the app through AppDriver against one server for the class.
 * startBackend seeds that server, replacing home_tab with a three-tab list and setting
 * core_force_logout to 2000. Session tests store auth through the run's Koin repositories before
 * launching, so the app starts signed in. Each test ends with stopKoin so the next run can start
 * Koin again, while the server's state carries over from test to test.
 */
package com.alnonia.alnonia.start

import com.google.gson.JsonObject
import com.alnonia.alnonia.presentation.main.MainActivity
import java.util.Base64
import kotlinx.coroutines.runBlocking
import media.idn.domain.interactor.appConfig.HomeHighlightCreateContentConfig
import media.idn.domain.model.auth.Auth
import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.auth.IAuthRepository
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
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/**
 * The rules the start's jobs rest on: the forced logout of sessions older than the remote config's
 * time, a sign-in the server refuses, a session whose token it no longer takes, and the home tabs
 * remote config lists.
 */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest {

    private val driver = AppDriver()

    /**
     * This is a getter because each test's run has its own Koin context.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun endRun() {
        stopKoin()
    }

    /** Signs user-1 in, then keeps a session token issued at [issuedAt] (seconds). */
    private fun signInWithTokenIssuedAt(issuedAt: Long) {
        val auth = koin.get<IAuthRepository>()
        auth.saveAuth(Auth("token-user-1", "access-1"))
        // Logs in with a token the server knows, so user-1's account is stored. The crafted token
        // below then replaces only the auth.
        runBlocking { koin.get<IAccountRepository>().loginBySso() }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        // Builds an unsigned token: header {"alg":"none"}, payload {"iat":issuedAt}, each part
        // base64url without padding, and an empty signature after the last dot.
        val jwt = listOf("""{"alg":"none"}""", """{"iat":$issuedAt}""").joinToString(".") { encoder.encodeToString(it.toByteArray()) } + "."
        auth.saveAuth(Auth(jwt, "access-1"))
        // The start-up checks reach the session once the create-content highlight is gone.
        koin.get<HomeHighlightCreateContentConfig>().hide()
    }

    @Test
    fun sessionIssuedBeforeTheForceLogoutTimeIsSignedOut() {
        // 1000 is before the configured 2000, so the launch signs this session out.
        signInWithTokenIssuedAt(1_000)

        assertTrue(driver.launch() is MainActivity)
        assertNull(koin.get<IAccountRepository>().getAccount().getData())
    }

    @Test
    fun sessionIssuedAfterTheForceLogoutTimeStays() {
        // 3000 is after 2000, so the launch keeps the session.
        signInWithTokenIssuedAt(3_000)

        driver.launch()
        assertEquals("user-1", koin.get<IAccountRepository>().getAccount().getData()?.uuid)
    }

    @Test
    fun signInTheServerRefusesEndsTheSessionOnTheMainScreen() {
        driver.launch("idnapp://login?token=no-such-token&access_token=a")

        // The refused token ends the session: the toast shows, and both the auth and the account
        // are cleared.
        assertEquals("Sesi kamu telah habis, yuk login kembali!", ShadowToast.getTextOfLatestToast())
        assertTrue(driver.current is MainActivity)
        assertNull(koin.get<IAuthRepository>().getAuth().getData())
        assertNull(koin.get<IAccountRepository>().getAccount().getData())
    }

    @Test
    fun aSessionWhoseTokenTheServerNoLongerTakesEndsWhenTheProfileAsksForIt() {
        driver.launch("idnapp://login?token=token-user-2&access_token=access-2")
        val user = server!!.state.find("users", "uuid", "user-2")
        // The server now expects another token for user-2, so the stored token is refused on the
        // next request. Opening the profile tab (item 4) makes that request.
        user.addProperty("token", "token-user-2-renewed")
        try {
            val main = driver.launch() as MainActivity
            main.binding!!.bnvMain.apply { selectedItemId = menu.getItem(4).itemId }
            driver.settle()

            assertEquals("Sesi kamu telah habis, yuk login kembali!", ShadowToast.getTextOfLatestToast())
            assertNull(koin.get<IAuthRepository>().getAuth().getData())
            assertNull(koin.get<IAccountRepository>().getAccount().getData())
        } finally {
            // Restored because the server's state stays for the class's remaining tests.
            user.addProperty("token", "token-user-2")
        }
    }

    @Test
    fun homeTabsSkipUnknownNamesAndMarkOnlyNewOnes() {
        val main = driver.launch() as MainActivity

        // QUIZ with new_badge 1 shows its name followed by the badge text. PODCAST shows nothing.
        // NEWS with new_badge 0 shows its name without a badge.
        assertEquals(listOf("Quiz", "Baru", "Berita", "Trivia"), driver.visibleTexts(main).take(4))
    }

    companion object {
        private var server: BackendServer? = null

        /**
         * Builds one entry of the server's remote_config list: a key and its string value.
         */
        private fun remoteConfig(key: String, value: String) = JsonObject().apply {
            addProperty("key", key)
            addProperty("value", value)
        }

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = pointAppAtBackend().also {
                val config = it.state.all("remote_config")
                // The seed's home_tab entry is removed first, so the entry added below is the only
                // one found.
                config.removeIf { entry -> entry.get("key").asString == "home_tab" }
                val tabs = """{"tab":[{"name":"QUIZ","new_badge":1},{"name":"PODCAST"},{"name":"NEWS","new_badge":0}]}"""
                config.add(remoteConfig("home_tab", """{"a":{"beta":$tabs,"prod":$tabs}}"""))
                // Sessions whose token was issued before 2000 s after the epoch are signed out.
                config.add(remoteConfig("core_force_logout", "2000"))
            }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            server?.stop()
        }
    }
}
