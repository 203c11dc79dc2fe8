/*
 * Routes LiveHomeFragment's callbacks to its view model, analytics and router, using the integer
 * kind to pick the behaviour: rendering a view state, asking for the next page, switching
 * category, retrying, handling one-shot effects and pull-to-refresh. Handlers create further
 * handlers with other kinds. Kind 2 goes to the category adapter, kind 6 to the connectivity
 * sheet's retry, and kind 7 to the server-error sheet, which in turn gets kind 3 as its onRetry.
 * Each branch casts its argument to the type its kind expects, so pairing a kind with the wrong
 * argument throws ClassCastException.
 */
package media.idn.live.presentation.home

import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.domain.model.ResultError
import media.idn.live.eventTracker.LiveHomeTracker
import media.idn.live.util.LiveShareHelper

class LiveHomeActionHandler(private val fragment: LiveHomeFragment, private val kind: Int) :
    (Any?) -> Unit {
    /**
     * Kind 7 and every other value not listed fall into the final else branch.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = p1 as LiveHomeViewState
                // The !! throws if the fragment's binding is null, so kind 0 may only run while
                // the view exists.
                val binding = fragment.binding!!
                val swipeLayout = binding.swipeLayout
                val followingList = binding.followingList
                val status = state.status
                // The rooms are read once here and used by both the first-page and next-page
                // success branches.
                val rooms = state.items

                when (status) {
                    LiveHomeViewState.Status.CategoriesLoading -> {
                        followingList.isVisible = false
                        fragment.setLoading(binding, true)
                    }
                    is LiveHomeViewState.Status.CategoriesEmpty -> {
                        fragment.setLoading(binding, false)
                        swipeLayout.isRefreshing = false
                        fragment.showErrorState(binding, status.imagePath, status.description)
                        followingList.isVisible =  false
                        val liveList = binding.liveList
                        liveList.isVisible = false
                    }
                    LiveHomeViewState.Status.CategoriesSuccess -> {
                        fragment.setLoading(binding, false)
                        swipeLayout.isRefreshing = false
                        val categories = state.categories
                        followingList.isVisible = true
                        // The adapter is rebuilt on every CategoriesSuccess, and tab taps come
                        // back through a kind-2 handler.
                        followingList.adapter = LiveHomeCategoryAdapter(categories, LiveHomeActionHandler(fragment, 2))
                        // A non-null selected category is required here, and a successful category
                        // load at once asks for that category's rooms.
                        val category = state.category!!
                        fragment.viewModel().handleIntent(LiveHomeIntent.LoadLiveRooms(category))
                        val event = LiveHomeTracker.Tab(category)
                        IDNCleverTapHelper.getInstance().pushEvent(event)
                    }
                    LiveHomeViewState.Status.LiveRoomsLoading -> {
                        fragment.setLoading(binding, true)
                    }
                    is LiveHomeViewState.Status.LiveRoomsPaginationLoading -> {
                        fragment.setPaginationLoading(true)
                    }
                    is LiveHomeViewState.Status.LiveRoomsSuccess -> {
                        fragment.setLoading(binding, false)
                        fragment.showLiveRooms(binding, rooms)
                    }
                    is LiveHomeViewState.Status.NextLiveRoomsSuccess -> {
                        // The adapter's items are cleared and refilled, so afterwards they match
                        // state.items exactly instead of having the new page appended to the old
                        // list.
                        val movieLists = rooms.toMutableList()
                        val adapter = fragment.adapter
                        // If no adapter exists, the new page is not shown, but pagination loading
                        // is still switched off below.
                        if (adapter != null) {
                            adapter.items.clear()
                            adapter.items.addAll(movieLists)
                            adapter.notifyDataSetChanged()
                        }
                        fragment.setPaginationLoading(false)
                    }
                    is LiveHomeViewState.Status.NextLiveRoomsEmpty -> {
                        fragment.setPaginationLoading(false)
                    }
                    is LiveHomeViewState.Status.LiveRoomsEmpty -> {
                        // Both spinners are cleared and the list emptied before the error state is
                        // shown, so no stale rooms stay visible under it.
                        fragment.setPaginationLoading(false)
                        fragment.setLoading(binding, false)
                        fragment.showLiveRooms(binding, emptyList())
                        fragment.showErrorState(binding, status.imagePath, status.description)
                    }
                    // None leaves the UI unchanged.
                    LiveHomeViewState.Status.None -> {
                    }
                }
            }
            1 -> {
                // The page number is passed through as is, and no request is made when there is no
                // current state or no selected category.
                val page = p1 as Int
                val currentState = fragment.viewModel().viewState.value
                if (currentState != null) {
                    val selectedCategory = currentState.category
                    if (selectedCategory != null) {
                        fragment.viewModel().handleIntent(LiveHomeIntent.LoadNextLiveRooms(selectedCategory, page))
                    }
                }
            }
            2 -> {
                val category = p1 as LiveHomeDataView.Category
                fragment.viewModel().handleIntent(LiveHomeIntent.ChangeCategory(category))

                val categories = fragment.viewModel().viewState.value?.categories
                // The index comes from looking the category up in the state's list. If the list is
                // null or lacks the category, the result is -1 and is reported as position 0. The
                // third tab is reported as 2.
                val categoryIndex = categories?.indexOf(category) ?: -1

                IDNFirebaseAnalytics.trackEvent(
                    LiveHomeTracker.ClickTab(
                        tabName = category.slug,
                        position = if (categoryIndex == -1) 0 else categoryIndex,
                    )
                )

                // Besides the Firebase click event, the same CleverTap Tab event that
                // CategoriesSuccess pushes is sent here.
                val event = LiveHomeTracker.Tab(category)
                IDNCleverTapHelper.getInstance().pushEvent(event)
            }
            3 -> {
                // Kind 3 uses the sheet only through this cast and retries through the view model.
                val sheet = p1 as ServerErrorBottomSheet
                fragment.viewModel().retry()
            }
            4 -> {
                val router = fragment.router
                val effect = p1 as LiveHomeEffect
                val binding = fragment.binding!!

                when (effect) {
                    is LiveHomeEffect.OpenRoom -> {
                        val room = effect.room
                        // The room opens with its slug and playback URL. requireContext throws if
                        // the fragment is detached, while the preview and transaction branches
                        // skip navigation when the context is null.
                        router.value.openRoomAudience(room.slug, room.playbackUrl)
                        router.value.navigate(fragment.requireContext())
                    }
                    is LiveHomeEffect.OpenPlusRoom -> {
                        router.value.openPlusRoomAudience(effect.room.slug)
                        router.value.navigate(fragment.requireContext())
                    }
                    is LiveHomeEffect.OpenPlusPreview -> {
                        router.value.openPlusPreview(effect.room.slug)
                        val context = fragment.context
                        if (context != null) router.value.navigate(context)
                    }
                    is LiveHomeEffect.OpenWaitingRoom -> {
                        router.value.openAudienceWaitingRoom(effect.room.slug)
                        router.value.navigate(fragment.requireContext())
                    }
                    is LiveHomeEffect.OpenTransactionPage -> {
                        router.value.openPlusTransaction(effect.slug, effect.status)
                        val context = fragment.context
                        if (context != null) router.value.navigate(context)
                    }
                    is LiveHomeEffect.Error -> {
                        when (effect.type) {
                            ResultError.NETWORK -> {
                                // The connectivity sheet's retry goes through a kind-6 handler,
                                // which ends in viewModel().retry().
                                fragment.childFragmentManager.showConnectivityIssueBottomSheet(
                                    onRetry = { LiveHomeActionHandler(fragment, 6)(this) },
                                )
                            }
                            else -> {
                                // The kind-7 handler given here sets the sheet's onRetry to a
                                // kind-3 handler, which calls viewModel().retry().
                                ServerErrorBottomSheet(
                                    fragment.parentFragmentManager,
                                    LiveHomeActionHandler(fragment, 7)
                                ).showSheet(true)
                            }
                        }
                        // After either kind of error sheet, both loading indicators are switched
                        // off.
                        fragment.setPaginationLoading(false)
                        fragment.setLoading(binding, false)
                    }
                    is LiveHomeEffect.ShareBottomSheetOpened -> {
                        // The share helper is built for the effect's room, and the channel
                        // listener is attached inside the sheet's setup callback.
                        val shareHelper = LiveShareHelper(fragment.requireContext(), effect.room)
                        IDNShareBottomSheet.show(fragment.parentFragmentManager, shareHelper) { sheet ->
                            // The chosen channel's intent is started from the sheet.
                            sheet.setShareChannelSelectedListener { _, _, intent ->
                                intent?.let { sheet.context?.startActivity(it) }
                            }
                        }
                    }
                }
            }
            5 -> {
                // The layout is only cast here. Its refreshing flag is cleared in kind 0 when the
                // category results arrive.
                val swipeLayout = p1 as SwipeRefreshLayout
                fragment.viewModel().handleIntent(LiveHomeIntent.PullToRefresh)
            }
            6 -> {
                // Kind 6 is the connectivity sheet's retry path and calls the same retry as kind
                // 3.
                val sheet = p1 as IDNBottomSheet
                fragment.viewModel().retry()
            }
            else -> {
                val bottomSheet = p1 as ServerErrorBottomSheet
                // This branch does not retry by itself. It only installs a kind-3 handler so that
                // the sheet's retry reaches the view model.
                bottomSheet.onRetry = LiveHomeActionHandler(fragment, 3)
            }
        }
    }

}
