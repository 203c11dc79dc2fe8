/*
 * Packs many small callbacks into one function object. The opcode picks a branch, arg1 and arg2
 * hold the values that branch captured, and p1 is the value supplied at call time. Most branches
 * are reducers that take a view state as p1 and return a copied state. The others act on a view
 * model, view, ad or snackbar and return Unit. Each branch casts its inputs to fixed types, so an
 * instance must be built with the argument types its opcode expects and called with the matching
 * p1, or a ClassCastException is thrown when it is invoked.
 */
package media.idn.live.presentation.room.audience

import android.content.Context
import android.net.Uri

import androidx.room.a_2

import com.google.android.gms.ads.admanager.AdManagerAdView

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.b_2

import media.idn.core.extension.dpToPx
import media.idn.core.extension.toPlainText
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.DeleteHistoryBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.domain.model.Result
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveGlobalMutedEvent
import media.idn.domain.model.live.LiveRoomViewerEvent
import media.idn.domain.model.live.LiveStatusEvent
import media.idn.live.databinding.FragmentLiveRoomStreamerBinding
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomDataView
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomViewModel
import media.idn.live.presentation.room.audience.waiting.WaitingRoomStatusUpdater
import media.idn.live.presentation.room.streamer.LiveRoomStreamerDataView
import media.idn.live.presentation.room.streamer.LiveRoomStreamerEffect
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerStateUpdater
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewModel
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewState
import media.idn.live.presentation.summary.LiveSummaryStateStatus
import media.idn.live.presentation.summary.LiveSummaryViewState
import media.idn.live.presentation.summary.view.LiveSummaryDataView
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterViewState
import media.idn.live.presentation.widget.entity.LiveEntityDataView
import media.idn.live.presentation.widget.entity.LiveEntityViewState
import media.idn.news.databinding.FragmentNewsHomeBinding
import media.idn.news.databinding.ViewNewsAdBinding
import media.idn.news.eventTracker.SectionHighlightMenu
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerIntent
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerStatus
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerViewState
import media.idn.news.presentation.detail.view.content.DetailAdsAdListener
import media.idn.news.presentation.detail.view.content.DetailAdsDataView
import media.idn.news.presentation.detail.view.content.DetailAdsViewHolder
import media.idn.news.presentation.home.HighlightViewState
import media.idn.news.presentation.home.NewsHomeFragment
import media.idn.news.presentation.home.NewsHomeIntent
import media.idn.news.presentation.home.NewsHomeViewState
import media.idn.news.presentation.home.TagViewState
import media.idn.news.presentation.home.TrendingViewState
import media.idn.news.presentation.home.view.NewsAdAdListener
import media.idn.news.presentation.home.view.NewsAdDataView
import media.idn.news.presentation.home.view.NewsHomeDataView
import media.idn.news.presentation.home.view.NewsHomeHighlightDataView
import media.idn.news.presentation.relatednews.RelatedNewsStatus
import media.idn.news.presentation.relatednews.RelatedNewsViewState
import media.idn.news.util.HeadlineShareHelper
import media.idn.news.util.NewsShareHelper
import media.idn.profile.presentation.gold.history.GoldHistoryStateStatus
import media.idn.profile.presentation.gold.history.GoldHistoryViewModel
import media.idn.profile.presentation.gold.history.GoldHistoryViewState
import media.idn.profile.presentation.gold.topup.TopUpGoldDataView
import media.idn.profile.presentation.gold.topup.TopUpGoldFragment
import media.idn.profile.presentation.gold.topup.TopUpGoldIntent
import media.idn.profile.presentation.gold.topup.TopUpGoldStateStatus
import media.idn.profile.presentation.gold.topup.TopUpGoldViewState
import media.idn.profile.presentation.profile.follow.FollowListViewState
import media.idn.profile.presentation.profile.mypage.MyProfileViewState
import media.idn.profile.presentation.setting.SettingsFragment
import media.idn.profile.presentation.setting.SettingsIntent
import media.idn.profile.presentation.subscription.SubscriptionDetailFragment

/**
 * Shared single-argument callback; [opcode] selects which captured behaviour runs,
 * with [arg1] and [arg2] holding the captured values.
 */
