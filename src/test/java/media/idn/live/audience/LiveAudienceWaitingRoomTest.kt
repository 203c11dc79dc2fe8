/*
 * Drives the app into the viewer's waiting room for a scheduled live and checks it against the
 * backend server started once for the class. One test goes through the screens: it opens a room
 * link, taps the reminder, then has the streamer start the room with a direct HTTP call and waits
 * for the audience room activity. The other tests get the waiting room's view model from Koin
 * through waitingRoomOf, send it intents and read its state, its effects and the backend's
 * live_reminders records.
 */
package media.idn.live.audience

import android.view.View
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import java.net.HttpURLConnection
import java.net.URL
import media.idn.live.R
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomEffect
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomFragment
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomIntent
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomViewModel
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomViewState.Status
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import media.idn.live.releaseRoomChats

/**
 * The viewer's waiting room of a scheduled live, from the app's start: a scheduled room's link
 * opens it; the reminder is kept by the backend stand-in; when the streamer goes live the room's
 * feed says so and the audience room opens in its place.
 */
@RunWith(RobolectricTestRunner::class)
class LiveAudienceWaitingRoomTest {

    private val driver = AppDriver()

    @After
    fun endRun() {
        // Room chats are released and Koin is stopped after each test, so every test starts a new
        // app context.
        driver.releaseRoomChats()
        stopKoin()
    }

    /**
     * Unlike the sheets test, this passes 10_000 as the driver's first argument.
     */
    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(10_000, done)

    /**
     * The waiting room is a direct fragment of LiveActivity, so a single level of fragments is
     * searched.
     */
    private fun waitingRoom(): LiveAudienceWaitingRoomFragment? = driver.activities.filterIsInstance<LiveActivity>()
        .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<LiveAudienceWaitingRoomFragment>().firstOrNull()

    /**
     * Gives the room slugs of the user's reminders in backend order. Comparing the result with
     * listOf(ROOM) therefore requires exactly one reminder.
     */
    private fun reminders(user: String) = backend!!.state.where("live_reminders") { it.get("user").asString == user }
        .map { it.get("room").asString }

    /** The streamer starts the room, as the broadcast app would. */
    private fun streamerGoesLive(token: String, slug: String) {
        // Posts to the room's start endpoint as the streamer, with that streamer's bearer token.
        val connection = URL(backend!!.url() + "v2/live/rooms/$slug/start").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.doOutput = true
        // doOutput and the "{}" body make this a POST with content. Reading responseCode sends the
        // request and waits for the answer.
        connection.outputStream.use { it.write("{}".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun aScheduledRoomsLinkOpensTheWaitingRoomWithAReminderAndTheRoomOnceLive() {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        driver.launch("idnapp://live?room=$ROOM&source=share")
        settleUntil { waitingRoom()?.viewModel?.currentState?.status == Status.Scheduled }
        val page = waitingRoom()!!
        settleUntil { "Akustik minggu depan" in driver.visibleTexts(page.requireActivity()) }
        assertTrue("Live terjadwal" in driver.visibleTexts(page.requireActivity()))

        // The reminder is set on the backend and shown as set.
        page.requireView().findViewById<View>(R.id.awr_third_image).performClick()
        settleUntil { reminders("user-1") == listOf(ROOM) }
        assertTrue(page.viewModel.currentState.room!!.isReminded)

        // The streamer goes live: the waiting room gives way to the audience room.
        streamerGoesLive("token-user-live", ROOM)
        // The audience room opens after the backend starts the room, with no further action from
        // the test.
        settleUntil { driver.activities.any { it is LiveRoomActivity } }
        // last picks the newest LiveRoomActivity, and its intent extras must name the audience
        // screen and this room.
        val room = driver.activities.last { it is LiveRoomActivity }
        assertEquals(LiveScreen.ROOM_AUDIENCE, room.intent.getSerializableExtra("live_screen"))
        assertEquals(ROOM, room.intent.getStringExtra("room_slug"))
        // The waiting room's activity is finishing, so the audience room replaces it rather than
        // stacking over it.
        assertTrue(page.requireActivity().isFinishing)
    }

    /** The waiting room's view model (from the app's Koin modules) once the room has loaded. */
    private fun waitingRoomOf(slug: String): Pair<LiveAudienceWaitingRoomViewModel, MutableList<LiveAudienceWaitingRoomEffect>> {
        // The view model is built by Koin with the slug and null as its parameters, outside any
        // fragment.
        val viewModel = GlobalContext.get().get<LiveAudienceWaitingRoomViewModel> { parametersOf(slug, null) }
        val effects = mutableListOf<LiveAudienceWaitingRoomEffect>()
        // observeForever collects every effect the view model sends, in order, for the test to
        // check.
        viewModel.effect.observeForever { effects += it }
        settleUntil { viewModel.currentState.room != null }
        return viewModel to effects
    }

    @Test
    fun aGuestIsAskedToSignInForAReminderOrAFollowAndNothingIsKept() {
        driver.launch()
        val (viewModel, effects) = waitingRoomOf("tanya-jawab-sinta")
        viewModel.handleIntent(LiveAudienceWaitingRoomIntent.ToggleReminder)
        viewModel.handleIntent(LiveAudienceWaitingRoomIntent.FollowAccount("user-live"))
        repeat(5) { driver.settle() }
        // A guest gets exactly two Unauthorized effects, one per intent, and no other effect.
        assertEquals(listOf(LiveAudienceWaitingRoomEffect.Unauthorized, LiveAudienceWaitingRoomEffect.Unauthorized), effects)
        assertFalse(viewModel.currentState.room!!.isReminded)
        // No reminder record exists for any user, not only the guest.
        assertTrue(backend!!.state.where("live_reminders") { true }.isEmpty())
    }

    @Test
    fun aSecondTapTakesTheReminderBackAndAnEndedRoomShowsEnded() {
        driver.launch("idnapp://login?token=token-user-2&access_token=access-2")
        val (viewModel, _) = waitingRoomOf("tanya-jawab-sinta")
        assertEquals(Status.Scheduled, viewModel.currentState.status)
        // The first toggle adds the reminder, and the second one below removes it from the backend
        // and from the room's state.
        viewModel.handleIntent(LiveAudienceWaitingRoomIntent.ToggleReminder)
        settleUntil { reminders("user-2") == listOf("tanya-jawab-sinta") }
        viewModel.handleIntent(LiveAudienceWaitingRoomIntent.ToggleReminder)
        settleUntil { reminders("user-2").isEmpty() }
        assertFalse(viewModel.currentState.room!!.isReminded)

        // A room that has already ended loads with Status.Ended instead of Scheduled.
        assertEquals(Status.Ended, waitingRoomOf("live-kemarin-sinta").first.currentState.status)
    }

    companion object {
        const val ROOM = "akustik-minggu-depan"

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
