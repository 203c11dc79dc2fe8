/*
 * Checks the account repository against the rule's backend. It reads public profiles by uuid and
 * by username, keeps the signed-in account and session on the device, and tests calls that need a
 * session both with and without one. The account and the session are stored through two different
 * repositories, the account repository and the auth repository, and both are taken from the Koin
 * graph that DataKoinRule starts before each test.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.auth.Auth
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.IDNCurrency
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.auth.IAuthRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    /**
     * This is a getter, so each use asks the current Koin context, which exists only between the
     * rule's before and after.
     */
    private val accounts get() = data.koin.get<IAccountRepository>()

    @Test
    fun profilesAreReadByUuidAndUsernameWithoutPrivateFields() = runBlocking {
        val byUuid = accounts.getProfile("user-1").first() as Result.Success
        val byName = accounts.getAccountByUsername("budi").first() as Result.Success

        assertEquals("Rina", byUuid.data.name)
        assertTrue(byUuid.data.isVerified)
        // A profile read returns an empty token, so this private field never comes back from the
        // backend.
        assertEquals("", byUuid.data.token)
        assertEquals("user-2", byName.data.uuid)
    }

    @Test
    fun signedInAccountAndSessionAreKeptOnTheDevice() = runBlocking {
        // Nothing has been saved yet, so reading the stored account is an error.
        assertTrue(accounts.getAccount() is Result.Error)

        val account = (accounts.getProfile("user-1").first() as Result.Success).data
        accounts.saveAccount(account)
        // The session is saved through the auth repository, separately from the account saved just
        // above.
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-1", "access-1"))

        assertEquals("user-1", (accounts.getAccount() as Result.Success).data.uuid)
        assertEquals("access-1", (data.koin.get<IAuthRepository>().getAuth() as Result.Success).data?.accessToken)
        accounts.removeAccount()
        // After removal the stored account is no longer a Success, and the test does not pin down
        // which error it becomes.
        assertFalse(accounts.getAccount() is Result.Success)
    }

    @Test
    fun unknownUserIsEmptyAndSignedInCallsWithoutSessionAreRefused() = runBlocking {
        val unknown = accounts.getProfile("user-404").first() as Result.Error
        // No session was saved, so the backend answers 401, and the repository maps that to a
        // SERVER error carrying the status and the server's message.
        val follow = accounts.follow("user-1").first() as Result.Error

        assertEquals(ResultError.EMPTY, unknown.type)
        assertEquals(ResultError.SERVER, follow.type)
        assertEquals(401, follow.status)
        assertEquals("Sign in first", follow.message)
    }

    @Test
    fun signedInCallsCarryTheStoredSession() = runBlocking {
        // With this session saved, signed-in calls run as user-2, whose profile was read as budi
        // in the first test.
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-2", "access-2"))

        assertTrue(accounts.follow("user-3").first() is Result.Success)
        assertEquals("budi", (accounts.getMyProfile() as Result.Success).data.username)
        // getBalances(true) returns the balances, and getBalance picks the gold entry, which is
        // seeded at 10 for this user.
        assertEquals(10, (accounts.getBalances(true).first() as Result.Success).data.getBalance(IDNCurrency.GOLD))
    }
}
