/*
 * Checks how a Plus room's ticket page prices a ticket, sells it for gold and routes to the next
 * screen. Some tests click through the launched activities. Others use preview(), which signs in
 * and takes the page's view model straight from Koin with the room slug as its parameter, then
 * read its state and effects. The backend starts once for the class, and its seeded room is
 * repriced before any test runs. Gold balances and orders are read back from the backend's state
 * to check what an order took, and after each test endRun releases the collected chat sessions and
 * stops Koin.
 */
package media.idn.live.audience

import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import android.widget.TextView
import com.amazonaws.ivs.player.Player
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceFragment
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.live.R
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.plus.LivePlusPreviewFragment
import media.idn.live.presentation.plus.LivePlusPreviewEffect
import media.idn.live.presentation.plus.LivePlusPreviewIntent
import media.idn.live.presentation.plus.LivePlusPreviewViewModel
import media.idn.live.presentation.plus.LivePlusPreviewViewState.Status
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * Buying a Plus (paid) room's ticket with gold, from the app's start: the viewer signs in by link
 * and opens the room's link; the ticket page (its view model from the app's Koin modules) and the
 * backend stand-in keep the balance. The seed's Plus room "konser-mini-plus" is priced at 5 gold here; user-1 already holds
 * a ticket, user-2 has 10 gold, user-3 none.
 */
@RunWith(RobolectricTestRunner::class)
class LivePlusTicketTest {

    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own driver
     * and list of launched activities.
     */
    private val driver = AppDriver()

    /** The rooms' chat sessions, closed after each test as leaving the room would. */
    private val sessions = mutableListOf<LiveChatSession>()

    @After
    fun endRun() {
        // Only the Plus-room test adds to sessions, so for the other tests this releases nothing.
        sessions.forEach { it.liveChatRepository.release() }
        // Stopping the global Koin context lets the next test's launch start the app's modules
        // again instead of reusing this run's singletons.
        stopKoin()
    }

    /**
     * Signs in as the token's user, with "access-" plus the token as the access token. It then
     * resolves the ticket page's view model for ROOM and returns it with a list that collects
     * every effect it emits from then on.
     */
    private fun preview(token: String): Pair<LivePlusPreviewViewModel, MutableList<LivePlusPreviewEffect>> {
        driver.launch("idnapp://login?token=$token&access_token=access-$token")
        val viewModel = GlobalContext.get().get<LivePlusPreviewViewModel> { parametersOf(ROOM) }
        val effects = mutableListOf<LivePlusPreviewEffect>()
        // observeForever needs no lifecycle owner, so effects are collected even though no
        // fragment hosts this view model. The observer is never removed.
        viewModel.effect.observeForever { effects += it }
        // Both conditions must hold, so a status read afterwards, such as GoldInsufficient for
        // user-3, is read only once the room itself has loaded.
        settleUntil { viewModel.currentState.status !is Status.Loading && viewModel.currentState.room != null }
        return viewModel to effects
    }

    /**
     * Reads the "live_screen" extra of every live activity on the stack. A test can then wait for
     * a screen such as PLUS_TRANSACTION, whichever activity carries it. The value is null where
     * the extra is missing.
     */
    private fun liveScreens(): List<LiveScreen?> =
        driver.activities.filter { it is LiveActivity || it is LiveRoomActivity }
            .map { it.intent.getSerializableExtra("live_screen") as LiveScreen? }

    /**
     * The first ticket page among any LiveActivity's top-level fragments, or null until one is
     * attached.
     */
    private fun previewPage(): LivePlusPreviewFragment? = driver.activities.filterIsInstance<LiveActivity>()
        .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<LivePlusPreviewFragment>().firstOrNull()

    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    /**
     * Reads the user's row in the backend's users table. The !! throws if startBackend never
     * assigned the backend.
     */
    private fun gold(uuid: String) = backend!!.state.find("users", "uuid", uuid).get("gold").asInt

