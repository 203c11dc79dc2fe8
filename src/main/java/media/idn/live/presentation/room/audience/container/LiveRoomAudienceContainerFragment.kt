/*
 * Hosts a vertical pager of audience room pages and relays between them and its view model. A
 * selected page becomes a RoomSelected intent, and state and effects come back through
 * LiveRoomAudienceContainerObserver. The room pages post fragment results under four keys that
 * reach LiveRoomAudienceResultListener, and the quest widget's tap and finished timer return as
 * intents. The adapter, binding and page callback live only between onViewCreated and
 * onDestroyView, so view access goes through ?.
 */
package media.idn.live.presentation.room.audience.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import media.idn.core.R as CoreR
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.SingleButtonStyle
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveRoomAudienceContainerBinding
import media.idn.live.presentation.room.audience.LiveRoomAudienceIntent
import media.idn.navigation.IInAppBrowserRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * The viewer's rooms, one above the other: the room opened ("room_slug", "playback_url"), then
 * the rooms related to it, swiped up and down. It holds the quest widget over the rooms and tells
 * the shown room about the suggestions pushed to the viewer.
 */
class LiveRoomAudienceContainerFragment : Fragment() {

    val viewModel: LiveRoomAudienceContainerViewModel by viewModel(
        parameters = { AudienceContainerArgs(this).invoke() as ParametersHolder }
    )
    val inAppBrowserRouter: IInAppBrowserRouter by inject()

    /**
     * binding and adapter are set with the view and nulled in onDestroyView, so methods called
     * while no view exists do nothing.
     */
    var binding: FragmentLiveRoomAudienceContainerBinding? = null
    var adapter: LiveRoomAudienceContainerAdapter? = null
    var timerQuestFloatingManager: TimerQuestFloatingManager? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // getOrNull drops a position the current list doesn't hold, so no intent is sent for
            // it.
            val room = adapter?.currentList?.getOrNull(position) ?: return
            viewModel.handleIntent(LiveRoomAudienceContainerIntent.RoomSelected(position, room))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLiveRoomAudienceContainerBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment manager and view lifecycle make each room page a child of this
        // fragment, which is where fragmentAt looks for it by tag.
        val adapter = LiveRoomAudienceContainerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        this.adapter = adapter
        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.registerOnPageChangeCallback(pageCallback)
        timerQuestFloatingManager = TimerQuestFloatingManager(
            onClick = { viewModel.handleIntent(LiveRoomAudienceContainerIntent.ClickQuestFloating) },
            onMissionComplete = { viewModel.handleIntent(LiveRoomAudienceContainerIntent.MissionComplete) },
        )
        // What the shown room tells its container.
        for (key in RESULT_KEYS) {
            // The listeners are tied to the view lifecycle, so they go away with the view and are
            // set again when it is recreated.
            childFragmentManager.setFragmentResultListener(key, viewLifecycleOwner, LiveRoomAudienceResultListener(this, 0))
        }
        val renderer = LiveRoomAudienceContainerObserver(this, 0)
        val effects = LiveRoomAudienceContainerObserver(this, 4)
        viewModel.viewState.observe(viewLifecycleOwner) { renderer(it) }
        viewModel.effect.observe(viewLifecycleOwner) { effects(it) }
    }

    override fun onDestroyView() {
        // Cancelling the countdown keeps its onFinish from sending MissionComplete after the view
        // is gone.
        timerQuestFloatingManager?.missionTimer?.countDownTimer?.cancel()
        // The callback is unregistered before the binding is dropped, while the pager can still be
        // reached.
        binding?.viewPager?.unregisterOnPageChangeCallback(pageCallback)
        adapter = null
        binding = null
        super.onDestroyView()
    }

    fun showLoading(isLoading: Boolean) {
        binding?.progressBar?.isVisible = isLoading
    }

    /** No room to show: a sheet that offers the viewer other live rooms. */
    fun showEmptyState(status: LiveRoomAudienceContainerViewState.Status.Empty) {
        showLoading(false)
        IDNBottomSheet(childFragmentManager) { sheet ->
            sheet.setIllustration(CoreR.drawable.img_popup_no_internet)
            sheet.setTitle(CoreR.string.server_error_title, status.title)
            sheet.setMessage(R.string.live_room_audience_error_room_desc, status.message)
            sheet.setupSingleButton(SingleButtonStyle.FILL) { ExplorerSheetCallback(sheet, this@LiveRoomAudienceContainerFragment, 1)(this) }
            // The sheet cannot be dismissed, so its single button is the only way out.
            sheet.isCancellable = false
        }.showSheet()
    }

    /** The page at [position] becomes the playing room. */
    fun activateRoom(position: Int) {
        // Nothing happens when the page's fragment has not been made yet or the position is
        // outside the list.
        adapter?.fragmentAt(position)?.viewModel?.handleIntent(LiveRoomAudienceIntent.Activate)
    }

    companion object {
        /**
         * Each key is listened for in onViewCreated, and handleFragmentResult dispatches the same
         * keys.
         */
        private val RESULT_KEYS = listOf(
            "request-live-room-offline",
            "request-live-room-play",
            "request-live-room-ready",
            "request-update-room-data",
        )

        /** A room's result, to the listener of its kind. */
        fun handleFragmentResult(fragment: LiveRoomAudienceContainerFragment, requestKey: String, result: Bundle) {
            // Unknown keys fall through without effect; the ready result goes to two listeners, in
            // this order.
            when (requestKey) {
                "request-live-room-offline" -> LiveRoomAudienceResultListener(fragment, 1).onFragmentResult(requestKey, result)
                "request-live-room-play" -> LiveRoomAudienceResultListener(fragment, 4).onFragmentResult(requestKey, result)
                "request-live-room-ready" -> {
                    LiveRoomAudienceResultListener(fragment, 2).onFragmentResult(requestKey, result)
                    LiveRoomAudienceResultListener(fragment, 3).onFragmentResult(requestKey, result)
                }
                "request-update-room-data" -> LiveRoomAudienceResultListener(fragment, 5).onFragmentResult(requestKey, result)
            }
        }
    }
}