class AudienceStateLambda(
    val opcode: Int,
    val arg1: Any?,
    val arg2: Any?
) : (Any?) -> Any? {
    /**
     * The returned value is whatever the chosen branch yields: a new state object for reducer
     * branches, and Unit for branches that only cause side effects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (opcode) {
            // Viewer-count reducer for the audience room. The room is read from the view model's
            // current state, not from p1, and then placed into a copy of p1. arg2 must be a
            // LiveRoomViewerEvent, or the cast below throws.
            0 -> {
                val viewModel = arg1 as LiveRoomAudienceViewModel
                val event = arg2 as ILiveEvent
                val state = p1 as LiveRoomAudienceViewState
                // The safe call leaves the room null when the current state has none, so the copy
                // then carries a null room. For example, a room with totalViewers 10 and an event
                // with 25 produces a room with totalViewers 25.
                val room = viewModel.currentState().room
                    ?.copy(totalViewers = (event as LiveRoomViewerEvent).totalViewers)
                state.copy(room)
            }
            // Waiting-room event handler. Only a LiveStatusEvent whose status is LIVE changes
            // state. Every other event is ignored and the branch returns Unit.
            1 -> {
                val viewModel = arg1 as LiveAudienceWaitingRoomViewModel
                val room = arg2 as LiveAudienceWaitingRoomDataView.Room
                val event = p1 as ILiveEvent
                if (event is LiveStatusEvent && event.status == LiveStatusEvent.Status.LIVE) {
                    viewModel.setState(WaitingRoomStatusUpdater(room, 4))
                }
                Unit
            }
            // Streamer visibility toggle. The static helper updates the views for both true and
            // false. Only the visible case also hides the three overlays.
            2 -> {
                val fragment = arg1 as LiveRoomStreamerFragment
                val binding = arg2 as FragmentLiveRoomStreamerBinding
                val isVisible = p1 as Boolean
                LiveRoomStreamerFragment.updateViewsVisibility(binding, isVisible)
                if (isVisible) {
                    // viewBinding is force-unwrapped, so this branch must run while the fragment
                    // still holds its binding, or it throws NullPointerException.
                    val currentBinding = fragment.viewBinding!!
                    currentBinding.primaryOverlay.hide()
                    currentBinding.secondaryOverlay.hide()
                    currentBinding.tertiaryOverlay.hide()
                }
                Unit
            }
            // Muted-event handler for the streamer. The safe cast drops any event that is not a
            // LiveGlobalMutedEvent. Work happens only when the event's roomId differs from the
            // captured data view's roomId.
            3 -> {
                val viewModel = arg1 as LiveRoomStreamerViewModel
                val dataView = arg2 as LiveRoomStreamerDataView
                val event = p1 as ILiveEvent
                val mutedEvent = event as? LiveGlobalMutedEvent
                if (mutedEvent != null) {
                    if (dataView.roomId != mutedEvent.roomId) {
                        val user = mutedEvent.user
                        if (user != null) {
                            val uuid = user.uuid
                            // The state update and the bottom sheet below apply only when the
                            // muted user is the signed-in account.
                            if (uuid != null && AccountWrapper.isCurrentUser(uuid)) {
                                viewModel.setState(LiveRoomStreamerStateUpdater(mutedEvent, 5))
                            }
                        }
                        // The bottom-sheet effect is checked separately from the state update
                        // above. It needs a non-null message and a user whose uuid belongs to the
                        // current account. The message body is converted to plain text before it
                        // is passed to the effect.
                        val message = mutedEvent.message
                        if (message != null && user?.uuid?.let(AccountWrapper::isCurrentUser) == true) {
                            viewModel.setEffect(
                                LiveRoomStreamerEffect.ShowMutedInformationBottomSheet(
                                    message.title,
                                    message.message.toPlainText()
                                )
                            )
                        }
                    }
                }
                Unit
            }
            // Streamer twin of branch 0. The data view comes from the view model's current state,
            // its totalViewers is replaced from the viewer event, and it is then copied into p1. A
            // null data view stays null.
            4 -> {
                val viewModel = arg1 as LiveRoomStreamerViewModel
                val event = arg2 as ILiveEvent
                val state = p1 as LiveRoomStreamerViewState
                val dataView = viewModel.currentState().dataView
                    ?.copy(totalViewers = (event as LiveRoomViewerEvent).totalViewers)
                state.copy(dataView)
            }
            // Live summary reducer. The count is read from the shared ObjectRef when this branch
            // runs, not when the lambda was built, so a value assigned to the ref in between is
            // picked up. The element must be an Int or null.
            5 -> {
                val dataView = arg1 as LiveSummaryDataView
                val countRef = arg2 as Ref.ObjectRef<*>
                (p1 as LiveSummaryViewState).copy(
                    status = LiveSummaryStateStatus.Idle,
                    dataView = dataView,
                    count = countRef.element as Int?
                )
            }
            // Gifter reducer. It replaces both lists at once and sets the status to Idle in the
            // same copy.
            6 -> {
                val topGifters = arg1 as List<Nothing>
                val gifters = arg2 as List<Nothing>
                (p1 as StreamerTopGifterViewState).copy(
                    topGifters = topGifters,
                    gifters = gifters,
                    status = StreamerTopGifterViewState.Status.Idle
                )
            }
            // Entity reducer. It sets the status to Idle and installs the entity list. The data
            // view may be null and is stored as given.
            7 -> {
                val entities = arg1 as List<Nothing>
                val dataView = arg2 as LiveEntityDataView?
                val state = p1 as LiveEntityViewState
                state.copy(
                    status = LiveEntityViewState.Status.Idle,
                    entities = entities,
                    dataView = dataView
                )
            }
            // Page-selection reducer. The status records the intent's trigger, currentPosition
            // takes the intent's position, and the pages list is replaced. All of this happens in
            // one copy, so the position and pages change together.
            8 -> {
                val selected = arg1 as NewsDetailPreviewContainerIntent.SetPageSelected
                val pages = arg2 as List<Nothing>
                val state = p1 as NewsDetailPreviewContainerViewState
                state.copy(
                    status = NewsDetailPreviewContainerStatus.PageOnChanged(selected.trigger),
                    currentPosition = selected.position,
                    pages = pages
                )
            }
            // Loading reducer. It swaps in the news list and the pages while setting the status to
            // Loading.
            9 -> {
                val newsList = arg1 as List<Nothing>
                val pages = arg2 as List<Nothing>
                val state = p1 as NewsDetailPreviewContainerViewState
                state.copy(
                    status = NewsDetailPreviewContainerStatus.Loading,
                    newsList = newsList,
                    pages = pages
                )
            }
            // Detail ad setup. The ad view gets a listener built from that same ad view, the
            // captured data view and the view holder.
            10 -> {
                val dataView = arg1 as DetailAdsDataView
                val holder = arg2 as DetailAdsViewHolder
                val adView = p1 as AdManagerAdView
                adView.setAdListener(DetailAdsAdListener(adView, dataView, holder))
                Unit
            }
            // Highlight-section tap handler. Swipe-to-refresh is enabled or disabled from the
            // tapped section even during a load. Logging and the section change are skipped while
            // the home status is Loading.
            11 -> {
                val binding = arg1 as FragmentNewsHomeBinding
                val fragment = arg2 as NewsHomeFragment
                val section = p1 as NewsHomeHighlightDataView
                binding.swipeRefreshLayout.isEnabled = section.isRefreshEnabled
                if (fragment.viewModel.currentState().status is NewsHomeViewState.Status.Loading) {
                    Unit
                } else {
                    val current = fragment.viewModel.currentState().section
                    // A section counts as LATEST or TRENDING only by its slug, and only when it
                    // has no custom title. For example, slug "latest" with a custom title is
                    // classed as OTHER.
                    val fromTab = if (current.slug == "latest" && !current.hasCustomTitle()) {
                        SectionHighlightMenu.ClickTag.TabHighlight.LATEST
                    } else if (current.slug == "trending" && !current.hasCustomTitle()) {
                        SectionHighlightMenu.ClickTag.TabHighlight.TRENDING
                    } else {
                        SectionHighlightMenu.ClickTag.TabHighlight.OTHER
                    }
                    // The display name is the custom title when one exists. Otherwise it is the
                    // string resource referenced by titleRes.
                    val fromName = if (current.hasCustomTitle()) {
                        current.title
                    } else {
                        fragment.getString(current.titleRes)
                    }
                    val toTab = if (section.slug == "latest" && !section.hasCustomTitle()) {
                        SectionHighlightMenu.ClickTag.TabHighlight.LATEST
                    } else if (section.slug == "trending" && !section.hasCustomTitle()) {
                        SectionHighlightMenu.ClickTag.TabHighlight.TRENDING
                    } else {
                        SectionHighlightMenu.ClickTag.TabHighlight.OTHER
                    }
                    val toName = if (section.hasCustomTitle()) {
                        section.title
                    } else {
                        fragment.getString(section.titleRes)
                    }
                    // The from-values describe the section currently held in state and the
                    // to-values describe the tapped one. The event is logged before the
                    // ChangeSection intent is processed.
                    val tag = SectionHighlightMenu.ClickTag(fromTab, fromName, toTab, toName)
                    IDNFirebaseAnalytics.logEvent(tag)
                    fragment.viewModel.processIntent(NewsHomeIntent.ChangeSection(section))
                    Unit
                }
            }
            // Section-change reducer. It resets paging to page 1 and clears items, tag, featured
            // and trending, so the new section starts without old content.
            12 -> {
                val sections = arg1 as List<Nothing>
                val section = arg2 as NewsHomeHighlightDataView
                val state = p1 as NewsHomeViewState
                val status = NewsHomeViewState.Status.SectionChanged
                val currentHighlight = state.highlight
                // An existing highlight keeps its status and receives the captured sections list.
                // When there was no highlight, it stays null.
                val highlight = if (currentHighlight != null) {
                    HighlightViewState(currentHighlight.status, sections)
                } else {
                    null
                }
                state.copy(
                    status = status,
                    section = section,
                    page = 1,
                    items = null,
                    tag = null,
                    highlight = highlight,
                    featured = null,
                    trending = null
                )
            }
            // Success reducer. itemCount mirrors the size of the new list, so 12 items give an
            // itemCount of 12. Tag and trending are cleared, and the page is stored as given,
            // including null.
            13 -> {
                val items = arg1 as List<Nothing>
                val page = arg2 as Int?
                val state = p1 as NewsHomeViewState
                state.copy(
                    status = NewsHomeViewState.Status.Success,
                    page = page,
                    itemCount = items.size,
                    items = items,
                    tag = null,
                    trending = null
                )
            }
            // Stores the items and the tag state together without touching the status.
            14 -> {
                val items = arg1 as List<Nothing>
                val tagState = arg2 as TagViewState
                val state = p1 as NewsHomeViewState
                state.copy(items = items, tag = tagState)
            }
            // Stores the items and the trending state together without touching the status,
            // mirroring branch 14.
            15 -> {
                val items = arg1 as List<Nothing>
                val trendingState = arg2 as TrendingViewState
                (p1 as NewsHomeViewState).copy(items = items, trending = trendingState)
            }
            // News home ad setup. The ad view gets a listener holding that ad view, the captured
            // data view and the ad binding.
            16 -> {
                val dataView = arg1 as NewsAdDataView
                val binding = arg2 as ViewNewsAdBinding
                val adView = p1 as AdManagerAdView
                adView.setAdListener(NewsAdAdListener(adView, dataView, binding))
                Unit
            }
            // Share-sheet setup. The sheet's callback is a b_2 built with code 12 and the captured
            // data view and context.
            17 -> {
                val dataView = arg1 as NewsHomeDataView
                val context = arg2 as Context
                val sheet = p1 as IDNShareBottomSheet
                sheet.setCallback(b_2(12, dataView, context))
                Unit
            }
            // Related-news reducer. The copy arguments are positional, so their order must match
            // the first three parameters of the state's copy: status, data and then the
            // back-suggestion config.
            18 -> {
                val data = arg1 as List<Nothing>
                val config = arg2 as RelatedNewsViewState.BackSuggestionConfig
                val state = p1 as RelatedNewsViewState
                state.copy(RelatedNewsStatus.Success, data, config)
            }
            // Headline share. A null Uri does nothing, so onShared runs only after a share has
            // been issued. The link is stored on the helper first, then the share text is built
            // from the helper's title and the same link string.
            19 -> {
                val helper = arg1 as HeadlineShareHelper
                val onShared = arg2 as a_2
                val uri = p1 as Uri?
                if (uri != null) {
                    helper.setLink(uri.toString())
                    helper.share(helper.formatShareText(helper.title, uri.toString()))
                    onShared.invoke()
                }
                Unit
            }
            // Same flow as branch 19, using a NewsShareHelper instead of a HeadlineShareHelper.
            20 -> {
                val helper = arg1 as NewsShareHelper
                val onShared = arg2 as a_2
                val uri = p1 as Uri?
                if (uri != null) {
                    helper.setLink(uri.toString())
                    helper.share(helper.formatShareText(helper.title, uri.toString()))
                    onShared.invoke()
                }
                Unit
            }
            // Next-page reducer for gold history. The status carries only the newly loaded page,
            // while the second copy argument holds the combined list.
            21 -> {
                val histories = arg1 as List<Nothing>
                val viewModel = arg2 as GoldHistoryViewModel
                val state = p1 as GoldHistoryViewState
                // The new page is placed after the histories already held, and those are read
                // from the view model, not from p1. For example, current [a, b] plus new [c] gives
                // [a, b, c].
                state.copy(
                    GoldHistoryStateStatus.SuccessNextPage(histories),
                    viewModel.currentState().histories + histories
                )
            }
            // Error reducer for gold history. arg2 must be a Result.Error, or the cast below
            // throws.
            22 -> {
                val viewModel = arg1 as GoldHistoryViewModel
                val result = arg2 as Result<*>
                val state = p1 as GoldHistoryViewState
                val error = result as Result.Error
                val title = error.title
                val message = error.message
                // The page comes from the view model, not from p1. A null page or page 1 yields
                // Empty with the error's title and message. Any other page yields EmptyNextPage,
                // so page 3, for example, gives EmptyNextPage.
                val page = viewModel.currentState().page
                state.copy(
                    if (page != null && page != 1) {
                        GoldHistoryStateStatus.EmptyNextPage
                    } else {
                        GoldHistoryStateStatus.Empty(title, message)
                    }
                )
            }
            // Top-up snackbar setup. It sets a message, which may be null, hides the icon, and
            // gives the tooltip's title, icon and container content descriptions from three string
            // resources. It does not call show().
            23 -> {
                val message = arg1 as String?
                val fragment = arg2 as TopUpGoldFragment
                val snackBar = p1 as IDNSnackBar
                snackBar.setMessage(message)
                snackBar.hideIcon()
                val title = fragment.getString(2132018109)
                val tooltip = snackBar.tooltip
                tooltip.setTitleContentDescription(title)
                tooltip.setIconContentDescription(fragment.getString(2132018099))
                tooltip.setContainerContentDescription(fragment.getString(2132018089))
                Unit
            }
            // Top-up success reducer. arg1 must be a TopUpSuccess intent. The status carries the
            // purchase, the captured package (which may be null) and the source.
            24 -> {
                val intent = arg1 as TopUpGoldIntent
                val goldPackage = arg2 as GoldPackage?
                val state = p1 as TopUpGoldViewState
                val success = intent as TopUpGoldIntent.TopUpSuccess
                val status = TopUpGoldStateStatus.TopUpSuccess(success.purchase, goldPackage, success.source)
                val dataView = state.dataView
                val updatedDataView = if (dataView != null) {
                    // The new balance adds the purchased amount to the current balance, so a
                    // balance of 100 and a package amount of 50 give 150. Packages and
                    // announcement are carried over unchanged.
                    val balance = success.purchase.packageAmount.amount + dataView.balance
                    TopUpGoldDataView(balance, dataView.goldPackages, dataView.announcement)
                } else {
                    null
                }
                state.copy(status, updatedDataView)
            }
            // Follow-list reducer. It stores the message, which may be null, together with the
            // captured status.
            25 -> {
                val message = arg1 as String?
                val status = arg2 as FollowListViewState.Status
                val state = p1 as FollowListViewState
                state.copy(message = message, status = status)
            }
            // Profile reducer. It replaces the profile and tier sub-states in one copy.
            26 -> {
                val profile = arg1 as MyProfileViewState.ProfileViewState
                val myTier = arg2 as MyProfileViewState.MyTierViewState
                (p1 as MyProfileViewState).copy(profile = profile, myTier = myTier)
            }
            // Clear-history confirmation. p1 is only cast, and the captured bottomSheet, not p1,
            // receives the follow-up call. That call is made after the ConfirmClearHistory intent
            // is sent.
            27 -> {
                val fragment = arg1 as SettingsFragment
                val bottomSheet = arg2 as DeleteHistoryBottomSheet
                p1 as DeleteHistoryBottomSheet
                fragment.viewModel.processIntent(SettingsIntent.ConfirmClearHistory)
                bottomSheet.I()
                Unit
            }
            // Subscription snackbar. The plan name, which may be null, is formatted into a string
            // resource. Unlike the fallback branch, this one uses a 100 dp bottom margin and calls
            // show().
            28 -> {
                val fragment = arg1 as SubscriptionDetailFragment
                val planName = arg2 as String?
                val snackBar = p1 as IDNSnackBar
                snackBar.setMessage(fragment.getString(2132018995, planName))
                snackBar.setCloseVisible(true)
                snackBar.setBottomMargin(100.dpToPx())
                snackBar.show()
                Unit
            }
            else -> {
                // Every opcode not matched above lands here. The message falls back to arg2 when
                // arg1 is null. The 25 dp margin is converted to pixels, and show() is not called
                // in this branch.
                val message = arg1 as String?
                val fallbackMessage = arg2 as String?
                val snackBar = p1 as IDNSnackBar
                snackBar.setMessage(message ?: fallbackMessage)
                snackBar.setCloseVisible(true)
                snackBar.setBottomMargin(25.dpToPx())
                Unit
            }
        }
    }
}