    @Test
    fun aPlusRoomLinkOpensItsTicketPageWhereTheTicketIsBoughtWithGoldThenTheRoom() {
        // user-2 starts with 10 gold, twice the 5-gold price set in startBackend.
        driver.launch("idnapp://login?token=token-user-2&access_token=access-2")
        driver.launch("idnapp://live?room=$ROOM&source=share")
        // The footer reads "Beli tiket" for a signed-in viewer who can buy. The guest test waits
        // on the same view for "Masuk".
        settleUntil { previewPage()?.view?.findViewById<TextView>(R.id.plus_preview_footer_text)?.text == "Beli tiket" }
        val page = previewPage()!!
        val texts = driver.visibleTexts(page.requireActivity())
        // "5 gold" comes from the price written in startBackend, and "Gold kamu: 10" from user-2's
        // seeded balance.
        assertTrue(texts.containsAll(listOf("Konser mini (Plus)", "5 gold", "Gold kamu: 10", "Beli tiket")))

        page.requireView().findViewById<TextView>(R.id.plus_preview_footer_text).performClick()
        settleUntil { LiveScreen.PLUS_TRANSACTION in liveScreens() }

        // The newest activity is taken to be the transaction screen the wait above just found.
        assertEquals(LivePlusTransaction.Status.SUCCESS, driver.activities.last().intent.getSerializableExtra("transaction_status"))
        // 10 gold less the 5-gold price leaves 5.
        assertEquals(5, gold("user-2"))

        // The order's page tells the ticket is bought and leads into the Plus room.
        val transactionPage = driver.activities.last()
        settleUntil { "Tonton live" in driver.visibleTexts(transactionPage) }
        assertTrue("Tiket berhasil dibeli" in driver.visibleTexts(transactionPage))
        // A click on the transaction page's content layout leads on into the room.
        transactionPage.findViewById<TextView>(R.id.plus_preview_content_layout).performClick()
        settleUntil { LiveScreen.PLUS_ROOM_AUDIENCE in liveScreens() }

        // The Plus room opens on the bought ticket and plays the room's stream.
        settleUntil { plusRoom() != null }
        // Registered so endRun releases this room's chat repository after the test.
        sessions += plusRoom()!!.viewModel.chatSession
        settleUntil { plusRoom()?.binding?.playerView?.player?.state == Player.State.PLAYING }
        // The stream address is built from the room slug.
        assertEquals("https://stream.live.test/$ROOM.m3u8", plusRoom()!!.binding.playerView.player.source.toString())
    }

    /**
     * lastOrNull picks the most recently added Plus room fragment if more than one is attached.
     */
    private fun plusRoom(): LivePlusRoomAudienceFragment? = driver.activities.filterIsInstance<LiveRoomActivity>()
        .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<LivePlusRoomAudienceFragment>().lastOrNull()

    @Test
    fun aPlusCardOnTheLiveHomeOpensItsTicketPageAskingAGuestToSignIn() {
        // A launch with no link opens the home screen.
        val main = driver.launch()!!
        val pager = main.window.decorView.findViewsOfType(androidx.viewpager2.widget.ViewPager2::class.java).first()
        // Index 2 of the home pager is the tab holding the live list.
        pager.setCurrentItem(2, false)
        // The live list is scrolled down until the room's card is in it.
        settleUntil { "Konser mini (Plus)" in driver.visibleTexts(main) || run { main.window.decorView.findViewsOfType(androidx.recyclerview.widget.RecyclerView::class.java).forEach { it.scrollBy(0, 100) }; false } }
        val title = main.window.decorView.findViewsOfType(TextView::class.java).first { it.text == "Konser mini (Plus)" }
        // Walks from the title up through its parents to the first view with a click listener, the
        // title itself included, and clicks it.
        generateSequence(title as android.view.View) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()

        // No one signed in during this test, so the footer asks the guest to sign in.
        settleUntil { previewPage()?.view?.findViewById<TextView>(R.id.plus_preview_footer_text)?.text == "Masuk" }
        assertTrue("Masuk untuk membeli tiket live ini" in driver.visibleTexts(previewPage()!!.requireActivity()))
    }

