/*
 * Runs the free room's managers end to end through AppDriver against one BackendServer, started in
 * startBackend and stopped in stopBackend for the whole class. Each test signs in as user-1 and
 * opens the room, then plays the other side in one of two ways: it writes records into the
 * server's state, or it speaks in the room's IRC channel through saysInRoom. Results are read from
 * the fragment's binding; the chat list is measured and laid out by hand before its rows are read.
 * After each test, endRun releases the room chats, deletes any mute on user-1 and stops Koin, so
 * the next app start can begin Koin again.
 */
package media.idn.live.audience

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieCompositionFactory
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import com.google.gson.JsonObject
import java.io.PrintWriter
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import media.idn.live.presentation.widget.mute.MuteUserBottomSheet
import media.idn.live.releaseRoomChats
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * The free room's managers from the app's start, on the backend stand-in: a muted viewer is told
 * why their chat does not go out, a gift suggestion sends its gift, the streamer's love letter
 * shows in the room.
 */
@RunWith(RobolectricTestRunner::class)
class LiveAudienceRoomManagersTest {

    /**
     * A new driver for each test method, since JUnit creates a new instance per test.
     */
    private val driver = AppDriver()

    @After
    fun endRun() {
        driver.releaseRoomChats()
        // Deletes the mute record the muted-viewer test adds, so later tests in the class can
        // chat.
        backend!!.state.all("live_mutes").removeIf { it.get("user").asString == "user-1" }
        stopKoin()
    }

    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    /**
     * The room page is a grandchild: it is found under the child fragments of each fragment in the
     * room activity.
     */
    private fun roomFragment(): LiveRoomAudienceFragment? = driver.activities.filterIsInstance<LiveRoomActivity>()
        .flatMap { it.supportFragmentManager.fragments }
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<LiveRoomAudienceFragment>().firstOrNull()

    /**
     * backend is set once in startBackend, so it is not null while tests run.
     */
    private fun chatMessages() = backend!!.irc.messages["#chat-$ROOM"].orEmpty()

