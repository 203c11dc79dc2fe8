/*
 * Checks the gold repository: history filtering, package pricing, and the points exchange rate.
 * The exchange rate flow emits the cached value when the API fails, and an error when nothing is
 * cached. Tests reshape the backend by editing its state collections directly: clearing
 * exchange_rates makes the rate call fail, and adding an empty object to gold_histories makes that
 * endpoint answer 500.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import media.idn.data.DataKoinRule
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.repository.gold.IGoldRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoldRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val gold get() = data.koin.get<IGoldRepository>()

    @Test
    fun historiesAreFilteredByTypeAndTimeNewestFirst() = runBlocking {
        val topUps = gold.goldHistories(null, null, listOf("topup"), null).first() as Result.Success
        // The two numbers bound a time window with no type filter, and only the gift entry falls
        // between them.
        val window = gold.goldHistories(1700000150, 1700000250, emptyList(), 1).first() as Result.Success

        assertEquals(listOf("Top up 50 gold", "Top up 10 gold"), topUps.data.map { it.description })
        assertEquals(listOf("gift"), window.data.map { it.tag })
        // The envelope's message is kept on the Success alongside the data.
        assertEquals("Gold history", topUps.message)
    }

    @Test
    fun packagesCarryTheirPricingAndPointsExchange() = runBlocking {
        val packages = gold.goldPackages.first() as Result.Success

        // data[1] is the second seeded package; its final price is a Double and is compared with
        // zero tolerance.
        val pricing = packages.data[1].pricing
        assertEquals(65000.0, pricing.finalPrice, 0.0)
        assertEquals(5000, pricing.findExchange(IDNCurrency.POINTS))
    }

    @Test
    fun exchangeRateIsCachedForWhenTheApiFails() = runBlocking {
        // Collected to its end: first() would stop the flow before it writes the cache.
        val rate = (gold.pointsExchangeRate.toList().single() as Result.Success).data
        // Emptying the collection makes the next API call fail, so the second read can only
        // succeed from the cache.
        data.server.state.all("exchange_rates").clear()

        val cached = gold.pointsExchangeRate.first() as Result.Success

        assertEquals(IDNCurrency.GOLD, rate.currency)
        assertEquals(rate, cached.data)
    }

    @Test
    fun exchangeRateIsAnErrorWhenTheApiFailsAndNoneIsCached() = runBlocking {
        data.server.state.all("exchange_rates").clear()

        // toList waits for the flow to complete, and the timeout turns a flow that never ends into
        // a failure instead of a hang.
        val result = withTimeout(10_000) { gold.pointsExchangeRate.toList() }

        assertTrue(result.single() is Result.Error)
    }

    @Test
    fun httpErrorOfAnEnvelopeEndpointIsAServerError() = runBlocking {
        // The test expects this empty object to make the histories endpoint answer 500, which the
        // repository maps to SERVER with that status.
        data.server.state.all("gold_histories").add(com.google.gson.JsonObject())

        val result = gold.goldHistories(null, null, emptyList(), null).first() as Result.Error

        assertEquals(ResultError.SERVER, result.type)
        assertEquals(500, result.status)
    }
}
