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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The broadcast room's state rules, on the app's Koin wiring and the backend stand-in, and the
 * camera effects sheet's selection.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamerRoomRulesTest {

    @get:Rule
    val app = AppRunRule(backend)

    private var now = 1_000_000L

    private fun room(slug: String): LiveRoomStreamerViewModel {
        app.signIn("user-live")
        val koin = app.koin
        return LiveRoomStreamerViewModel(slug, koin.get(), koin.get(), koin.get(), koin.get(), koin.get()) { now }
    }

    @Test
    fun aBrokenBroadcastReconnectsUntilItsTimeIsUpAndGoingLiveAgainClearsIt() {
        val vm = room("akustik-minggu-depan")
        vm.handleIntent(LiveRoomStreamerIntent.ConnectToRoom)
        app.until { vm.currentState.status == Status.Connected }
        vm.handleIntent(LiveRoomStreamerIntent.StartLiveStream)
        app.until { vm.currentState.status == Status.Live }
        assertEquals("live", app.server.state.find("live_rooms", "slug", "akustik-minggu-depan")!!.get("status").asString)

        vm.handleIntent(LiveRoomStreamerIntent.LiveStreamError(isNetworkConnected = true))
        assertEquals(Status.Reconnecting, vm.currentState.status)
        assertEquals(now, vm.currentState.reconnectingStartTime)
        // A later error within the time keeps the first start time.
        now += LiveRoomStreamerViewModel.RECONNECT_TIMEOUT_MILLIS - 1
        vm.handleIntent(LiveRoomStreamerIntent.LiveStreamError(isNetworkConnected = true))
        assertEquals(Status.Reconnecting, vm.currentState.status)
        assertEquals(1_000_000L, vm.currentState.reconnectingStartTime)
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
        assertEquals(null, vm.currentState.reconnectingStartTime)
        assertEquals(startedAt, vm.currentState.data!!.startedAt)

        // Ending sends the live's length in seconds.
        now += 30_000
        vm.handleIntent(LiveRoomStreamerIntent.EndLiveStream)
        app.until { vm.currentState.status == Status.RoomEnded }
        val ended = app.server.state.find("live_rooms", "slug", "akustik-minggu-depan")!!
        assertEquals("ended", ended.get("status").asString)
        assertEquals((now - startedAt!!) / 1000, ended.get("live_duration").asLong)
    }

    @Test
    fun anObsRoomGoesLiveWithoutTheCameraAndAnEndedRoomIsNotFound() {
        app.server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.addProperty("is_obs", true)
        val vm = room("tanya-jawab-sinta")
        vm.handleIntent(LiveRoomStreamerIntent.ConnectToRoom)
        app.until { vm.currentState.status == Status.Live }
        assertEquals(Status.Live, vm.currentState.status)
        assertTrue(vm.currentState.data!!.isObs)

        val ended = room("live-kemarin-sinta")
        val effects = mutableListOf<LiveRoomStreamerEffect>()
        ended.effect.observeForever { effects += it }
        ended.handleIntent(LiveRoomStreamerIntent.ConnectToRoom)
        app.until { effects.isNotEmpty() }
        assertEquals(listOf(LiveRoomStreamerEffect.EntityNotFound), effects)
        assertEquals(null, ended.currentState.data)
    }

    @Test
    fun theEffectsSheetMovesItsOneSelectionAndNoEffectResetsTheCamera() {
        val vm = CameraEffectViewModel()
        val effects = mutableListOf<CameraEffectEffect>()
        vm.effect.observeForever { effects += it }
        vm.handleIntent(CameraEffectIntent.LoadFilter(DeepARLocalFilters.IVORY))
        app.until { vm.currentState.selectedPosition != null }
        // "No effect" first, then the five local effects.
        assertEquals(2, vm.currentState.selectedPosition)
        assertEquals("none", vm.currentState.cameraEffects!![0].uuid)

        vm.handleIntent(CameraEffectIntent.SelectFilter(2))
        vm.handleIntent(CameraEffectIntent.SelectFilter(3))
        vm.handleIntent(CameraEffectIntent.SelectFilter(0))
        app.settle()
        assertEquals(
            listOf(CameraEffectEffect.SuccessSelected(DeepARLocalFilters.PORCELAIN, 3), CameraEffectEffect.SuccessReset),
            effects
        )
        val selected = vm.currentState.cameraEffects!!.filter { it.state == CameraEffectDataView.Filter.State.Selected }
        assertEquals(listOf("none"), selected.map { it.uuid })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