    /**
     * Depth-first search that includes the view itself and stops descending at a match.
     */
    private fun <T : View> View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
    }

    /** Rina's room, from its link, once it plays and its chat has announced her. */
    private fun openRoomSignedIn(): LiveRoomAudienceFragment {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        // Counted before the room opens, so the second wait passes only after the viewer's
        // announcement is recorded.
        val said = chatMessages().size
        driver.launch("idnapp://live?room=$ROOM")
        settleUntil { roomFragment()?.viewModel?.currentState?.status == Status.Activated }
        settleUntil { chatMessages().size > said }
        return roomFragment()!!
    }

    /**
     * The server's stored gold for user-1, read fresh on each call.
     */
    private fun gold() = backend!!.state.find("users", "uuid", "user-1")!!.get("gold").asInt

    private fun LiveRoomAudienceFragment.chatTexts(): List<String> {
        val list = binding.portraitComponents.rvChat
        // A measure spec of 0 is UNSPECIFIED. Measuring and laying out at 1080×1920 makes the list
        // create rows for its items, so their texts can be read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findAll(TextView::class.java).map { it.text.toString() }
    }

    @Test
    fun aMutedViewersChatDoesNotGoOutAndASheetTellsThemWhy() {
        // The streamer muted Rina in this room before she came back.
        backend!!.state.all("live_mutes").add(JsonObject().apply {
            addProperty("room", ROOM)
            addProperty("user", "user-1")
            addProperty("by", "user-live-2")
        })
        val page = openRoomSignedIn()
        // Counted after the announcement, so any chat that went out would raise the count.
        val said = chatMessages().size
        val editor = page.binding.portraitComponents.chatEditorView.findAll(EditText::class.java).first()
        editor.setText("Halo kak")
        // The send action is triggered as the keyboard would trigger it.
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND)

        settleUntil { page.childFragmentManager.findFragmentByTag("muted-bottomsheet")?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("muted-bottomsheet") as IDNBottomSheet
        val texts = sheet.requireView().findAll(TextView::class.java).map { it.text.toString() }
        assertTrue(texts.toString(), "Kamu tidak bisa chat di live ini karena kamu dibisukan oleh moderator" in texts)
        // Three settles give a chat that wrongly went out time to reach the server before the
        // count is checked.
        repeat(3) { driver.settle() }
        assertEquals(said, chatMessages().size)
        // Its one button closes it.
        sheet.requireView().findAll(TextView::class.java).first { it.text.toString() == "Oke" && it.visibility == View.VISIBLE }.performClick()
        settleUntil { !sheet.isAdded }
    }

    @Test
    fun aGiftSuggestionTheRoomIsGivenSendsItsGift() {
        val page = openRoomSignedIn()
        // The rocket's animation is on the device already (in Lottie's cache, under its url).
        LottieCompositionFactory.fromJsonStringSync(LOTTIE, "https://img.test/gift/rocket-large.json")
        // isAutoDismiss is true here, unlike the pushed campaign in the journeys test.
        val campaign = LiveSuggestionDataView.GiftCampaign(
            id = "campaign-1",
            title = "Dukung Dimas",
            message = "Kirim Roket untuk Dimas!",
            icon = null,
            gift = LiveSuggestionDataView.GiftCampaign.Gift(
                "rocket",
                "Roket",
                LiveSuggestionDataView.GiftCampaign.Animation("https://img.test/gift/rocket-small.json", "https://img.test/gift/rocket-large.json"),
                LiveSuggestionDataView.GiftCampaign.Value(100, 1000),
                LiveSuggestionDataView.GiftCampaign.Theme("general", "General"),
                VirtualGift.Type.LOTTIE,
            ),
            isAutoDismiss = true,
            period = null,
        )
        // The room's container passes the suggestion on to the shown room.
        page.parentFragmentManager.setFragmentResult(
            "request-live-room-suggestion-event",
            bundleOf("live-room-suggestion-event" to campaign),
        )
        val suggestion = page.binding.portraitComponents.giftSuggestionView
        // Uses isShown only, without the size check, so the view counts once it is visible in the
        // hierarchy.
        settleUntil { suggestion.isShown }
        assertEquals("Kirim Roket untuk Dimas!", suggestion.binding.titleText.text.toString())

        // The gift's Value(100, 1000) puts its gold at 100, so the balance must drop by exactly
        // 100; for example, 120 becomes 20.
        val before = gold()
        suggestion.binding.giftButton.performClick()
        // Waits for the chat row that announces the sent gift.
        settleUntil { "Rina mengirim Roket" in page.chatTexts() }
        assertEquals(before - 100, gold())
    }

    @Test
    fun theStreamersLoveLetterShowsInTheRoom() {
        val page = openRoomSignedIn()
        dimasSendsLoveLetters(listOf("user-3" to "Sari"))
        val letter = page.binding.portraitComponents.liveLoveLetterView
        settleUntil { letter.isShown }
        val texts = letter.findAll(TextView::class.java).map { it.text.toString() }
        assertTrue(texts.toString(), "Terima kasih" in texts)
        assertTrue(texts.toString(), "Dimas mengirim surat cinta untuk Sari" in texts)
    }

    @Test
    fun ofTwoLoveLettersComingTogetherOneShows() {
        val page = openRoomSignedIn()
        // Both letters go through one IRC session in order, so both reach the server before the
        // app handles either.
        dimasSendsLoveLetters(listOf("user-3" to "Sari", "user-2" to "Budi"))
        // Both letters are in before the main thread takes either; it then takes one task at a time,
        // with the work off the main thread done in between.
        Thread.sleep(1_000)
        val looper = shadowOf(Looper.getMainLooper())
        var steps = 0
        // Runs one main-looper task at a time with 50 ms pauses, at most 200 steps (about 10 s of
        // sleep), so off-thread work can finish between tasks.
        while (!looper.isIdle && steps++ < 200) {
            looper.runOneTask()
            Thread.sleep(50)
        }
        // A final idle drains whatever the last steps queued.
        looper.idle()
        // The two are prepared side by side, so either may come first; one of them shows.
        val letter = page.binding.portraitComponents.liveLoveLetterView
        val texts = letter.findAll(TextView::class.java).map { it.text.toString() }
        assertTrue(texts.toString(), letter.isShown && texts.any { it.startsWith("Dimas mengirim surat cinta untuk ") })
    }

    @Test
    fun aViewerWithAnEntranceEffectIsAnnouncedAndTheirEffectPlays() {
        val page = openRoomSignedIn()
        // A join line whose user carries an entrance effect; the system part yields the chat's
        // join text.
        saysInRoom("sari", "Sari", listOf(
            """{"user":{"uuid":"user-3","name":"Sari","avatar_url":null,"level_tier":null,"streamer_level_tier":null,"entrance_effect":{"bg_color":"#FF3F51B5","txt_color":"#FFFFFFFF","image":null,"text":"Sultan datang","type":"s"}},""" +
                """"system":{"type":"join","message":"Sari bergabung"}}""",
        ))
        settleUntil { "Sari bergabung" in page.chatTexts() }
        // The small entrance view is given her effect (it slides by and hides again within the settle).
        val entrance = page.binding.portraitComponents.small
        // Polled because the entrance view hides again; the check passes once it has held both
        // texts at the same time.
        settleUntil { entrance.findAll(TextView::class.java).map { it.text.toString() }.containsAll(listOf("Sultan datang", "Sari")) }
    }

    @Test
    fun aChatComingWhileTheViewerReadsOlderOnesIsCountedOnTheChipWhoseTapGoesToTheLatest() {
        val page = openRoomSignedIn()
        val list = page.binding.portraitComponents.rvChat
        // An exact 300 px height makes 12 messages overflow, so the list can scroll.
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 300)
        }
        budiSays((1..12).map { "Pesan $it" })
        // Layout is redone on each poll; the wait ends once all 12 are in and the list sits at its
        // bottom.
        settleUntil { layOut(); list.adapter!!.itemCount >= 12 && !list.canScrollVertically(1) }
        // The viewer scrolls up to read older chats; one more comes in.
        list.scrollToPosition(0)
        layOut()
        budiSays(listOf("Pesan baru"))
        val chip = page.binding.portraitComponents.unReadCount
        settleUntil { chip.isShown }
        // Only the one message that came after the scroll is counted.
        assertEquals(1, chip.count)
        chip.performClick()
        layOut()
        // Tapping the chip hides it and brings the list back to its bottom.
        assertTrue(!chip.isShown && !list.canScrollVertically(1))
    }

    /** Dimas, the streamer, sends a love letter to each of [recipients] (uuid to name), one after another. */
    private fun dimasSendsLoveLetters(recipients: List<Pair<String, String>>) = saysInRoom("dimas", "Dimas",
        recipients.map { (uuid, name) ->
            """{"user":{"uuid":"user-live-2","name":"Dimas"},"letter":{"message":"Makasih ya","type":{"slug":"love","name":"Terima kasih"},""" +
                """"recipient":{"uuid":"$uuid","name":"$name","avatar_url":"https://img.test/u/${name.lowercase()}.png"}}}"""
        })

    /** Budi, another viewer, says [messages] in the room. */
    private fun budiSays(messages: List<String>) = saysInRoom("budi", "Budi",
        messages.map { """{"user":{"uuid":"user-2","name":"Budi"},"chat":{"pinned":false,"message":"$it"}}""" })

    /** [nick] ([name]) joins the room's chat on an IRC connection of their own and says each of [lines] in it. */
    private fun saysInRoom(nick: String, name: String, lines: List<String>) {
        // The connection is closed by use when the block ends, even if a write fails.
        backend!!.irc.connect().use { socket ->
            val out = PrintWriter(socket.getOutputStream(), true)
            // IRC lines end in CRLF, so print with explicit \r\n is used instead of println, whose
            // line ending depends on the platform.
            out.print("NICK $nick\r\nUSER $nick 0 * :$name\r\nJOIN #chat-$ROOM\r\n")
            lines.forEach { out.print("PRIVMSG #chat-$ROOM :$it\r\n") }
            out.print("QUIT\r\n")
            out.flush()
            // Reads until the server closes the connection, so the call returns only once the
            // server has ended the session after QUIT.
            socket.getInputStream().readBytes()
        }
    }

    @Test
    fun aModeratorMutesAChatsUserFromALongPressOnIt() {
        // The moderator permission goes onto user-1's server record before the room opens, so the
        // room can offer the mute action.
        val rina = backend!!.state.find("users", "uuid", "user-1")!!
        rina.add("permissions", com.google.gson.JsonArray().apply { add("livestream.moderator") })
        // The finally block removes the permission and the new mute, so other tests do not inherit
        // them even if this one fails.
        try {
            val page = openRoomSignedIn()
            val list = page.binding.portraitComponents.rvChat
            budiSays(listOf("Spam spam"))
            settleUntil { "Spam spam" in page.chatTexts() }
            var row: View = list.findAll(TextView::class.java).first { it.text.toString() == "Spam spam" }
            // Climbs from the text to the row whose parent is the RecyclerView, where the
            // long-press is handled.
            while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
            row.performLongClick()

            settleUntil { page.childFragmentManager.findFragmentByTag("mute_user_bottom_sheet")?.view != null }
            val sheet = page.childFragmentManager.findFragmentByTag("mute_user_bottom_sheet") as MuteUserBottomSheet
            // The sheet names the author of the pressed chat.
            assertEquals("Budi", sheet.binding!!.textView12.text.toString())
            sheet.binding!!.button3.performClick()
            // The mute counts only once the server holds a mute record for user-2.
            settleUntil { backend!!.state.where("live_mutes") { it.get("user").asString == "user-2" }.isNotEmpty() }
            settleUntil { !sheet.isAdded }
        } finally {
            rina.remove("permissions")
            backend!!.state.all("live_mutes").removeIf { it.get("user").asString == "user-2" }
        }
    }

    companion object {
        const val ROOM = "nyanyi-bareng-dimas"

        /** An empty Lottie animation. */
        const val LOTTIE = """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"layers":[]}"""

        /**
         * Nullable because it is set only when startBackend runs; tests read it with !!.
         */
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = pointAppAtBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The safe call skips stopping when startBackend never set a server.
            backend?.stop()
        }
    }
}