    /**
     * Depth-first and pre-order: the receiver comes first, and a matching ViewGroup is still
     * searched inside.
     */
    private fun <T : android.view.View> android.view.View.findViewsOfType(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(v: android.view.View) {
            if (type.isInstance(v)) found += type.cast(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }

    @Test
    fun withTooLittleGoldTheOrderIsRefusedAndNothingIsTaken() {
        // user-3 holds no gold, so the page reports GoldInsufficient before any order is made.
        val (viewModel, effects) = preview("token-user-3")
        assertEquals(Status.GoldInsufficient, viewModel.currentState.status)

        viewModel.handleIntent(LivePlusPreviewIntent.ClickOrderTicket)
        // Waits for the refusal and also checks that the status did not move off GoldInsufficient.
        settleUntil { effects.any { it is LivePlusPreviewEffect.Error } && viewModel.currentState.status == Status.GoldInsufficient }

        // single() also fails the test if more than one error effect was emitted.
        assertEquals("Gold kamu tidak cukup untuk membeli tiket ini", effects.filterIsInstance<LivePlusPreviewEffect.Error>().single().message)
        assertEquals(0, gold("user-3"))
        // No order row was written for user-3.
        assertTrue(backend!!.state.where("live_orders") { it.get("user").asString == "user-3" }.isEmpty())
    }

    @Test
    fun aPlusRoomLinkLeadsByTheTicketsStateAPendingOrderToItsStatusPageAFailedOneToTheTicketPage() {
        // Appends an order row whose id is "order-" plus the user, for ROOM, with the given
        // status.
        fun order(user: String, status: String) = backend!!.state.all("live_orders").add(com.google.gson.JsonObject().apply {
            addProperty("id", "order-$user"); addProperty("room", ROOM); addProperty("user", user); addProperty("status", status)
        })
        order("user-live", "pending")
        order("user-3", "failed")
        // The rows are removed in finally because the backend's state lasts for the whole class.
        // Other tests, such as the refusal test for user-3, read live_orders.
        try {
            driver.launch("idnapp://login?token=token-user-live&access_token=access-live")
            driver.launch("idnapp://live?room=$ROOM")
            settleUntil { LiveScreen.PLUS_TRANSACTION in liveScreens() }
            // A pending order sends its owner to the transaction status screen instead of the
            // ticket page.
            assertEquals(LivePlusTransaction.Status.PENDING, driver.activities.last().intent.getSerializableExtra("transaction_status"))

            driver.launch("idnapp://login?token=token-user-3&access_token=access-3")
            driver.launch("idnapp://live?room=$ROOM")
            // user-3's failed order sends them back to the ticket page.
            settleUntil { LiveScreen.PLUS_PREVIEW in liveScreens() }
        } finally {
            backend!!.state.all("live_orders").removeIf { it.get("id").asString in listOf("order-user-live", "order-user-3") }
        }
    }

    @Test
    fun aViewerHoldingATicketSeesItPurchased() {
        val (viewModel, _) = preview("token-user-1")
        // user-1 is seeded with a ticket, so the page opens as Purchased.
        assertEquals(Status.Purchased, viewModel.currentState.status)
    }

    companion object {
        const val ROOM = "konser-mini-plus"

        /**
         * Shared by every test in the class; set in startBackend and stopped in stopBackend.
         */
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = pointAppAtBackend().also {
                // The room's idnliveplus object is rewritten to a price of 5 gold before any test,
                // so every test sees the same price.
                val plus = it.state.find("live_rooms", "slug", ROOM).getAsJsonObject("idnliveplus")
                plus.addProperty("currency_code", "gold")
                plus.addProperty("liveroom_price", 5)
            }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The backend is still null if startBackend threw before assigning it, and the safe
            // call then skips stop.
            backend?.stop()
        }
    }
}
