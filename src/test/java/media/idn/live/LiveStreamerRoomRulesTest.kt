/*
 * Builds the broadcast room's, camera effects', mute and top-gifter view models straight from the
 * running app's Koin graph, sends them intents, and checks their state, the effects they emit and
 * the backend records they change. The room view model takes a clock lambda that reads the now
 * field, so a test moves time by adding to that field instead of waiting. Emitted effects are
 * gathered into lists through observeForever, and app.until polls for results that arrive
 * asynchronously. All tests share one backend through the ClassRule, so a test that needs a room
 * due again resets its status itself.
 */
package media.idn.live

import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import media.idn.live.presentation.cameraEffects.CameraEffectDataView
import media.idn.live.presentation.cameraEffects.CameraEffectEffect
import media.idn.live.presentation.cameraEffects.CameraEffectIntent
import media.idn.live.presentation.cameraEffects.CameraEffectViewModel
import media.idn.live.presentation.room.streamer.LiveRoomStreamerEffect
import media.idn.live.presentation.room.streamer.LiveRoomStreamerIntent
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewModel
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewState.Status
import media.idn.live.util.deepar.DeepARLocalFilters
import com.google.gson.JsonObject
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterViewModel
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterViewState
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView
import media.idn.live.presentation.widget.mute.MuteFailedState
import media.idn.live.presentation.widget.mute.MuteUserEffect
import media.idn.live.presentation.widget.mute.MuteUserIntent
import media.idn.live.presentation.widget.mute.MuteUserStateStatus
import media.idn.live.presentation.widget.mute.MuteUserViewModel
import org.koin.core.parameter.parametersOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The broadcast room's state rules, on the app's Koin wiring and the backend stand-in, the camera
 * effects sheet's selection, who mutes whom, and the top gifters' podium.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamerRoomRulesTest {

    @get:Rule
    val app = AppRunRule(backend)

    /**
     * Read by the clock lambda at each call, so each later now += changes what the view model sees
     * as the current time, starting from 1_000_000 ms.
     */
    private var now = 1_000_000L

    private fun room(slug: String): LiveRoomStreamerViewModel {
        app.signIn("user-live")
        val koin = app.koin
        // Each koin.get() is resolved by the type of the constructor parameter it fills; the
        // trailing lambda is the view model's clock.
        return LiveRoomStreamerViewModel(slug, koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get()) { now }
    }

    @Test
    fun aBrokenBroadcastReconnectsUntilItsTimeIsUpAndGoingLiveAgainClearsIt() {
        val vm = room("akustik-minggu-depan")
        vm.handleIntent(LiveRoomStreamerIntent.ConnectToRoom)
        app.until { vm.currentState.status == Status.Connected }
        vm.handleIntent(LiveRoomStreamerIntent.StartLiveStream)
        app.until { vm.currentState.status == Status.Live }
        // Going live also updates the backend: the room's record reads live.
        assertEquals("live", app.server.state.find("live_rooms", "slug", "akustik-minggu-depan")!!.get("status").asString)

        // With a network, the first error starts reconnecting and stamps the clock's value,
        // 1_000_000, as the start.
        vm.handleIntent(LiveRoomStreamerIntent.LiveStreamError(isNetworkConnected = true))
        assertEquals(Status.Reconnecting, vm.currentState.status)
        assertEquals(now, vm.currentState.reconnectingStartTime)
        // A later error within the time keeps the first start time.
        now += LiveRoomStreamerViewModel.RECONNECT_TIMEOUT_MILLIS - 1
        vm.handleIntent(LiveRoomStreamerIntent.LiveStreamError(isNetworkConnected = true))
        assertEquals(Status.Reconnecting, vm.currentState.status)
        assertEquals(1_000_000L, vm.currentState.reconnectingStartTime)
        // One more millisecond makes the time since the first error equal to the timeout exactly,
        // and that already counts as too late: the next error fails the reconnect.
        now += 1
        vm.handleIntent(LiveRoomStreamerIntent.LiveStreamError(isNetworkConnected = true))
        assertEquals(Status.ReconnectingFailed, vm.currentState.status)
        // Without a network the room waits for it.
        vm.handleIntent(LiveRoomStreamerIntent.LiveStreamError(isNetworkConnected = false))
        assertEquals(Status.ReconnectingNetworkIssue, vm.currentState.status)

        // The broadcast is back: live again, with the time it first went live.
        val startedAt = vm.currentState.data!!.startedAt
        vm.handleIntent(LiveRoomStreamerIntent.StartLiveStream)
        app.until { vm.currentState.status == Status.Live }
        // A successful restart clears the reconnect start, so a later error would begin a fresh
        // timeout.
        assertEquals(null, vm.currentState.reconnectingStartTime)
        assertEquals(startedAt, vm.currentState.data!!.startedAt)

        // Ending sends the live's length in seconds.
        now += 30_000
        vm.handleIntent(LiveRoomStreamerIntent.EndLiveStream)
        app.until { vm.currentState.status == Status.RoomEnded }
        val ended = app.server.state.find("live_rooms", "slug", "akustik-minggu-depan")!!
        assertEquals("ended", ended.get("status").asString)
        // Integer division truncates to whole seconds, and the expected value comes from the
        // test's clock, so the view model has to take the end time from that clock for the two to
        // match.
        assertEquals((now - startedAt!!) / 1000, ended.get("live_duration").asLong)
    }

    @Test
    fun anObsRoomGoesLiveWithoutTheCameraAndAnEndedRoomIsNotFound() {
        // Set on the backend record before the view model loads the room.
        app.server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.addProperty("is_obs", true)
        val vm = room("tanya-jawab-sinta")
        // For an OBS room, connecting alone reaches Live; no StartLiveStream intent is sent.
        vm.handleIntent(LiveRoomStreamerIntent.ConnectToRoom)
        app.until { vm.currentState.status == Status.Live }
        assertEquals(Status.Live, vm.currentState.status)
        assertTrue(vm.currentState.data!!.isObs)

        // A room whose live has already ended.
        val ended = room("live-kemarin-sinta")
        val effects = mutableListOf<LiveRoomStreamerEffect>()
        ended.effect.observeForever { effects += it }
        ended.handleIntent(LiveRoomStreamerIntent.ConnectToRoom)
        app.until { effects.isNotEmpty() }
        // Connecting to the ended room emits this one effect and nothing else, and leaves the
        // state without room data.
        assertEquals(listOf(LiveRoomStreamerEffect.EntityNotFound), effects)
        assertEquals(null, ended.currentState.data)
    }

    @Test
    fun theEffectsSheetMovesItsOneSelectionAndNoEffectResetsTheCamera() {
        // Built directly, without Koin, as it needs no dependencies here.
        val vm = CameraEffectViewModel()
        val effects = mutableListOf<CameraEffectEffect>()
        vm.effect.observeForever { effects += it }
        vm.handleIntent(CameraEffectIntent.LoadFilter(DeepARLocalFilters.IVORY))
        app.until { vm.currentState.selectedPosition != null }
        // "No effect" first, then the five local effects.
        assertEquals(2, vm.currentState.selectedPosition)
        assertEquals("none", vm.currentState.cameraEffects!![0].uuid)

        // Selecting 2, the position already selected, emits nothing; 3 emits a selection of
        // PORCELAIN, and 0, the no-effect item, emits a reset. The expected list below holds just
        // those two effects in that order.
        vm.handleIntent(CameraEffectIntent.SelectFilter(2))
        vm.handleIntent(CameraEffectIntent.SelectFilter(3))
        vm.handleIntent(CameraEffectIntent.SelectFilter(0))
        app.settle()
        assertEquals(
            listOf(CameraEffectEffect.SuccessSelected(DeepARLocalFilters.PORCELAIN, 3), CameraEffectEffect.SuccessReset),
            effects
        )
        // The selection moves rather than adds: after the reset only the no-effect item is marked
        // Selected.
        val selected = vm.currentState.cameraEffects!!.filter { it.state == CameraEffectDataView.Filter.State.Selected }
        assertEquals(listOf("none"), selected.map { it.uuid })
    }

    @Test
    fun onlyTheStreamerOfALiveRoomMutesAViewerAndNeverThemselves() {
        // The class's tests share the backend: the room is due again.
        app.server.state.find("live_rooms", "slug", "akustik-minggu-depan")!!.addProperty("status", "scheduled")
        val vm = room("akustik-minggu-depan")
        val effects = mutableListOf<LiveRoomStreamerEffect>()
        vm.effect.observeForever { effects += it }
        vm.handleIntent(LiveRoomStreamerIntent.ConnectToRoom)
        app.until { vm.currentState.status == Status.Connected }
        // A chat from another user, its colour code among the fields copied into the mute sheet.
        val chat = LiveRoomChatDataView(
            message = "Hai kak",
            isLinkClickable = false,
            user = LiveRoomChatDataView.User("user-2", null, "Budi", null, "#1E88E5"),
        )
        // Not live yet: the streamer holds no moderator role.
        vm.handleIntent(LiveRoomStreamerIntent.ClickUserChat(chat))
        vm.handleIntent(LiveRoomStreamerIntent.StartLiveStream)
        app.until { vm.currentState.status == Status.Live }
        // Once live, the streamer holds the streamer moderator role.
        assertEquals(LiveRoleAccess.Moderator.Type.STREAMER, vm.moderatorType)
        // The streamer's own chat is not for muting.
        vm.handleIntent(LiveRoomStreamerIntent.ClickUserChat(chat.copy(user = chat.user.copy(uuid = "user-live"))))
        vm.handleIntent(LiveRoomStreamerIntent.ClickUserChat(chat))
        // single() proves that only the third click showed the mute sheet: neither the click
        // before going live nor the click on the streamer's own chat emitted one.
        val mute = effects.filterIsInstance<LiveRoomStreamerEffect.ShowMuteUserBottomSheet>().single().muteDataView
        // The sheet's data comes from the clicked chat: the user's uuid, name and colour, and the
        // message text.
        assertEquals(listOf("user-2", "Budi", "#1E88E5", "Hai kak"), listOf(mute.uuid, mute.userFullName, mute.userColorCode, mute.message))

        // A viewer muted already is a warning, a refused mute an error.
        vm.handleIntent(LiveRoomStreamerIntent.OnMuteUserFailed(MuteFailedState.ALREADY_MUTED, "Sudah dibisukan"))
        vm.handleIntent(LiveRoomStreamerIntent.OnMuteUserFailed(MuteFailedState.FORBIDDEN, "Tidak bisa"))
        // Failures turn into toasts in the order of the intents, and takeLast(2) ignores the
        // effects emitted earlier in the test.
        assertEquals(
            listOf(
                LiveRoomStreamerEffect.ShowWarningToast(message = "Sudah dibisukan"),
                LiveRoomStreamerEffect.ShowErrorToast(message = "Tidak bisa"),
            ),
            effects.takeLast(2),
        )
    }

    @Test
    fun aMuteTheBackendRefusesFailsAsForbidden() {
        app.signIn("user-live")
        // Sinta tries to mute Dimas in his own room, which she does not moderate.
        val streamer = LiveMuteUserDataView("user-live-2", "Dimas", null, "Halo", 1_000L)
        // parametersOf passes the target and the room slug to Koin's factory for the mute view
        // model.
        val vm = app.koin.get<MuteUserViewModel> { parametersOf(streamer, "nyanyi-bareng-dimas") }
        val effects = mutableListOf<MuteUserEffect>()
        vm.effect.observeForever { effects += it }
        vm.handleIntent(MuteUserIntent.MuteUser)
        app.until { effects.isNotEmpty() }
        // Exactly one effect, FORBIDDEN with the backend's refusal text as its message.
        assertEquals(MuteUserEffect.MuteFailed(MuteFailedState.FORBIDDEN, "Hanya streamer atau moderator yang bisa membisukan"), effects.single())
        // A refused mute leaves the view model idle, so the sheet can try again.
        assertEquals(MuteUserStateStatus.Idle, vm.currentState.stateStatus)
        // The backend stored no mute for the target user.
        assertTrue(app.server.state.all("live_mutes").none { it.get("user").asString == "user-live-2" })
    }

    @Test
    fun theTopGiftersOfALiveWithoutGiftsAreEmptyAndAShortPodiumKeepsItsLastPlacesOpen() {
        app.signIn("user-live")
        // An ended live with no gifts: the status is Empty and there is no podium at all.
        val none = app.koin.get<StreamerTopGifterViewModel> { parametersOf("live-kemarin-sinta") }
        app.until { none.currentState.status == StreamerTopGifterViewState.Status.Empty }
        assertEquals(null, none.currentState.top3)

        // Gifts for another live, with no streamer field: two gifters, 80 and 40.
        listOf("user-1" to 80, "user-2" to 40).forEach { (sender, gold) ->
            app.server.state.all("gift_sends").add(JsonObject().apply {
                addProperty("sender", sender)
                addProperty("livestream", "ngobrol-santai")
                addProperty("gold", gold)
                addProperty("point", gold)
            })
        }
        val two = app.koin.get<StreamerTopGifterViewModel> { parametersOf("ngobrol-santai") }
        app.until { two.currentState.top3 != null }
        // The podium always has three places: with two gifters the third place holds no gifter.
        assertEquals(listOf("Rina", "Budi", null), two.currentState.top3!!.map { it.gifter?.name })
        // Ranks run 1 to 3 even for the open place.
        assertEquals(listOf(1, 2, 3), two.currentState.top3!!.map { it.rank })
        // No gifters beyond the podium leaves the list of further ranks empty.
        assertEquals(emptyList<Any>(), two.currentState.regularRanks)
    }

    /**
     * A static field, as JUnit's ClassRule needs, shared by every test in the class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
