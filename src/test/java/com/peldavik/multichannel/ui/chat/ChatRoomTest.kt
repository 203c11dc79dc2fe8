/*
 * Tests ChatRoomActivity against a BackendServer started on a free local port. Before each test,
 * the server's address is passed to the app through the peldavik.baseUrl system property. Helpers
 * type and tap in the activity's views, lay out the message list to read its texts, and talk to
 * the server over plain HTTP to seed and inspect messages. The server lives as long as the class,
 * so each test opens the chat as a different user. waitFor polls every condition while advancing
 * the main looper.
 */
package com.peldavik.multichannel.ui.chat

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldavik.multichannel.R
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * The chat room's rules (retrying, deleting, attachments), on the plain Application; sending and
 * receiving from the app's settings is ProfileJourneysTest's talk-to-us job.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRoomTest {

    private lateinit var base: String

    @Before
    fun pointAtServer() {
        // trimEnd drops a trailing slash, so paths can be appended as "$base/chat/..." without
        // doubling it.
        base = backend.url().trimEnd('/')
        System.setProperty("peldavik.baseUrl", base)
    }

    @Test
    fun anUnreachableServerOffersANewChatThatRetries() {
        // Port 1 on loopback refuses connections, so the first room load fails.
        System.setProperty("peldavik.baseUrl", "http://127.0.0.1:1")
        val activity = open("user-8")
        waitFor { activity.requireViewById<View>(R.id.newChatPanel).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.messageInputPanel).visibility)

        // Restored before the tap. The retry has to reach the real server, so the test relies on
        // the app reading the property again when it retries.
        System.setProperty("peldavik.baseUrl", base)
        activity.requireViewById<View>(R.id.btnNewRoom).performClick()
        waitFor { activity.room != null && activity.requireViewById<View>(R.id.messageInputPanel).visibility == View.VISIBLE }
    }

    @Test
    fun onlyTheUsersOwnMessageCanBeDeleted() {
        val activity = open("user-9")
        waitFor { activity.room != null }
        val roomId = activity.room!!.id
        // The agent's message is posted straight to the server, and the user's own message is sent
        // from the screen. The wait needs both messages on screen and both stored.
        post(roomId, JSONObject().put("uniqueId", "cs-2").put("sender", "cs-agent").put("senderName", "Customer Service").put("text", "Selamat datang"))
        send(activity, "Pesan salah")
        waitFor { texts(activity) == listOf("Selamat datang", "Pesan salah") && messagesOnServer(roomId).size == 2 }

        // Row 0 is the agent's message, so its action bar hides delete. The cancel button closes
        // that bar before row 1 is pressed.
        longPress(activity, 0)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btnActionDelete).visibility)
        activity.requireViewById<View>(R.id.btnActionReplyCancel).performClick()

        longPress(activity, 1)
        activity.requireViewById<View>(R.id.btnActionDelete).performClick()
        waitFor { texts(activity).last() == "This message was deleted" }
        // Deleting marks the stored message with deleted=true instead of removing it, and the row
        // shows a fixed placeholder text.
        assertTrue(messagesOnServer(roomId).single { it.getString("sender") == "user-9" }.getBoolean("deleted"))
    }

    @Test
    fun aPickedImageIsUploadedAndSentAsAnAttachment() {
        val activity = open("user-10")
        waitFor { activity.room != null }
        // Writes 20,000 bytes, so the size the server reports for the upload can be checked
        // exactly.
        val image = File(activity.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(20_000) { it.toByte() }) }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatRoomFragment

        // Hands the file's Uri straight to the fragment's result handler, skipping any picker.
        ChatRoomFragment.onActivityResultReceived(fragment, listOf(Uri.fromFile(image)))

        waitFor { messagesOnServer(activity.room!!.id).any { it.has("attachmentUrl") } }
        val url = messagesOnServer(activity.room!!.id).single().getString("attachmentUrl")
        // The attachment URL answers with JSON whose size field must equal the 20,000 bytes
        // written.
        assertEquals(20_000, JSONObject(URL(url).readText()).getInt("size"))
        waitFor { texts(activity) == listOf(url) }
    }

    private fun open(userId: String): ChatRoomActivity {
        val intent = ChatRoomActivity.intent(RuntimeEnvironment.getApplication(), userId, "Budi")
        // setup() takes the activity through create, start and resume, and get() returns it.
        return Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup().get()
    }

    private fun send(activity: ChatRoomActivity, text: String) {
        activity.requireViewById<EditText>(R.id.etMessage).setText(text)
        activity.requireViewById<View>(R.id.btnSend).performClick()
    }

    private fun longPress(activity: ChatRoomActivity, position: Int) {
        // Called only for its layout pass, so the RecyclerView has child views to press.
        texts(activity)
        activity.requireViewById<RecyclerView>(R.id.rvMessage).getChildAt(position).performLongClick()
        // Runs whatever the long click posted to the main thread before the test checks the action
        // bar.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(activity: ChatRoomActivity): List<String> {
        val list = activity.requireViewById<RecyclerView>(R.id.rvMessage)
        // The list is measured and laid out at 1080×1920 by hand so its visible rows get bound.
        // Rows without a tvMessage view are skipped.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvMessage)?.text?.toString() }
    }

    private fun messagesOnServer(roomId: Long): List<JSONObject> {
        // after=0 asks for the room's messages from the start.
        val array = JSONObject(URL("$base/chat/rooms/$roomId/messages?after=0").readText()).getJSONArray("messages")
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    private fun post(roomId: Long, body: JSONObject) {
        val connection = URL("$base/chat/rooms/$roomId/messages").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // Fails the test at once if the server did not answer 201 for the new message.
        assertEquals(201, connection.responseCode)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Gives up with IllegalStateException after 30 seconds. Each round moves the main looper's
        // clock forward 500 ms, which runs delayed work. It then sleeps 50 ms of real time so
        // network threads can progress.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
    }

    companion object {
        /**
         * Started on first use, inside pointAtServer. Port 0 lets the system pick a free port.
         */
        private val backend by lazy { BackendServer.fromDefaultSeed().start(0) }
    }
}
