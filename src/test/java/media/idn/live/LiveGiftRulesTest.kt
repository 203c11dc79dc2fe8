/*
 * Checks the room top-gifter ranking on the view model alone. Gift records are added straight to
 * the server's gift_sends collection, the app is launched so that Koin is running, and the view
 * model for one room is taken from Koin and polled until it is idle and has ranks. The server is
 * shared by the whole class, and Koin is stopped after each test.
 */
package media.idn.live

import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import com.google.gson.JsonObject
import media.idn.live.presentation.topGifter.AudienceTopGifterViewModel
import media.idn.live.presentation.topGifter.TopGifterViewState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/** The rules the room's top gifters rest on, with the app's own Koin modules and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveGiftRulesTest {

    private val driver = AppDriver()

    @After
    fun endRun() {
        stopKoin()
    }

    /**
     * Adds one gift record for the same room and streamer, with points set to ten times the gold.
     * For example, user-1 sending 5 gets token rule-user-1-5 and 50 points, so the two equal sends
     * below share one token.
     */
    private fun send(sender: String, gold: Int) {
        backend!!.state.all("gift_sends").add(JsonObject().apply {
            addProperty("token", "rule-$sender-$gold")
            addProperty("sender", sender)
            addProperty("livestream", "konser-mini-plus")
            addProperty("streamer", "user-live-2")
            addProperty("gift", "rose")
            addProperty("gold", gold)
            addProperty("point", gold * 10)
        })
    }

    @Test
    fun roomRankingIsByGoldSentAndAGuestHasNoOwnRank() {
        // Rina sends twice (5 + 5), Budi once (15): Budi leads on the total, not on the count.
        send("user-1", 5)
        send("user-2", 15)
        send("user-1", 5)
        driver.launch()
        // Resolved after launch, so the app's modules are loaded; the room slug is passed as the
        // view model's parameter.
        val viewModel = GlobalContext.get().get<AudienceTopGifterViewModel> { parametersOf("konser-mini-plus") }
        // A 30-second limit for the polling loop below.
        val until = System.currentTimeMillis() + 30_000
        // Loops until both hold, status Idle and a non-null ranks list, so an idle status before
        // anything has loaded cannot end the loop early.
        while (viewModel.currentState.topStatus != TopGifterViewState.Status.Idle || viewModel.currentState.topRanks == null) {
            check(System.currentTimeMillis() < until) { "timed out" }
            driver.settle()
        }
        val ranks = viewModel.currentState.topRanks!!
        // Ranked by the total gold per sender, 5 + 5 = 10 against 15, so the single larger send
        // comes first.
        assertEquals(listOf("Budi" to 15, "Rina" to 10), ranks.map { it.name to it.goldGifted })
        assertEquals(listOf(1, 2), ranks.map { it.rank })
        // No sign-in happens in this test, so the viewer has no rank of their own.
        assertNull(viewModel.currentState.myRank)
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = pointAppAtBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend?.stop()
        }
    }
}
