/*
 * Drives a streamer's broadcast room from the app's start, on a backend shared by every test in
 * the class. goLive reschedules a room, signs in, opens it by deep link, presses the waiting
 * room's live button and waits until the broadcast is Live with its chat connected. Viewers are
 * played by short IRC sessions of their own. Results are read from the room's views, its view
 * model state and the backend's stored tables. After each test every room chat is released, so no
 * chat client outlives the test.
 */
package media.idn.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import java.io.PrintWriter
import media.idn.live.presentation.LiveStreamerActivity
import media.idn.live.presentation.loveLetter.LoveLetterFormBottomSheet
import media.idn.live.presentation.loveLetter.edit.LoveLetterEditBottomSheet
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewState.Status
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomFragment
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterBottomSheet
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterViewState
import media.idn.live.presentation.widget.chat.LiveChatView
import media.idn.live.presentation.widget.mute.MuteUserBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The broadcast room's chat, from the app's start: the streamer's chats go out and the viewers'
 * come in (and their joining and gifts), the streamer mutes a viewer from their chat, pins a chat and unpins it, opens the
 * live's top gifters and writes a love letter to one of them.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamerRoomChatTest {

    /**
     * Tables written by one test, such as gift sends, mutes and pins, stay on the shared backend
     * for the tests after it.
     */
    @get:Rule
    val app = AppRunRule(backend)

    @After
    fun leaveChat() {
        // Releases the chat repository of every room fragment, whichever room the test opened.
        app.driver.releaseRoomChats()
    }

    /**
     * Covers top-level fragments only, so sheets shown as children of the room are not included.
     */
    private inline fun <reified T> FragmentActivity.fragments(): List<T> =
        supportFragmentManager.fragments.filterIsInstance<T>()

    /**
     * Sinta's [slug], due in a minute, goes live from its waiting room; its chat is joined. (The
     * class's tests share the backend: the room is scheduled again first.)
     */
    private fun goLive(slug: String): LiveRoomStreamerFragment {
        // An earlier test may already have taken this room live, so its start is moved a minute
        // ahead in epoch seconds (1,000,000 becomes 1,000,060) and its status is set back to
        // scheduled.
        app.server.state.find("live_rooms", "slug", slug)!!.apply {
            addProperty("scheduled_at", System.currentTimeMillis() / 1000 + 60)
            addProperty("status", "scheduled")
        }
        // Signs in before the deep link opens, so the room opens as its streamer's.
        app.signIn("user-live")
        app.open("idnapp://live?room=$slug")
        lateinit var waiting: LiveStreamerWaitingRoomFragment
        // Captures the waiting-room fragment and presses Live now only once its view model holds
        // the room.
        app.until {
            (app.driver.current as? FragmentActivity)?.fragments<LiveStreamerWaitingRoomFragment>()?.singleOrNull()
                ?.also { waiting = it }?.viewModel?.currentState?.room != null
        }
        waiting.binding!!.btnLiveNow.performClick()
        app.until { app.driver.activities.any { it is LiveStreamerActivity } }
        // Going live starts a separate LiveStreamerActivity, and single() fails unless there is
        // exactly one, holding exactly one broadcast fragment.
        val broadcast = app.driver.activities.filterIsInstance<LiveStreamerActivity>().single()
            .fragments<LiveRoomStreamerFragment>().single()
        // Returns only once the room is Live and its chat is connected, which the tests rely on
        // before chatting.
        app.until {
            broadcast.viewModel.currentState.status == Status.Live && broadcast.viewModel.currentState.isChatConnected
        }
        return broadcast
    }

    /** A viewer, on an IRC connection of their own, saying [json] in the room's [channel]. */
    private fun viewerSays(channel: String, nick: String, json: String) {
        // use closes the socket even if writing or reading throws.
        app.server.irc.connect().use { socket ->
            val out = PrintWriter(socket.getOutputStream(), true)
            // Registers, joins, sends one PRIVMSG carrying the JSON and quits, with every line
            // ending in CRLF.
            out.print("NICK $nick\r\nUSER $nick 0 * :$nick\r\nJOIN $channel\r\nPRIVMSG $channel :$json\r\nQUIT\r\n")
            out.flush()
            // Reading to end of stream blocks until the server ends the session after QUIT, so the
            // call returns only after the whole exchange.
            socket.getInputStream().readBytes()
        }
    }

    /**
     * Every message the server recorded on the channel, or an empty list if there are none.
     */
    private fun chatMessages(channel: String) = app.server.irc.messages[channel].orEmpty()

    /**
     * Searches the view tree depth-first, and does not search inside a view that already matches.
     */
    private fun <T : View> View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
    }

    /**
     * Fills the first EditText in the chat editor and fires the keyboard's send action on it.
     */
    private fun LiveRoomStreamerFragment.type(message: String) {
        val editor = binding!!.chatEditorView.findAll(EditText::class.java).first()
        editor.setText(message)
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    /** The chat list's rows as "name: message". */
    private fun LiveRoomStreamerFragment.chatRows() = binding!!.rvMessages.findAll(LiveChatView::class.java)
        .associateBy { "${it.binding.usernameText.text}: ${it.binding.messageText.text}" }

    @Test
    fun theStreamerChatsWithTheViewersAndMutesAViewerFromTheirChat() {
        val room = goLive("tanya-jawab-sinta")
        val channel = "#chat-tanya-jawab-sinta"
        // The chat editor must show for the streamer before typing.
        assertTrue(room.binding!!.chatEditorView.isVisible)

        // The streamer's chat goes out to the room and shows in it.
        room.type("Halo semua")
        // Waits first for the server to have the message on the channel, then for the room's list
        // to show it under the streamer's name.
        app.until { chatMessages(channel).any { "Halo semua" in it } }
        app.until { "Sinta: Halo semua" in room.chatRows() }

        // A viewer comes in: the room says so.
        viewerSays(channel, "budi", """{"user":{"uuid":"user-2","name":"Budi"},"system":{"is_hide":false,"type":"join","message":"Budi bergabung"}}""")
        // The line shows for a moment: the main looper runs what is due without moving the clock.
        val end = System.currentTimeMillis() + 10_000
        // Polls for at most 10 seconds of wall time. If the indicator never shows, the assertion
        // below fails with the text it finds.
        while (!room.binding!!.roomUserActivityIndicator.isVisible && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Budi bergabung", room.binding!!.roomUserActivityIndicator.binding.tvActivity.text.toString())

        // A gift the room's chat announces counts in the live's statistic.
        val points = room.viewModel.currentState.data!!.statistic.points
        viewerSays(channel, "budi", """{"user":{"uuid":"user-2","name":"Budi"},"gift":{"slug":"mawar","name":"Mawar","bg_color":"#E53935","gold":10,"point":10,"weight":1,"type":"lottie"}}""")
        app.until { room.viewModel.currentState.data!!.statistic.points == points + 10 }

        // A viewer's chat comes in; tapping it offers to mute the viewer.
        viewerSays(channel, "budi", """{"user":{"uuid":"user-2","name":"Budi"},"chat":{"pinned":false,"message":"Spam spam"}}""")
        app.until { "Budi: Spam spam" in room.chatRows() }
        // associateBy keeps the last row for each text, and getValue throws if no row has it.
        val row = room.chatRows().getValue("Budi: Spam spam")
        row.performClick()
        // The mute sheet is a child of the room fragment and not of the activity.
        app.until { room.childFragmentManager.fragments.any { it is MuteUserBottomSheet } }
        val sheet = room.childFragmentManager.fragments.filterIsInstance<MuteUserBottomSheet>().single()
        assertEquals("Bisukan penonton ini di live kamu?",
            sheet.requireView().findViewById<android.widget.TextView>(R.id.titleText).text.toString())
        assertEquals("Spam spam", sheet.binding!!.textView2.text.toString())

        // Muting is recorded on the backend and the viewer's chats are struck from the room.
        sheet.binding!!.button3.performClick()
        // The mute counts only as a stored row matching the viewer, the room and the muting
        // streamer.
        app.until {
            app.server.state.where("live_mutes") { it.get("user").asString == "user-2" }
                .any { it.get("room").asString == "tanya-jawab-sinta" && it.get("by").asString == "user-live" }
        }
        // The muted viewer's row stays in the list, with its text replaced by the removed-message
        // line.
        app.until { "Budi: Pesan ini telah dihapus" in room.chatRows() }
        assertTrue(room.childFragmentManager.fragments.none { it is MuteUserBottomSheet })
    }

    @Test
    fun theStreamerPinsAChatAndUnpinsIt() {
        // Uses a different room from the first test.
        val room = goLive("akustik-minggu-depan")
        val editor = room.binding!!.chatEditorView
        // The attach icon is tapped before typing, and the chat typed next is expected to show as
        // pinned and be stored for the room.
        editor.findViewById<View>(media.idn.core.R.id.editor_image_attach_icon).performClick()
        room.type("Lagu request di kolom chat ya")
        app.until { room.binding!!.pinnedChatView.isVisible }
        assertEquals("Lagu request di kolom chat ya", room.binding!!.pinnedChatView.binding.firstTextView.text.toString())
        assertEquals("Lagu request di kolom chat ya",
            app.server.state.find("live_pinned_chats", "room", "akustik-minggu-depan")!!.get("message").asString)

        // Tapping the pinned view's image must hide it and delete the stored row.
        room.binding!!.pinnedChatView.binding.imageView.performClick()
        app.until { !room.binding!!.pinnedChatView.isVisible }
        assertEquals(null, app.server.state.find("live_pinned_chats", "room", "akustik-minggu-depan"))

        // A chat pinned again goes when a moderator unpins it.
        room.type("Jangan lupa follow")
        app.until { room.binding!!.pinnedChatView.isVisible }
        // The unpin comes over IRC as a hidden system message of type unpin-chat, not through the
        // room's UI.
        viewerSays("#chat-akustik-minggu-depan", "moderator", """{"system":{"is_hide":true,"type":"unpin-chat"}}""")
        app.until { !room.binding!!.pinnedChatView.isVisible }
    }

    @Test
    fun theStreamerOpensTheTopGiftersOfTheirLive() {
        // Four viewers sent gifts in the live: the podium holds the first three, the rest follow.
        listOf("user-1" to 500, "user-2" to 300, "user-3" to 200, "user-live-2" to 100).forEach { (sender, gold) ->
            app.server.state.all("gift_sends").add(com.google.gson.JsonObject().apply {
                addProperty("sender", sender)
                addProperty("livestream", "tanya-jawab-sinta")
                addProperty("streamer", "user-live")
                addProperty("gold", gold)
                addProperty("point", gold)
            })
        }
        val room = goLive("tanya-jawab-sinta")
        val button = room.binding!!.viewTopGifterButton
        assertTrue(button.isVisible)
        assertEquals("Top Gifter", button.buttonText)

        button.performClick()
        // The ranking sheet is a child of the room under TOP_GIFTER_TAG.
        app.until { room.childFragmentManager.findFragmentByTag(LiveRoomStreamerFragment.TOP_GIFTER_TAG) != null }
        val sheet = room.childFragmentManager.findFragmentByTag(LiveRoomStreamerFragment.TOP_GIFTER_TAG) as StreamerTopGifterBottomSheet
        // Waits for both an idle status and a loaded top three before reading views.
        app.until { sheet.viewModel.currentState.status == StreamerTopGifterViewState.Status.Idle && sheet.viewModel.currentState.top3 != null }
        app.settle()
        // Counts only shown text views, and the assertion's message prints every text found.
        val texts = sheet.binding!!.root.findAll(android.widget.TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("#1 Rina", "500", "#2 Budi", "#3 Sari", "#4 Dimas")))
    }

    @Test
    fun theStreamerEditsALoveLetterAndSendsItToTheirTopGifter() {
        // One gift of 700 makes this sender the only gifter, ranked first.
        app.server.state.all("gift_sends").add(com.google.gson.JsonObject().apply {
            addProperty("sender", "user-1")
            addProperty("livestream", "akustik-minggu-depan")
            addProperty("streamer", "user-live")
            addProperty("gold", 700)
            addProperty("point", 700)
        })
        val room = goLive("akustik-minggu-depan")
        room.binding!!.viewTopGifterButton.performClick()
        app.until { room.childFragmentManager.findFragmentByTag(LiveRoomStreamerFragment.TOP_GIFTER_TAG) != null }
        val gifters = room.childFragmentManager.findFragmentByTag(LiveRoomStreamerFragment.TOP_GIFTER_TAG) as StreamerTopGifterBottomSheet
        app.until { gifters.viewModel.currentState.top3 != null }
        app.settle()

        // The love button of the podium's gifter opens the letter to them (the ranking closes).
        gifters.binding!!.recyclerView.findAll(com.google.android.material.button.MaterialButton::class.java)
            .single { it.isShown }.performClick()
        app.until { room.childFragmentManager.findFragmentByTag(LoveLetterFormBottomSheet.TAG) != null }
        val form = room.childFragmentManager.findFragmentByTag(LoveLetterFormBottomSheet.TAG) as LoveLetterFormBottomSheet
        // Waits until templates are loaded and the pager has inflated its pages.
        app.until { form.viewModel.currentState.messageTemplates.isNotEmpty() && form.binding?.viewPager2?.childCount != 0 }
        app.settle()
        assertEquals("Dear Rina,", form.binding!!.secondaryText.text.toString())
        assertEquals("From, Sinta", form.binding!!.primaryText.text.toString())

        // Tapping the shown message edits it; the saved text takes its place.
        (form.binding!!.viewPager2.findAll(android.widget.TextView::class.java).first { it.isShown }.parent as View).performClick()
        app.until { form.childFragmentManager.fragments.any { it is LoveLetterEditBottomSheet } }
        val edit = form.childFragmentManager.fragments.filterIsInstance<LoveLetterEditBottomSheet>().single()
        app.settle()
        edit.binding!!.editText.setText("Makasih Rina, sampai jumpa minggu depan!")
        // The counter reads length over limit, and the saved text is 40 characters long.
        assertEquals("40/70", edit.binding!!.textView.text.toString())
        edit.binding!!.button.performClick()
        // The saved edit must replace the first template.
        app.until { form.viewModel.currentState.messageTemplates[0] == "Makasih Rina, sampai jumpa minggu depan!" }
        assertEquals("Makasih Rina, sampai jumpa minggu depan!", form.viewModel.currentState.messageTemplates[0])

        // Sending delivers the shown letter to the gifter and closes the form.
        form.binding!!.button.performClick()
        // Kept as a lambda because it is checked while waiting and again afterwards.
        val sent = {
            app.server.state.all("live_love_letters").any {
                it.get("room").asString == "akustik-minggu-depan" && it.get("recipient").asString == "user-1" &&
                    it.get("message").asString == "Makasih Rina, sampai jumpa minggu depan!" && it.get("type").asString == "rank-1"
            }
        }
        // Waits for both the stored letter, typed rank-1 for the first-ranked gifter, and the
        // form's dismissal.
        app.until { sent() && room.childFragmentManager.findFragmentByTag(LoveLetterFormBottomSheet.TAG) == null }
        assertTrue(sent())
        assertEquals(null, room.childFragmentManager.findFragmentByTag(LoveLetterFormBottomSheet.TAG))
    }

    companion object {
        /**
         * One backend serves every test in the class.
         */
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
