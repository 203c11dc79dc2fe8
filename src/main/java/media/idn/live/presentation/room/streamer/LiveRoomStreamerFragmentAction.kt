/*
 * Gathers the fragment's deferred work into one no-argument function, with the index picking the
 * job. The jobs are building Koin parameters, dispatching intents to the view model, starting the
 * broadcast from the current streamer, rendering the pinned chat, resolving the broadcast manager
 * and showing an unsupported-device toast. Index pairs 2 and 9, 3 and 6, and 5 and 11 do identical
 * work, as do 7 and every index above 11.
 */
package media.idn.live.presentation.room.streamer

import media.idn.core.extension.showToast
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class LiveRoomStreamerFragmentAction(
    val fragment: LiveRoomStreamerFragment,
    val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when(index) {
            // This reads the view's lifecycle owner, so it needs the fragment's view to exist;
            // viewLifecycleOwner throws otherwise.
            0 -> parametersOf(fragment.viewLifecycleOwner)
            1 -> fragment.viewModel.dispatch(LiveRoomStreamerIntent.EndLiveStream)
            2 -> {
                // The non-null cast requires currentState to already be a
                // LiveRoomStreamerViewState; without a streamer the broadcast is skipped and the
                // branch still returns Unit.
                val streamer = (fragment.viewModel.currentState as LiveRoomStreamerViewState).streamer
                if (streamer != null) {
                    val manager = fragment.broadcastManager
                    val entity = streamer.entity
                    manager.startBroadcast(entity.url, entity.key)
                }
                Unit
            }
            3 -> {
                // The nullable cast means a null state, a missing pinned chat or a missing chat
                // renders nothing.
                val pinned = (fragment.viewModel.viewState.value as LiveRoomStreamerViewState?)?.pinnedChat

                pinned?.chat?.let {
                    fragment.renderPinnedChat(it)
                }
                Unit
            }
            // When isIvsPlus is true, the bm_ivs_plus manager is injected with an index-0 instance
            // as its parameters, which is the view lifecycle owner; otherwise bm_ivs is injected
            // without parameters.
            4 -> if ((fragment.viewModel.isIvsPlus.value as Boolean)) {
                val parameters = LiveRoomStreamerFragmentAction(fragment, 0)
                object : KoinComponent {
                    val value: ILiveBroadcastManager by inject(named("bm_ivs_plus"),
                        parameters = parameters as ParametersDefinition)
                }.value
            } else {
                object : KoinComponent {
                    val value: ILiveBroadcastManager by inject(named("bm_ivs"))
                }.value
            }
            5 -> fragment.viewModel.dispatch(LiveRoomStreamerIntent.StartLiveStream)
            6 -> {
                val pinned = (fragment.viewModel.viewState.value as LiveRoomStreamerViewState?)?.pinnedChat

                pinned?.chat?.let {
                    fragment.renderPinnedChat(it)
                }
                Unit
            }
            7 -> fragment.viewModel.dispatch(LiveRoomStreamerIntent.UnpinChat)
            8 -> {
                // A missing room_slug yields null, which is passed on as the parameter.
                val idRoom = fragment.requireArguments().getString("room_slug")
                parametersOf(idRoom)
            }
            9 -> {
                val streamer = (fragment.viewModel.currentState as LiveRoomStreamerViewState).streamer
                if (streamer != null) {
                    val manager = fragment.broadcastManager
                    val entity = streamer.entity
                    manager.startBroadcast(entity.url, entity.key)
                }
                Unit
            }
            10 -> showToast(fragment.requireContext(), 0,
                    "Sorry, this device isn't supported to do broadcast")
            11 -> fragment.viewModel.dispatch(LiveRoomStreamerIntent.StartLiveStream)
            else -> fragment.viewModel.dispatch(LiveRoomStreamerIntent.UnpinChat)
        }
    }
}
