package media.idn.live.audience

import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import java.io.PrintWriter
import java.util.concurrent.CopyOnWriteArrayList
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.runBlocking
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.model.Result
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveChatEvent
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.source.live.RemoteLiveChatDataSource
import media.idn.domain.repository.live.ILiveChatRepository
import media.idn.domain.repository.live.ILiveModerationRepository
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * A live room's chat from the app's start: the signed-in viewer's chat session (from the app's
 * Koin modules) connects to the backend stand-in's IRC server at the address the "chatroom"
 * remote config gives, joins the room, sends a chat and hears another viewer's; and the chat's
 * moderation rules.
 */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {

    private val driver = AppDriver()

    @After
    fun endRun() {
        stopKoin()
    }

    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    /** Another viewer, on an IRC connection of their own, saying [json] in [channel]. */
    private fun otherViewerSays(channel: String, json: String) {
        backend!!.irc.connect().use { socket ->
            val out = PrintWriter(socket.getOutputStream(), true)
            out.print("NICK budi\r\nUSER budi 0 * :Budi\r\nJOIN $channel\r\nPRIVMSG $channel :$json\r\nQUIT\r\n")
            out.flush()
            socket.getInputStream().readBytes()
        }
    }

    /** Joins the room's chat and returns the events heard in it from then on. */
    private fun joinChat(session: LiveChatSession): List<ILiveEvent> {
        session.roomId = "nyanyi-bareng-dimas"
        session.chatRoomId = "chat-nyanyi-bareng-dimas"
        val joined = CopyOnWriteArrayList<String>()
        val heard = CopyOnWriteArrayList<ILiveEvent>()
        runBlocking {
            session.connect(object : ILiveChatRepository.ConnectionListener() {}, object : ILiveChatRepository.EventListener() {
                override fun onEventReceived(event: ILiveEvent) {
                    heard += event
                }

                override fun onChatJoined(chatRoomId: String) {
                    joined += chatRoomId
                }
            })
        }
        settleUntil { joined.isNotEmpty() }
        assertEquals(listOf("chat-nyanyi-bareng-dimas"), joined)
        repeat(10) { driver.settle() }
        return heard
    }

    @Test
    fun aChatIsSentToTheRoomAndAnotherViewersChatIsHeard() {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        val session = GlobalContext.get().get<LiveChatSession>()
        val heard = joinChat(session)

        val sent = runBlocking { session.sendChat("Halo semua") }
        assertEquals("Halo semua", ((sent as Result.Success).data as LiveChatEvent).message)
        settleUntil { backend!!.irc.messages["#chat-nyanyi-bareng-dimas"].orEmpty().any { "Halo semua" in it } }

        otherViewerSays("#chat-nyanyi-bareng-dimas", """{"user":{"uuid":"user-2","name":"Budi"},"chat":{"pinned":false,"message":"Keren!"}}""")
        settleUntil { heard.isNotEmpty() }
        val chat = heard.single() as LiveChatEvent
        assertEquals("Budi" to "Keren!", chat.user.name to chat.message)
        // The sender's name colour is one of the chat config's user colours.
        assertTrue(chat.user.color in listOf("#E53935", "#1E88E5", "#43A047", "#FB8C00"))
        session.liveChatRepository.release()
    }

    @Test
    fun aChatIsHeardWhenTheChatConfigListsNoUserColours() {
        val config = backend!!.state.find("remote_config", "key", "chatroom")
        val value = config.get("value").asString
        try {
            driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
            // The chat config the app fetches next lists no user colours.
            config.addProperty("value", value.replace(Regex(""""user_colors":\[[^\]]*]"""), """"user_colors":[]"""))
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().apply { minimumFetchIntervalInSeconds = 0 }.build())
            val fetch = remoteConfig.fetchAndActivate()
            settleUntil { fetch.isComplete }
            val session = GlobalContext.get().get<LiveChatSession>()
            val heard = joinChat(session)

            otherViewerSays("#chat-nyanyi-bareng-dimas", """{"user":{"uuid":"user-2","name":"Budi"},"chat":{"pinned":false,"message":"Keren!"}}""")
            settleUntil { heard.isNotEmpty() }
            // Without colours in the config every sender gets the one fallback colour.
            assertEquals("#ed2227", (heard.single() as LiveChatEvent).user.color)
            session.liveChatRepository.release()
        } finally {
            config.addProperty("value", value)
        }
    }

    private fun signedIn(token: String): org.koin.core.Koin {
        driver.launch("idnapp://login?token=$token&access_token=access-$token")
        return GlobalContext.get()
    }

    @Test
    fun onlyTheRoomsStreamerMutesAndAMutedViewersBubbleChatIsRefused() = runBlocking {
        // Rina, a viewer, cannot mute anyone in Sinta's room.
        val viewer = signedIn("token-user-1")
        assertTrue(viewer.get<ILiveModerationRepository>().muteUser("user-2", "chat-akustik-minggu-depan", "spam", 1_000) is Result.Error)

        // Sinta mutes Budi in her room; the streamer herself cannot be muted.
        val streamer = signedIn("token-user-live")
        assertTrue(streamer.get<ILiveModerationRepository>().muteUser("user-2", "chat-akustik-minggu-depan", "spam", 1_000) is Result.Success)
        assertTrue(streamer.get<ILiveModerationRepository>().muteUser("user-live", "chat-akustik-minggu-depan", "x", 1_000) is Result.Error)

        // Budi's bubble chat in that room is refused; Rina's goes through with a token.
        assertTrue(signedIn("token-user-2").get<RemoteLiveChatDataSource>().sendBubbleChat("chat-akustik-minggu-depan", "halo") is DataResult.ServerError)
        assertTrue(signedIn("token-user-1").get<RemoteLiveChatDataSource>().sendBubbleChat("chat-akustik-minggu-depan", "halo") is DataResult.Success)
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
