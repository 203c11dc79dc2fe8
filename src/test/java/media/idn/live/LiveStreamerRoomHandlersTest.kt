/*
 * Drives the app end to end under Robolectric, from sign-in and a deep link, through the
 * streamer's waiting room into a live broadcast, then checks what viewers, the summary and the
 * creator menu show. goLive edits the shared backend's room record, signs in, opens the room link,
 * waits for the waiting room's view model to load the room, taps go-live and waits until the
 * broadcast is Live with its chat connected. viewerSays then speaks in that chat over a separate
 * IRC socket, and idleUntil runs the paused main looper by hand while polling. The backend is one
 * ClassRule for the whole class, while AppRunRule and the chat release run around each test.
 */
package media.idn.live

import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import java.io.PrintWriter
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.LiveStreamerActivity
import media.idn.live.presentation.creatorMenu.LiveCreatorFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewState.Status
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomFragment
import media.idn.live.presentation.summary.LiveSummaryFragment
import media.idn.profile.presentation.profile.mypage.MyProfileClickHandler
import media.idn.profile.presentation.profile.mypage.MyProfileFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the app's start: viewers' entrance effects in the broadcast room, the ended live's top
 * gifters in its summary, and the creator menu's create-content menu.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamerRoomHandlersTest {

    /**
     * Built for each test on the class-wide backend, so backend records changed by one test are
     * still changed in the next.
     */
    @get:Rule
    val app = AppRunRule(backend)

    @After
    fun leaveChat() {
        // JUnit runs an @After method even when the test fails, so this call happens after every
        // test.
        app.driver.releaseRoomChats()
    }

    /**
     * Flattens one level only: each top-level fragment followed by its direct children. For a host
     * fragment holding the room screen, both appear, but a grandchild fragment would be missed.
     */
    private fun FragmentActivity.allFragments() = supportFragmentManager.fragments.flatMap {
        listOf(it) + it.childFragmentManager.fragments
    }

    /** Sinta's [slug], due in a minute, goes live from its waiting room; its chat is joined. */
    private fun goLive(slug: String): LiveRoomStreamerFragment {
        // The !! fails the test at once if the slug is not in the backend's rooms. scheduled_at is
        // epoch seconds, so this is one minute ahead, and the status goes back to scheduled in
        // case an earlier test in the class ended this room.
        app.server.state.find("live_rooms", "slug", slug)!!.apply {
            addProperty("scheduled_at", System.currentTimeMillis() / 1000 + 60)
            addProperty("status", "scheduled")
        }
        app.signIn("user-live")
        app.open("idnapp://live?room=$slug")
        lateinit var waiting: LiveStreamerWaitingRoomFragment
        // Polls until exactly one waiting-room fragment exists and its view model has loaded the
        // room; singleOrNull gives null for zero or several, so the wait simply goes on, and the
        // also keeps the found fragment for the click below.
        app.until {
            (app.driver.current as? FragmentActivity)?.allFragments()?.filterIsInstance<LiveStreamerWaitingRoomFragment>()
                ?.singleOrNull()?.also { waiting = it }?.viewModel?.currentState?.room != null
        }
        // The click comes only after the room has loaded, so the go-live action has a room to act
        // on.
        waiting.binding!!.btnLiveNow.performClick()
        app.until { app.driver.activities.any { it is LiveStreamerActivity } }
        // single() fails the test if more than one streamer activity is running.
        val room = app.driver.activities.filterIsInstance<LiveStreamerActivity>().single()
            .allFragments().filterIsInstance<LiveRoomStreamerFragment>().single()
        // Waiting for the chat connection as well as Live ensures the messages that viewerSays
        // sends reach a room already joined to its channel.
        app.until { room.viewModel.currentState.status == Status.Live && room.viewModel.currentState.isChatConnected }
        return room
    }

    /** A viewer, on an IRC connection of their own, saying [json] in the room's [channel]. */
    private fun viewerSays(channel: String, nick: String, json: String) {
        // use closes the socket when the block ends, even if writing or reading throws.
        app.server.irc.connect().use { socket ->
            val out = PrintWriter(socket.getOutputStream(), true)
            // One write holding the IRC registration (NICK, then USER with the nick as user and
            // real name), the channel join, the JSON line as a PRIVMSG and QUIT, each ended by
            // CRLF.
            out.print("NICK $nick\r\nUSER $nick 0 * :$nick\r\nJOIN $channel\r\nPRIVMSG $channel :$json\r\nQUIT\r\n")
            out.flush()
            // readBytes reads to end of stream, so this returns only once the server closes the
            // connection after QUIT, by which point it has handled the PRIVMSG.
            socket.getInputStream().readBytes()
        }
    }

    /**
     * Builds a chat line: a visible join system message whose user carries an entrance_effect of
     * the given type and caption, with the type also naming the image file. Values are inserted
     * unescaped, so callers pass text free of quotes and backslashes.
     */
    private fun joins(name: String, type: String, caption: String) =
        """{"user":{"uuid":"user-$name","name":"$name","entrance_effect":{"bg_color":"#FFD700","txt_color":"#000000",""" +
            """"image":"http://127.0.0.1:9/$type.json","text":"$caption","type":"$type"}},""" +
            """"system":{"is_hide":false,"type":"join","message":"$name bergabung"}}"""

    /** Runs what the main looper has due until [done] (the entrance bands come and go by the clock). */
    private fun idleUntil(done: () -> Boolean) {
        // A ten-second wall-clock budget; the sleep lets background threads move on, and idle()
        // then runs whatever the main looper has due.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Checks once more after the loop, so running out of time fails the test rather than
        // returning quietly.
        assertTrue(done())
    }

    @Test
    fun viewersComingInWithAnEntranceEffectHaveItPlayedInTheBroadcastRoom() {
        val room = goLive("tanya-jawab-sinta")
        // The test expects the room's chat channel to be the slug prefixed with #chat-.
        val channel = "#chat-tanya-jawab-sinta"

        // A large entrance plays on the large band, a medium one on the medium band.
        viewerSays(channel, "rina", joins("Rina", "l", "Sultan datang"))
        // The medium entrance is sent only after the large one's caption is shown, so each wait
        // checks one band at a time.
        idleUntil { room.binding!!.largeEntrance.binding.caption.text.toString() == "Sultan datang" }
        viewerSays(channel, "budi", joins("Budi", "m", "Budi menyapa"))
        idleUntil { room.binding!!.mediumEntrance.binding.caption.text.toString() == "Budi menyapa" }
        // Their effects cannot be loaded here: each band lets its entrance go, and the queues empty.
        idleUntil { room.entranceQueue.isEmpty() && room.pinnedChats.isEmpty() }
    }

    @Test
    fun theSummaryOfAnEndedLiveShowsItsTopGiftersOnThePodiumAndTheRanksAfter() {
        // Four gifts with equal gold and points, ranked by amount: 500, 300, 200, 100, so the last
        // sender should come fourth.
        listOf("user-1" to 500, "user-2" to 300, "user-3" to 200, "user-live-2" to 100).forEach { (sender, gold) ->
            app.server.state.all("gift_sends").add(com.google.gson.JsonObject().apply {
                addProperty("sender", sender)
                addProperty("livestream", "tanya-jawab-sinta")
                addProperty("streamer", "user-live")
                addProperty("gold", gold)
                addProperty("point", gold)
            })
        }
        // Gifts are written before going live so the ended live's figures include them.
        val room = goLive("tanya-jawab-sinta")
        // Closing asks for confirmation first; the sheet's right button confirms ending the live.
        room.binding!!.ivClose.performClick()
        app.until { room.bottomSheet?.rightButton?.isShown == true }
        room.bottomSheet!!.rightButton!!.performClick()
        val activity = room.requireActivity()
        app.until { activity.allFragments().any { it is LiveSummaryFragment } }
        // The top gifters follow the live's figures, below the screen.
        val summary = activity.allFragments().filterIsInstance<LiveSummaryFragment>().single().requireView() as RecyclerView
        app.until {
            // Scrolling to the last item on each poll gets the fourth rank bound, since a
            // RecyclerView only lays out rows near the screen and app.texts could not find the
            // others.
            summary.scrollToPosition(summary.adapter!!.itemCount - 1)
            "#4 Dimas" in app.texts(activity)
        }
        val texts = app.texts(activity)
        // The found texts become the failure message, so a missing rank shows what the screen held
        // instead.
        assertTrue(texts.toString(), texts.containsAll(listOf("#1 Rina", "500", "#2 Budi", "#3 Sari", "#4 Dimas")))
    }

    @Test
    fun theCreatorMenusCreateButtonOpensTheMenuAndItsLiveItemCreatesALive() {
        app.signIn("user-live-2")
        app.open("idnapp://profile/me")
        val profile = (app.driver.current as FragmentActivity).allFragments().filterIsInstance<MyProfileFragment>().first()
        // The profile's click handler is called directly with a null view rather than through a
        // tap.
        MyProfileClickHandler(profile, 2).onClick(null)
        app.until { app.driver.activities.any { it is LiveActivity && it.allFragments().any { f -> f is LiveCreatorFragment } } }
        // last() takes the most recent LiveActivity, the one hosting the creator fragment just
        // waited for.
        val creator = app.driver.activities.filterIsInstance<LiveActivity>().last()
        val menu = creator.allFragments().filterIsInstance<LiveCreatorFragment>().single().requireView()
        val createLive = menu.findViewById<View>(R.id.secondLayout)

        // The create button toggles the menu: the live item shows after this click and hides again
        // once it is chosen.
        menu.findViewById<View>(R.id.fabButton).performClick()
        assertTrue(createLive.isVisible)
        createLive.performClick()
        assertTrue(!createLive.isVisible)
        app.until {
            // Done when some LiveActivity was started with CREATE as its live_screen extra.
            app.driver.activities.any { it is LiveActivity && it.intent.getSerializableExtra("live_screen") == LiveScreen.CREATE }
        }
    }

    /**
     * JvmStatic puts the rule on a static field, as JUnit's ClassRule needs, so one backend serves
     * every test in the class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
