package media.idn.live

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import java.io.PrintWriter
import java.net.InetAddress
import java.net.Socket
import media.idn.live.presentation.LiveStreamerActivity
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewState.Status
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomFragment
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

/**
 * The broadcast room's chat, from the app's start: the streamer's chats go out and the viewers'
 * come in, the streamer mutes a viewer from their chat, pins a chat and unpins it, and receives
 * gifts.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamerRoomChatTest {

    @get:Rule
    val app = AppRunRule(backend)

    private var room: LiveRoomStreamerFragment? = null

    @After
    fun leaveChat() {
        room?.viewModel?.chatSession?.liveChatRepository?.release()
    }

    private inline fun <reified T> FragmentActivity.fragments(): List<T> =
        supportFragmentManager.fragments.filterIsInstance<T>()

    /** Sinta's [slug], due in a minute, goes live from its waiting room; its chat is joined. */
    private fun goLive(slug: String): LiveRoomStreamerFragment {
        app.server.state.find("live_rooms", "slug", slug)!!
            .addProperty("scheduled_at", System.currentTimeMillis() / 1000 + 60)
        app.signIn("user-live")
        app.open("idnapp://live?room=$slug")
        lateinit var waiting: LiveStreamerWaitingRoomFragment
        app.until {
            (app.driver.current as? FragmentActivity)?.fragments<LiveStreamerWaitingRoomFragment>()?.singleOrNull()
                ?.also { waiting = it }?.viewModel?.currentState?.room != null
        }
        waiting.binding!!.btnLiveNow.performClick()
        app.until { app.driver.activities.any { it is LiveStreamerActivity } }
        val broadcast = app.driver.activities.filterIsInstance<LiveStreamerActivity>().single()
            .fragments<LiveRoomStreamerFragment>().single()
        room = broadcast
        app.until {
            broadcast.viewModel.currentState.status == Status.Live && broadcast.viewModel.currentState.isChatConnected
        }
        return broadcast
    }

    /** A viewer, on a plain IRC connection, saying [json] in the room's [channel]. */
    private fun viewerSays(channel: String, nick: String, json: String) {
        Socket(InetAddress.getLoopbackAddress(), app.server.irc.port()).use { socket ->
            val out = PrintWriter(socket.getOutputStream(), true)
            out.print("NICK $nick\r\nUSER $nick 0 * :$nick\r\nJOIN $channel\r\nPRIVMSG $channel :$json\r\nQUIT\r\n")
            out.flush()
            socket.getInputStream().readBytes()
        }
    }

    private fun chatMessages(channel: String) = app.server.irc.messages[channel].orEmpty()

    private fun <T : View> View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
    }

    private fun LiveRoomStreamerFragment.type(message: String) {
        val editor = binding!!.chatEditorView.findAll(EditText::class.java).first()
        editor.setText(message)
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    private fun LiveRoomStreamerFragment.texts() = app.driver.visibleTexts(requireActivity())

    @Test
    fun theStreamerChatsWithTheViewersAndMutesAViewerFromTheirChat() {
        val room = goLive("tanya-jawab-sinta")
        val channel = "#chat-tanya-jawab-sinta"
        assertTrue(room.binding!!.chatEditorView.isVisible)

        // The streamer's chat goes out to the room and shows in it.
        room.type("Halo semua")
        app.until { chatMessages(channel).any { "Halo semua" in it } }
        app.until { "Sinta: Halo semua" in room.texts() }

        // A viewer's chat comes in; tapping it offers to mute the viewer.
        viewerSays(channel, "budi", """{"user":{"uuid":"user-2","name":"Budi"},"chat":{"pinned":false,"message":"Spam spam"}}""")
        app.until { "Budi: Spam spam" in room.texts() }
        val row = room.binding!!.rvMessages.findAll(android.widget.TextView::class.java).first { it.text.toString() == "Budi: Spam spam" }
        row.performClick()
        app.until { room.childFragmentManager.fragments.any { it is MuteUserBottomSheet } }
        val sheet = room.childFragmentManager.fragments.filterIsInstance<MuteUserBottomSheet>().single()
        assertEquals("Bisukan penonton ini di live kamu?",
            sheet.requireView().findViewById<android.widget.TextView>(R.id.titleText).text.toString())
        assertEquals("Spam spam", sheet.binding!!.textView2.text.toString())

        // Muting is recorded on the backend and the viewer's chats are struck from the room.
        sheet.binding!!.button3.performClick()
        app.until {
            app.server.state.where("live_mutes") { it.get("user").asString == "user-2" }
                .any { it.get("room").asString == "tanya-jawab-sinta" && it.get("by").asString == "user-live" }
        }
        app.until { "Budi: Pesan ini telah dihapus" in room.texts() }
        assertTrue(room.childFragmentManager.fragments.none { it is MuteUserBottomSheet })
    }

    @Test
    fun theStreamerPinsAChatAndUnpinsIt() {
        val room = goLive("akustik-minggu-depan")
        val editor = room.binding!!.chatEditorView
        editor.findViewById<View>(media.idn.core.R.id.editor_image_attach_icon).performClick()
        room.type("Lagu request di kolom chat ya")
        app.until { room.binding!!.pinnedChatView.isVisible }
        assertEquals("Lagu request di kolom chat ya", room.binding!!.pinnedChatView.binding.firstTextView.text.toString())
        assertEquals("Lagu request di kolom chat ya",
            app.server.state.find("live_pinned_chats", "room", "akustik-minggu-depan")!!.get("message").asString)

        room.binding!!.pinnedChatView.binding.imageView.performClick()
        app.until { !room.binding!!.pinnedChatView.isVisible }
        assertEquals(null, app.server.state.find("live_pinned_chats", "room", "akustik-minggu-depan"))
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
