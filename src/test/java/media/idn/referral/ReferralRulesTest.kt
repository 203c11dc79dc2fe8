/*
 * Calls the referral repository from a Koin graph of its own, without any screen, against a
 * backend server started from the default seed for each test and stopped after it. Each request
 * carries the token of the user set in token. Each result is checked by its Success data or its
 * Error title.
 */
package media.idn.referral

import android.app.Application
import kotlinx.coroutines.runBlocking
import media.idn.data.di.referralDataModule
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.repository.referral.IReferralRepository
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * The rules the referral jobs rest on, through the data layer against the backend stand-in: who
 * may claim a code, which friend rewards may be claimed, and reminding a friend once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferralRulesTest {

    private lateinit var server: BackendServer

    /** The signed-in user's token; the user's HTTP client sends it. */
    private var token = "token-user-1"

    /**
     * Resolved from the global Koin context on each access, so it works only between setUp's
     * startKoin and tearDown's stopKoin.
     */
    private val referral get() = org.koin.core.context.GlobalContext.get().get<IReferralRepository>()

    @Before
    fun setUp() {
        server = BackendServer.fromDefaultSeed().start(0)
        // The interceptor reads token when each request is sent, so changing token switches the
        // user for later calls.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication() as Application)
            properties(mapOf("BASE_URL" to server.url(), "IDN_BASE_URL" to server.url()))
            // The test's client is bound under the OKHTTP_CLIENT_USER name next to the data and
            // referral modules, and both base URLs point at the local server.
            modules(media.idn.data.di.dataModule, module { single(named("OKHTTP_CLIENT_USER")) { client } }, referralDataModule)
        }
    }

    @After
    fun tearDown() {
        // Koin is stopped so the next test can start it again, since a second startKoin while one
        // runs throws.
        stopKoin()
        server.stop()
    }

    /**
     * A Success result fails the cast, and so fails the test.
     */
    private fun titleOf(result: Result<*>) = (result as Result.Error).title

    @Test
    fun aCodeIsClaimedOncePerUserAndDeviceWhileItsOwnerHasRoom() = runBlocking {
        // The lower-case code succeeds, so the code is matched without regard to case.
        val claimed = referral.claimCode("user-2", "rina1", "device-budi", "{}") as Result.Success
        assertEquals(listOf(50 to IDNCurrency.GOLD), claimed.data.rewards.map { it.value to it.currency })
        assertEquals("Rina", claimed.data.referrer.name)

        // These claims fail in order: the user who just joined, a device already used, the code's
        // own owner, and a code that does not exist.
        assertEquals("referee_limit", titleOf(referral.claimCode("user-2", "RINA1", "device-other", "{}")))
        assertEquals("device_already_used", titleOf(referral.claimCode("user-6", "RINA1", "device-sari", "{}")))
        assertEquals("invalid_code", titleOf(referral.claimCode("user-1", "RINA1", "device-rina", "{}")))
        assertEquals("invalid_code", titleOf(referral.claimCode("user-6", "NOPE", "device-fajar", "{}")))
        // Rina has brought in four friends now, the program's most.
        assertEquals("referrer_limit", titleOf(referral.claimCode("user-6", "RINA1", "device-fajar", "{}")))
    }

    @Test
    fun aFriendsRewardIsClaimedOnceTheFriendCompletedAndOnlyOnce() = runBlocking {
        assertEquals("friend_progress_not_completed", titleOf(referral.getReferralDetail("user-4")))

        val claimed = referral.getReferralDetail("user-3") as Result.Success
        assertEquals(listOf(100 to IDNCurrency.POINTS), claimed.data.rewards.map { it.value to it.currency })
        assertFalse(claimed.data.cleared)

        assertEquals("already_claimed", titleOf(referral.getReferralDetail("user-3")))
        // An empty uuid gets the not-completed error, not a separate one.
        assertEquals("friend_progress_not_completed", titleOf(referral.getReferralDetail("")))
        assertEquals(5100, server.state.find("users", "uuid", "user-1")!!.get("points").asInt)
    }

    @Test
    fun aRemindedFriendCannotBeRemindedAgainTheSameDay() = runBlocking {
        val before = (referral.getFriendsProgress(1, "list", "user-1") as Result.Success).data
        assertTrue(before.friendsProgress.none { it.isRemindDisabled })

        assertEquals(true, (referral.remindFriendProgress("user-4") as Result.Success).data)

        val after = (referral.getFriendsProgress(1, "list", "user-1") as Result.Success).data
        assertEquals(listOf("user-4"), after.friendsProgress.filter { it.isRemindDisabled }.map { it.uuid })
        // Reminding disables only that friend's reminder, and the count of three friends stays.
        assertEquals(3, after.count)
    }
}
