/*
 * Holds one Function1<Any, Any> whose constructor-fixed kind selects a single transformation. Each
 * branch first narrows the untyped input with Class.cast, so an input of the wrong type throws
 * ClassCastException instead of being ignored. View-state branches return a new state built with
 * copy or a constructor. Image-builder, share-sheet and snackbar branches change the passed object
 * in place and return Unit, so the caller must keep its own reference to that object.
 */
package media.idn.explore.presentation.exploredetail

import coil.request.CachePolicy
import coil.request.ImageRequest
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.IDNShareHelper
import media.idn.explore.presentation.publisher.PublisherStateStatus
import media.idn.explore.presentation.publisher.PublishersViewState
import media.idn.explore.presentation.search.member.SearchMemberViewState
import media.idn.explore.presentation.search.quiz.SearchQuizViewState
import media.idn.explore.presentation.topic.TopicsStateStatus
import media.idn.explore.presentation.topic.TopicsViewState
import media.idn.inappbrowser.presentation.InAppBrowserViewState
import media.idn.live.presentation.categories.LiveCategoriesViewState
import media.idn.live.presentation.create.LiveCreateViewState
import media.idn.live.presentation.create.permission.LiveCreatePermissionViewState

// State updates, image request setup and widget configuration selected by kind.
class ViewStateReducer(val kind: Int) : Function1<Any, Any> {
    /**
     * Any kind above 28 or below 0 falls through to else and is treated as a
     * LiveCreatePermissionViewState.
     */
    override fun invoke(state: Any): Any = when (kind) {
        0 -> { ExploreDetailViewState::class.java.cast(state).copy(status = ExploreDetailViewState.Status.LoadingMore) }
        // The state is rebuilt instead of copied, so only stateStatus and publishers carry over.
        // Any other constructor parameters take their defaults.
        1 -> { PublishersViewState::class.java.cast(state).let { s -> PublishersViewState(stateStatus = PublisherStateStatus.Loading, publishers = s.publishers) } }
        2 -> { PublishersViewState::class.java.cast(state).let { s -> PublishersViewState(stateStatus = PublisherStateStatus.Idle, publishers = s.publishers) } }
        // The status change and the page reset to 0 happen together in a single copy.
        3 -> { SearchMemberViewState::class.java.cast(state).copy(status = SearchMemberViewState.Status.Loading, page = 0) }
        // The cast result is discarded, so the old state's data is dropped and a fresh Idle state
        // is returned. Kinds 4 and 5 are identical.
        4 -> { SearchQuizViewState::class.java.cast(state).let { SearchQuizViewState(status = SearchQuizViewState.Status.Idle) } }
        5 -> { SearchQuizViewState::class.java.cast(state).let { SearchQuizViewState(status = SearchQuizViewState.Status.Idle) } }
        6 -> { TopicsViewState::class.java.cast(state).copy(status = TopicsStateStatus.Loading) }
        7 -> {
            // Coil is told not to use hardware bitmaps and to skip both the disk and memory
            // caches. Kinds 10, 11 and 13 apply the same settings.
            ImageRequest.Builder::class.java.cast(state).apply {
                allowHardware(false)
                diskCachePolicy(CachePolicy.DISABLED)
                memoryCachePolicy(CachePolicy.DISABLED)
            }
            Unit
        }
        8 -> {
            // Only the type check runs here and the builder stays unchanged. Kinds 9 and 12 do the
            // same.
            ImageRequest.Builder::class.java.cast(state)
            Unit
        }
        9 -> {
            ImageRequest.Builder::class.java.cast(state)
            Unit
        }
        10 -> {
            ImageRequest.Builder::class.java.cast(state).apply {
                allowHardware(false)
                diskCachePolicy(CachePolicy.DISABLED)
                memoryCachePolicy(CachePolicy.DISABLED)
            }
            Unit
        }
        11 -> {
            ImageRequest.Builder::class.java.cast(state).apply {
                allowHardware(false)
                diskCachePolicy(CachePolicy.DISABLED)
                memoryCachePolicy(CachePolicy.DISABLED)
            }
            Unit
        }
        12 -> {
            ImageRequest.Builder::class.java.cast(state)
            Unit
        }
        13 -> {
            ImageRequest.Builder::class.java.cast(state).apply {
                allowHardware(false)
                diskCachePolicy(CachePolicy.DISABLED)
                memoryCachePolicy(CachePolicy.DISABLED)
            }
            Unit
        }
        14 -> {
            // Unlike kind 7, only hardware bitmaps are turned off and the default caching stays in
            // place.
            ImageRequest.Builder::class.java.cast(state).apply {
                allowHardware(false)
            }
            Unit
        }
        15 -> {
            IDNShareBottomSheet::class.java.cast(state).apply {
                // The Instagram story channel is selected before the callback is attached. The
                // handler is given this sheet, so it launches from the sheet's own context.
                selectChannel(IDNShareHelper.Channel.INSTAGRAM_STORY)
                onChannelSelected = ShareResultHandler(sheet = this, kind = 1)
            }
            Unit
        }
        // Clearing the list and turning off the config flag happen in one copy, so the state never
        // holds an empty list while the flag is still on.
        16 -> { InAppBrowserViewState::class.java.cast(state).copy(whitelistedDomains = emptyList(), isWhitelistConfigEnabled = false) }
        17 -> { LiveCategoriesViewState::class.java.cast(state).copy(status = LiveCategoriesViewState.Status.Loading) }
        18 -> {
            IDNSnackBar::class.java.cast(state).apply {
                // Kind 18 shows the icon and leaves dismissibility as it was. Kinds 19 and 20 make
                // the snackbar dismissible instead. All three set the bottom margin.
                showIcon()
                setBottomMargin()
            }
            Unit
        }
        19 -> {
            IDNSnackBar::class.java.cast(state).apply {
                isDismissible = true
                setBottomMargin()
            }
            Unit
        }
        20 -> {
            IDNSnackBar::class.java.cast(state).apply {
                isDismissible = true
                setBottomMargin()
            }
            Unit
        }
        // Kinds 21, 24 and 25 set only the status to Idle. Kinds 26 and 27 also clear
        // errorMessage.
        21 -> { LiveCreateViewState::class.java.cast(state).copy(status = LiveCreateViewState.Status.Idle) }
        22 -> { LiveCreateViewState::class.java.cast(state).copy(status = LiveCreateViewState.Status.CreatingRoom) }
        // Only createdLiveId is cleared, and the current status is kept.
        23 -> { LiveCreateViewState::class.java.cast(state).copy(createdLiveId = null) }
        24 -> { LiveCreateViewState::class.java.cast(state).copy(status = LiveCreateViewState.Status.Idle) }
        25 -> { LiveCreateViewState::class.java.cast(state).copy(status = LiveCreateViewState.Status.Idle) }
        26 -> { LiveCreateViewState::class.java.cast(state).copy(status = LiveCreateViewState.Status.Idle, errorMessage = null) }
        27 -> { LiveCreateViewState::class.java.cast(state).copy(status = LiveCreateViewState.Status.Idle, errorMessage = null) }
        // Kind 28 resets the status to Idle, while the default branch marks the permission as
        // granted.
        28 -> { LiveCreatePermissionViewState::class.java.cast(state).copy(status = LiveCreatePermissionViewState.Status.Idle) }
        else -> { LiveCreatePermissionViewState::class.java.cast(state).copy(granted = true) }
    }
}
