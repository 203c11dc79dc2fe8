/*
 * Tests ISubscriptionRepository with the second user signed in before each test. It covers reading
 * the offer and ordering a package, and claiming that order only after the server marks it paid.
 * It also covers voucher and redeem code rules and per-key countdown times read back
 * synchronously. A store payment is simulated by setting a paid property on the order's row in
 * server state between calls, so the steps of the first test must run in that order. The claim
 * gives 402 before payment, succeeds once, and gives 409 after that.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.auth.Auth
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.subscription.ISubscriptionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val subscriptions get() = data.koin.get<ISubscriptionRepository>()

    @Before
    fun signIn() {
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-2", "access-2"))
    }

    @Test
    fun aBoughtPackageIsClaimedOnceForItsDays() = runBlocking {
        val offer = (subscriptions.getSubscriptionDetail().first() as Result.Success).data
        val order = (subscriptions.purchaseSubscription("idn_plus_monthly").first() as Result.Success).data
        // Not paid in the store yet: neither offered nor started.
        assertEquals(null, (subscriptions.getSubscriptionStatus().first() as Result.Success).data.availableSubscription)
        // 402 while the order is unpaid, since the paid flag is set only on the next line.
        assertEquals(402, (subscriptions.claimSubscription(order.orderId!!, "wifi").first() as Result.Error).status)
        // Marking the order paid in server state is what makes it available and claimable.
        data.server.state.find("user_subscriptions", "order_id", order.orderId).addProperty("paid", true)
        val available = (subscriptions.getSubscriptionStatus().first() as Result.Success).data.availableSubscription

        // The claim must come before the repeat below, which expects the order to be used already.
        val claimed = (subscriptions.claimSubscription(order.orderId!!, "wifi").first() as Result.Success).data
        val again = subscriptions.claimSubscription(order.orderId!!, "wifi").first() as Result.Error

        assertEquals(listOf("idn_plus_monthly", "idn_plus_yearly"), offer.purchasableSubscription.subscriptionPackages?.map { it.sku })
        assertFalse(offer.purchasableSubscription.isSubscribed!!)
        assertEquals(order.orderId, available?.orderId)
        assertTrue(claimed.isSubscribed!!)
        // The monthly package spans exactly 30 days: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms
        // between start and end.
        assertEquals(30L * 24 * 60 * 60 * 1000, claimed.endAt!! - claimed.startDate!!)
        assertEquals(409, again.status)
        assertEquals("idn_plus_monthly", (subscriptions.getSubscriptionStatus().first() as Result.Success).data.activeSubscription?.subscriptionPackage?.sku)
    }

    @Test
    fun codesAreUsedOncePerDeviceAndOnlyForTheirKind() = runBlocking {
        assertTrue(subscriptions.claimVoucher("VOUCHER30", "device-1").first() is Result.Success)
        // Claiming the same voucher again on the same device is a 422.
        assertEquals(422, (subscriptions.claimVoucher("VOUCHER30", "device-1").first() as Result.Error).status)
        // A voucher code is not a redeem code, so redeemCode finds nothing.
        assertEquals(ResultError.EMPTY, (subscriptions.redeemCode("VOUCHER30", "device-1").first() as Result.Error).type)
        // An unknown SKU gives an EMPTY error instead of a new order.
        assertEquals(ResultError.EMPTY, (subscriptions.purchaseSubscription("unknown").first() as Result.Error).type)
    }

    @Test
    fun offerCountdownsAreKeptPerSubscription() {
        // A key reads null until saveTime writes it, and a write under one key leaves other keys
        // null.
        assertNull(subscriptions.getStoredTime("plus-monthly"))
        subscriptions.saveTime(1_700_000_000_000L, "plus-monthly")

        assertEquals(1_700_000_000_000L, subscriptions.getStoredTime("plus-monthly"))
        assertNull(subscriptions.getStoredTime("plus-yearly"))
    }
}
