/*
 * Drives IPaymentRepository through a gold purchase and through the rules for ending a payment,
 * with the second user signed in before each test. The first test creates a payment, subscribes to
 * payment events and verifies the purchase. It then takes the pushed verification from a queue and
 * checks the gold balance, and that no pending payment remains. The second shows that a cancelled
 * payment can be neither rejected nor verified, both giving 409, and that an unknown order id or
 * SKU gives an EMPTY error.
 */
package media.idn.data.repository

import android.app.Application
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.auth.Auth
import media.idn.domain.model.payment.PaymentVerification
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.payment.IPaymentRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val payments get() = data.koin.get<IPaymentRepository>()

    @Before
    fun signIn() {
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-2", "access-2"))
    }

    @Test
    fun aVerifiedPurchaseAddsTheGoldAndIsPushed() = runBlocking {
        val trx = (payments.createPayment("50 Gold", "gold_50", 65000.0) as Result.Success).data
        assertEquals(trx.orderId, (payments.loadPayments() as Result.Success).data.orderId)
        // The callback only enqueues; the poll below waits up to five seconds, so the assertion
        // does not race the push.
        val events = LinkedBlockingQueue<Result<PaymentVerification>>()
        payments.subscribePaymentEvent("user-2") { events.add(it) }
        // Gives the subscription time to connect before verify triggers the event, so the event is
        // not sent before anyone listens.
        Thread.sleep(300)

        assertTrue(payments.verify("gold_50", "com.alnonia.alnonia", "purchase-1", trx.orderId).first() is Result.Success)
        val verification = (events.poll(5, TimeUnit.SECONDS) as Result.Success).data
        payments.unsubscribePaymentEvent()

        assertEquals(50, trx.packageAmount.amount)
        // 5000 points for the 50 gold package works out to 100 points per gold.
        assertEquals(5000, trx.findExchange(IDNCurrency.POINTS))
        assertTrue(verification.isSuccess)
        assertEquals(trx.orderId, verification.orderId)
        // 60 gold after buying 50 means this user started with 10.
        assertEquals(60, (data.koin.get<IAccountRepository>().getBalances(true).first() as Result.Success).data.getBalance(IDNCurrency.GOLD))
        // Once verified, the payment is no longer pending, so loading payments gives EMPTY.
        assertEquals(ResultError.EMPTY, (payments.loadPayments() as Result.Error).type)
    }

    @Test
    fun onlyPendingPaymentsAreEndedOrVerified() = runBlocking {
        val trx = (payments.createPayment("10 Gold", "gold_10", 15000.0) as Result.Success).data

        assertTrue(payments.cancelPayment(trx.orderId).first() is Result.Success)
        // After cancel the payment is no longer pending, so both reject and verify are refused
        // with 409.
        assertEquals(409, (payments.rejectedPayment(trx.orderId, "user left").first() as Result.Error).status)
        assertEquals(409, (payments.verify("gold_10", "com.alnonia.alnonia", "purchase-2", trx.orderId).first() as Result.Error).status)
        assertEquals(ResultError.EMPTY, (payments.cancelPayment("no-order").first() as Result.Error).type)
        assertEquals(ResultError.EMPTY, (payments.createPayment("1 Gold", "gold_1", 1.0) as Result.Error).type)
    }
}
