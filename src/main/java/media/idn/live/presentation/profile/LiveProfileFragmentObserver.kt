/*
 * Turns view states and one-shot effects of the live profile screen into UI changes, and the
 * constructor's mode picks which role an instance plays. Each state update toggles the loading and
 * error views. On success it builds a fresh LiveProfileAdapter, stores it on the fragment and
 * attaches it to the list. The adapter's click callbacks feed intents back to the fragment's view
 * model. Effect handling then opens routes, shows bottom sheets, sends analytics or edits the
 * stored adapter, so ScheduledLiveItemDeleted relies on the adapter from the latest Success still
 * being in place.
 */
package media.idn.live.presentation.profile

import android.view.View
import kotlin.NoWhenBranchMatchedException
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.live.eventTracker.LiveProfileWaitingRoomTracker
import media.idn.live.presentation.scheduledOption.LiveScheduleOptionBottomSheet
import media.idn.live.presentation.scheduledOption.delete.LiveDeleteScheduleBottomSheet
import media.idn.live.util.LiveShareHelper

/**
 * Callbacks of [LiveProfileFragment]:
 *  - mode 0 → view state observer
 *  - mode 1 → effect observer
 *  - other modes → retry button click
 */
class LiveProfileFragmentObserver(
    private val fragment: LiveProfileFragment,
    private val mode: Int,
) : Function1<Any?, Unit> {

    /**
     * The value is cast to the type the mode expects, so a mismatched emission throws
     * ClassCastException. Any mode other than 0 and 1 ignores the value and only calls retry.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> observeState(value as LiveProfileViewState)
            1 -> observeEffect(value as LiveProfileEffect)
            else -> fragment.retry()
        }
    }

    private fun observeState(state: LiveProfileViewState) {
        // The !! means states may only arrive while the fragment's binding is set; otherwise this
        // throws NullPointerException.
        val binding = fragment.binding!!
        val errorView = binding.emptyView

        when (val status = state.status) {
            LiveProfileStateStatus.Loading -> {
                // Loading hides the error view first, so an error shown by an earlier Error state
                // disappears while loading.
                errorView.visibility = View.GONE
                LiveProfileFragment.setLoading(binding, isLoading = true)
            }
            LiveProfileStateStatus.Success -> {
                LiveProfileFragment.setLoading(binding, isLoading = false)
                LiveProfileFragment.setEmptyState(fragment, binding, empty = false)
                val rooms = state.roomCards
                val scheduledRoom = state.scheduledRooms
                // The scheduled rooms entry goes first when present, then every room card. With a
                // null scheduledRooms and 3 cards the list has 3 items. With it set, the list has
                // 4 and index 0 is the scheduled entry.
                val list = mutableListOf<media.idn.core.base.IDataView>()
                if (scheduledRoom != null) {
                    list.add(scheduledRoom)
                }
                list.addAll(rooms)
                // A new adapter is built on every Success rather than updating the old one. Each
                // callback forwards the item and its adapter position to the view model as an
                // intent.
                val adapter = LiveProfileAdapter(
                    items = list,
                    onLiveRoomClicked = { room, bindingAdapterPosition ->
                        fragment.viewModel().handleIntent(LiveProfileIntent.ChooseRoom(room, bindingAdapterPosition))
                    },
                    onStreamerScheduledRoomClicked = { room, bindingAdapterPosition ->
                        fragment.viewModel().handleIntent(LiveProfileIntent.ChooseWaitingRoom(room, bindingAdapterPosition))
                    },
                    onScheduledOptionClicked = { room, scheduledRoomPosition ->
                        fragment.viewModel().handleIntent(LiveProfileIntent.ShowScheduledRoomOption(room, scheduledRoomPosition))
                    },
                )
                // Keeping the adapter on the fragment lets observeEffect reach its items later, as
                // when the scheduled entry is replaced after a deletion.
                fragment.liveProfileAdapter = adapter
                binding.postList.adapter = adapter
            }
            is LiveProfileStateStatus.Empty -> {
                LiveProfileFragment.setLoading(binding, isLoading = false)
                LiveProfileFragment.setEmptyState(fragment, binding, empty = true)
            }
            LiveProfileStateStatus.Error -> {
                LiveProfileFragment.setLoading(binding, isLoading = false)
                errorView.visibility = View.VISIBLE
            }
            // Idle leaves the screen unchanged.
            LiveProfileStateStatus.Idle -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun observeEffect(effect: LiveProfileEffect) {
        when (effect) {
            is LiveProfileEffect.OpenRoom -> {
                val room = effect.room
                val router = fragment.router()
                router.openRoomAudience(room.slug, room.playbackUrl)
                // requireContext throws IllegalStateException if the fragment is detached when the
                // effect arrives.
                router.navigate(fragment.requireContext())
            }
            is LiveProfileEffect.OpenWaitingRoom -> {
                // A null or empty uuid opens the streamer's own waiting room. Any other value
                // opens the audience waiting room and may send a tracking event.
                val uuid = fragment.uuid
                if (uuid.isNullOrEmpty()) {
                    val room = effect.room
                    val router = fragment.router()
                    router.openStreamerWaitingRoom(room.slug)
                    router.navigate(fragment.requireContext())
                } else {
                    val room = effect.room
                    val router = fragment.router()
                    router.openAudienceWaitingRoom(room.slug)
                    router.navigate(fragment.requireContext())

                    // send tracking only if the profile uuid is not the signed-in account's uuid
                    val currentUuid = fragment.uuid
                    if (currentUuid != null) {
                        // With no signed-in account, authenticatedUuid is null, so a non-null
                        // profile uuid never equals it and the click is tracked.
                        val authenticatedAccount = AccountWrapper.getAccount()
                        val authenticatedUuid = authenticatedAccount?.uuid
                        if (currentUuid != authenticatedUuid) {
                            val tracker = LiveProfileWaitingRoomTracker.ClickScheduleLive(
                                room = room,
                                position = effect.position,
                            )
                            IDNFirebaseAnalytics.trackEvent(tracker)
                        }
                    }
                }
            }
            is LiveProfileEffect.ShowScheduledRoomOption -> {
                val room = effect.room
                val position = effect.position
                // Share sends OpenShareLiveScheduled for this room, and delete hands the room and
                // position to ScheduledRoomActionCallback with mode 0.
                val sheet = LiveScheduleOptionBottomSheet(
                    manager = fragment.parentFragmentManager,
                    liveType = room.liveType,
                    onShareClicked = { fragment.viewModel().handleIntent(LiveProfileIntent.OpenShareLiveScheduled(room)) },
                    onDeleteClicked = { ScheduledRoomActionCallback(fragment, room, position, 0).invoke() },
                )
                sheet.show(fragment.parentFragmentManager, "scheduled_option_bottom_sheet")
            }
            is LiveProfileEffect.ShowDeleteScheduledRoomConfirmation -> {
                val room = effect.room
                val position = effect.position
                // Confirming sends DeleteScheduledLiveItem with the position carried by the
                // effect. Cancelling goes to ScheduledRoomActionCallback with mode 1.
                LiveDeleteScheduleBottomSheet(
                    fragmentManager = fragment.parentFragmentManager,
                    roomSlug = room.slug,
                    onDeleted = { fragment.viewModel().handleIntent(LiveProfileIntent.DeleteScheduledLiveItem(position)) },
                    onCancelled = { ScheduledRoomActionCallback(fragment, room, position, 1).invoke() },
                ).apply { isCancelable = true }.showSheet()
            }
            is LiveProfileEffect.ScheduledLiveItemDeleted -> {
                val uiState = fragment.viewModel().viewState.value
                // Without a current view state there is nothing to copy into the adapter, so the
                // effect is dropped.
                if (uiState == null) return
                val scheduledRoom = uiState.scheduledRooms
                if (scheduledRoom != null) {
                    // replace the scheduled rooms item at the top of the list
                    val adapter = fragment.liveProfileAdapter
                    // observeState puts scheduledRooms at index 0 whenever it is non-null, which
                    // is the slot overwritten here, and only that row is redrawn.
                    val firstIndex = 0
                    adapter.items.set(firstIndex, scheduledRoom)
                    adapter.notifyItemChanged(firstIndex)
                }
            }
            is LiveProfileEffect.ShareBottomSheetOpened -> {
                val room = effect.room
                val scheduledRoom = effect.scheduledRoom
                // The share helper needs a context, and requireContext throws if the fragment is
                // detached.
                val helper = LiveShareHelper(
                    context = fragment.requireContext(),
                    room = room,
                )
                IDNShareBottomSheet.show(fragment.parentFragmentManager, helper) { sheet ->
                    // The chosen channel's intent is started from the sheet.
                    sheet.setShareChannelSelectedListener { _, _, intent ->
                        intent?.let { sheet.context?.startActivity(it) }
                    }
                }
            }
            is LiveProfileEffect.OpenPlusPreview -> {
                val room = effect.room
                val slug = room.slug
                val router = fragment.router()
                router.openPlusPreview(slug)
                // Unlike most routes here, navigation is skipped silently when the fragment has no
                // context instead of throwing from requireContext.
                fragment.context?.let { context ->
                    router.navigate(context)
                }
            }
            is LiveProfileEffect.OpenPlusRoom -> {
                val room = effect.room
                val slug = room.slug
                val router = fragment.router()
                router.openPlusRoomAudience(slug)
                router.navigate(fragment.requireContext())
            }
            is LiveProfileEffect.OpenTransactionPage -> {
                val slug = effect.slug
                val transactionStatus = effect.status
                val router = fragment.router()
                router.openPlusTransaction(slug, transactionStatus)
                // Same detached handling as OpenPlusPreview: the route is set, but navigation only
                // happens with a context.
                fragment.context?.let { context ->
                    router.navigate(context)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
