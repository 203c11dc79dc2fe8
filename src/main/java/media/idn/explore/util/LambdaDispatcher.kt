/*
 * Implements one Function1 that stands in for many callbacks across the explore, in-app browser
 * and live modules. The constructor fixes an opId and two captured values, target and extra, and
 * invoke casts those and its single argument to the types that the chosen branch expects. The
 * branches fall into three groups: UI handlers that touch a binding or fragment and return Unit,
 * state reducers that take the current view state and return a new one, and purchase-error
 * handlers that turn an IDNRevenueCat error into view-model intents. Every value arrives as Any?,
 * so each caller must pair an opId with matching target, extra and input types, or a cast throws
 * ClassCastException at call time.
 */
package media.idn.explore.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.datastore.core.h
import androidx.room.a_2
import com.google.gson.JsonObject
import kotlinx.coroutines.channels.b_2
import kotlin.jvm.internal.Ref
import media.idn.core.base.IDataView
import media.idn.core.extension.formatMessage
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.SlowInternetBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.domain.model.Result
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveGlobalMutedEvent
import media.idn.domain.model.live.LiveRoomViewerEvent
import media.idn.domain.model.live.LiveStreamQuality
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.domain.model.virtualGift.GiftList
import media.idn.explore.databinding.StorySearchQuizShareBinding
import media.idn.explore.presentation.topic.TopicCallbackDispatcher
import media.idn.inappbrowser.databinding.FragmentInappBrowserBinding
import media.idn.inappbrowser.presentation.InAppBrowserFragment
import media.idn.live.databinding.FragmentLiveCreatorHistoryBinding
import media.idn.live.databinding.FragmentLiveCreatorInsightBinding
import media.idn.live.databinding.FragmentLiveRoomAudienceBinding
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.LivePurchaseSource
import media.idn.live.presentation.cameraEffects.CameraEffectViewState
import media.idn.live.presentation.categories.LiveCategoriesViewState
import media.idn.live.presentation.categories.LiveCategoryDataView
import media.idn.live.presentation.create.LiveCreateFragment
import media.idn.live.presentation.create.LiveCreateIntent
import media.idn.live.presentation.create.LiveCreateViewState
import media.idn.live.presentation.creatorMenu.filter.HistoryFilterDataView
import media.idn.live.presentation.creatorMenu.filter.showFilterView
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryAdapter
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryDataView
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryFragment
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryIntent
import media.idn.live.presentation.creatorMenu.insight.LiveCreatorInsightDataView
import media.idn.live.presentation.creatorMenu.insight.LiveCreatorInsightFragment
import media.idn.live.presentation.creatorMenu.insight.LiveCreatorInsightIntent
import media.idn.live.presentation.creatorMenu.insight.LiveCreatorInsightViewModel
import media.idn.live.presentation.creatorMenu.insight.LiveCreatorInsightViewState
import media.idn.live.presentation.gift.GiftsBottomSheet
import media.idn.live.presentation.gift.GiftsDataView
import media.idn.live.presentation.gift.GiftsSideSheet
import media.idn.live.presentation.gift.GiftsViewState
import media.idn.live.presentation.home.LiveHomeDataView
import media.idn.live.presentation.home.LiveHomeViewState
import media.idn.live.presentation.plus.audience.LivePlusAudienceDispatchFunction1
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceFragment
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceViewModel
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceViewState
import media.idn.live.presentation.plus.transaction.SheetClickListener
import media.idn.live.presentation.profile.LiveProfileDataView
import media.idn.live.presentation.profile.LiveProfileStateStatus
import media.idn.live.presentation.profile.LiveProfileViewModel
import media.idn.live.presentation.profile.LiveProfileViewState
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import media.idn.live.presentation.room.audience.roomComponents.setPortraitVisibility
import media.idn.payment.revenuecat.IDNRevenueCat

// Shared Function1 body for several lambdas; opId selects the one to run.
class LambdaDispatcher(
  val opId: Int,
  val target: Any?,
  val extra: Any?,
) : Function1<Any?, Any?> {
  /**
   * Dispatch is a single when over opId. Any value outside 0 to 28 falls into the else branch, so
   * an unknown id runs the LiveRoomAudienceFragment purchase-error handler instead of failing.
   * Each branch returns either kotlin.Unit or a new state object, so a caller that uses this as a
   * reducer must pick a reducer branch.
   */
  override fun invoke(input: Any?): Any? {
    return when (opId) {
      0 -> { // SearchQuizShareHelper: shared image uri ready
        val helper = target as SearchQuizShareHelper
        val onDone = extra as a_2
        // A null uri returns Unit before anything else runs, so the share context and text stay as
        // they were and onDone is not called.
        val uri = input as Uri? ?: return kotlin.Unit
        helper.updateShareContext(uri.toString())
        // The quiz text is the description, an empty line, then the uri string; for description
        // "Q" it becomes "Q", a blank line, and the uri.
        helper.updateQuizText("${helper.quizData.description}\n\n$uri")
        // onDone runs only after both updates, so whatever it triggers sees the final share
        // context and text.
        onDone()
        kotlin.Unit
      }
      1 -> { // SearchQuizShareHelper: image loaded into the share view
        val callback = target as h
        val binding = extra as StorySearchQuizShareBinding
        (input as Drawable?)?.let { binding.imageView.setImageDrawable(it) }
        // The callback gets the root view even when the drawable is null, in which case the image
        // view keeps what it already showed.
        callback(binding.root)
        kotlin.Unit
      }
      2 -> { // InAppBrowserFragment: page load progress
        val fragment = target as InAppBrowserFragment
        val binding = extra as FragmentInappBrowserBinding
        val newProgress = input as Int
        val loadingBar = binding.loadingBar
        val shareButton = binding.shareAction
        // The bar is made visible on every update before completion is checked, so a new load that
        // follows a finished one shows the bar again.
        loadingBar.visibility = View.VISIBLE
        loadingBar.progress = newProgress
        // Progress 100 counts as loaded, so the bar goes away and the share button appears. Any
        // other value, such as 40, keeps the share button gone while the bar shows the number.
        if (newProgress == 100) {
          loadingBar.visibility = View.GONE
          shareButton.visibility = View.VISIBLE
        } else {
          shareButton.visibility = View.GONE
        }
        kotlin.Unit
      }
      3 -> { // Camera effect state with the selected index
        val effects = target as ArrayList<Any?>
        val selectedIndex = extra as Ref.IntRef
        val state = input as CameraEffectViewState
        // The result is built only from the captured list and the IntRef's element at call time,
        // so any index written to the IntRef before this runs is the one stored.
        CameraEffectViewState(effects, selectedIndex.element)
      }
      4 -> { // Live categories state, idle with the selected category
        val categories = target as ArrayList<Any?>
        val selected = extra as LiveCategoryDataView?
        val state = input as LiveCategoriesViewState
        // A null selected category gives a null slug, and the status is reset to Idle in every
        // case.
        LiveCategoriesViewState(categories, selected?.slug, LiveCategoriesViewState.Status.Idle)
      }
      5 -> { // LiveCreateFragment: slow internet sheet action
        val fragment = target as LiveCreateFragment
        val sheet = extra as SlowInternetBottomSheet
        input as SlowInternetBottomSheet
        // The quadenex dialog is requested only when the last stream failed with a known slug. The
        // sheet's I() is called in both cases.
        if ((fragment.viewModel.state as LiveCreateViewState).lastErrorStreamSlug != null) {
          fragment.viewModel.handleIntent(LiveCreateIntent.ShowQuadenexDialog)
        }
        sheet.I()
        kotlin.Unit
      }
      6 -> { // LiveCreatorHistoryAdapter: item click
        val adapter = target as LiveCreatorHistoryAdapter
        val prevItem = extra as LiveCreatorHistoryDataView
        input as LiveCreatorHistoryDataView
        adapter.onItemClick.invoke(prevItem)
        kotlin.Unit
      }
      7 -> { // LiveCreatorHistoryFragment: filter option selected (history)
        val fragment = target as LiveCreatorHistoryFragment
        val binding = extra as FragmentLiveCreatorHistoryBinding
        val selected = input as HistoryFilterDataView
        // The filter change goes to the view model before the filter view opens, so the view model
        // already holds the new selection.
        fragment.viewModel.handleIntent(LiveCreatorHistoryIntent.ChangeFilterData(selected))
        // context is null once the fragment is detached; then no filter view is shown, although
        // the intent above has already been sent. The listener is a TopicCallbackDispatcher built
        // with the binding and 10.
        fragment.context?.showFilterView(
          selected.options,
          TopicCallbackDispatcher(binding, 10),
        )
        kotlin.Unit
      }
      8 -> { // LiveCreatorInsightFragment: filter option selected (insight)
        val fragment = target as LiveCreatorInsightFragment
        val binding = extra as FragmentLiveCreatorInsightBinding
        val selected = input as HistoryFilterDataView
        val vm = fragment.viewModelLazy.value as LiveCreatorInsightViewModel
        // The view model is taken from the fragment's lazy, and its value is cast; the insight
        // request carries the chosen filter.
        vm.handleIntent(LiveCreatorInsightIntent.GetInsightData(selected))
        // As in branch 7, a detached fragment skips the filter view; here the listener is built
        // with 11.
        fragment.context?.showFilterView(
          selected.options,
          TopicCallbackDispatcher(binding, 11),
        )
        kotlin.Unit
      }
      9 -> { // LiveCreatorInsightViewModel: insight data loaded
        val data = target as Ref.ObjectRef<Any?>
        val selected = extra as HistoryFilterDataView
        input as LiveCreatorInsightViewState
        // Status becomes GetInsightDataSuccess. data.element is read when this runs, so the value
        // assigned to the ObjectRef before the state update is what lands in the state, and it may
        // be null.
        LiveCreatorInsightViewState(
          LiveCreatorInsightViewState.Status.GetInsightDataSuccess,
          data.element as LiveCreatorInsightDataView?,
          selected,
        )
      }
      10 -> {
        // Gift errors in the bottom sheet are handed to its handleGiftError with the sheet, the
        // gift and the thrown error.
        GiftsBottomSheet.handleGiftError(
          target as GiftsBottomSheet,
          extra as GiftsDataView.Gift,
          input as Throwable,
        )
        kotlin.Unit
      }
      11 -> {
        // Same as branch 10, for the side sheet.
        GiftsSideSheet.handleGiftError(
          target as GiftsSideSheet,
          extra as GiftsDataView.Gift,
          input as Throwable,
        )
        kotlin.Unit
      }
      12 -> { // Gifts loaded: list and lowest price, idle
        val result = target as Result
        val tiers = extra as ArrayList<Any?>
        val state = input as GiftsViewState
        // The result is cast to Result.Success without a check, so this branch must only run after
        // a successful gift fetch; any other Result subtype throws ClassCastException.
        val lowest = ((result as Result.Success<*>).data as GiftList).lowestPrice
        // selectedGift is cleared and selectedPrice starts at the list's lowest price, so a reload
        // begins with no gift chosen.
        state.copy(
          tiers = tiers,
          selectedPrice = lowest,
          selectedGift = null,
          status = GiftsViewState.Status.Idle,
        )
      }
      13 -> { // Gifts state: announcement and badge tier
        // The same announcement fills both announcement and currentAnnouncement, and the badge
        // tier becomes the account badge.
        val announcement = target as GiftsDataView.Announcement
        val badge = extra as GiftsDataView.Badge.Tier
        (input as GiftsViewState).copy(
          announcement = announcement,
          currentAnnouncement = announcement,
          accountBadge = badge,
        )
      }
      14 -> { // LiveHomeViewModel: categories loaded
        // Whatever the local names say, target is stored as selectedCategory and extra as
        // liveCategories.
        val categories = target as LiveHomeDataView.Category
        val selected = extra as List<Any?>
        val state = input as LiveHomeViewState
        state.copy(
          status = LiveHomeViewState.Status.CategoriesSuccess,
          selectedCategory = categories,
          liveCategories = selected,
        )
      }
      15 -> { // LiveHomeViewModel: selected category
        val status = target as LiveHomeViewState.Status
        val selected = extra as LiveHomeDataView.Category
        val state = input as LiveHomeViewState
        // Only status and selectedCategory change; every other field keeps its value.
        state.copy(status = status, selectedCategory = selected)
      }
      16 -> { // LiveHomeViewModel: live rooms
        val status = target as LiveHomeViewState.Status
        val refreshed = extra as ArrayList<Any?>
        val state = input as LiveHomeViewState
        // Each item is cast to IDataView and copied into a new ArrayList, so the state holds its
        // own list. A non-IDataView item throws ClassCastException.
        val mapped = ArrayList(refreshed.map { it as IDataView })
        state.copy(status = status, liveRooms = mapped)
      }
      17 -> {
        val binding = target as FragmentLiveRoomAudienceBinding
        val fragment = extra as LivePlusRoomAudienceFragment
        val hide = input as Boolean
        // The flag goes to setPortraitVisibility as given. When it is true, ongoing gifts are also
        // finished; this step is skipped if giftingManager is null.
        binding.portraitContainer.setPortraitVisibility(hide)
        if (hide) {
          fragment.giftingManager?.finishOngoingGifts()
        }
        kotlin.Unit
      }
      18 -> {
        val shareContext = target as LivePlusRoomAudienceFragment
        val context = extra as Context
        val sheet = input as IDNShareBottomSheet
        // The channel callback is replaced by a b_2 built from 3, the fragment and the context. It
        // is set on each invoke, so any earlier handler is overwritten.
        sheet.onChannelSelected = b_2(3, shareContext, context)
        kotlin.Unit
      }
      19 -> { // Live+ RevenueCat purchase error
        val fragment = target as LivePlusRoomAudienceFragment
        val transaction = extra as PaymentTransaction
        // PaymentPending sends nothing. UserCancelled and Others both close the in-app purchase
        // first, with source SUGGESTION, and then send a cancel or a rejection for the same
        // transaction.
        when (val result = input as IDNRevenueCat.Error) {
          IDNRevenueCat.Error.PaymentPending -> Unit
          IDNRevenueCat.Error.UserCancelled -> {
            fragment.viewModel.handleIntent(
              BaseLiveRoomAudienceIntent.CloseInAppPurchase(transaction, LivePurchaseSource.SUGGESTION),
            )
            fragment.viewModel.handleIntent(BaseLiveRoomAudienceIntent.CancelPayment(transaction))
          }
          is IDNRevenueCat.Error.Others -> {
            fragment.viewModel.handleIntent(
              BaseLiveRoomAudienceIntent.CloseInAppPurchase(transaction, LivePurchaseSource.SUGGESTION),
            )
            // The rejection reason is the error's message, or its toString() when the message is
            // null.
            fragment.viewModel.handleIntent(
              BaseLiveRoomAudienceIntent.RejectedPayment(transaction, result.message ?: result.toString()),
            )
          }
        }
        kotlin.Unit
      }
      20 -> { // LivePlusRoomAudienceViewModel: total viewers realtime event -> copy(room.totalViewers)
        val currentRoom = target as LivePlusRoomAudienceViewModel
        val event = extra as ILiveEvent
        val state = input as LivePlusRoomAudienceViewState
        // Only totalViewers changes. The room is read from the view model's current state, and a
        // null room stays null. The event must be a LiveRoomViewerEvent, or the cast throws.
        state.copy(
          room = currentRoom.state.room?.copy(totalViewers = (event as LiveRoomViewerEvent).totalViewers),
        )
      }
      21 -> { // LivePlusRoomAudienceViewModel: apply configs to the state
        val currentRoom = target as LivePlusRoomAudienceViewModel
        val items = extra as List<Any?>
        val state = input as LivePlusRoomAudienceViewState
        // Each config is read from a lazy on the view model and cast to its field type.
        // streamResolution is read from the config JSON at audience then video_resolution_max, and
        // it stays null if the config, the object, the key or its string is missing. Otherwise
        // LiveStreamQuality.byValue maps the string.
        state.copy(
          featuredIframes = currentRoom.giftLazy.value as List<Any>?,
          chatConfig = currentRoom.streamerTierLazy.value as LiveRoomAudienceDataView.ChatConfig?,
          exploreConfig = currentRoom.roomSettingsLazy.value as LiveRoomAudienceDataView.ExploreConfig?,
          giftingConfig = currentRoom.userTierLazy.value as LiveRoomAudienceDataView.GiftingConfig?,
          heartBeatConfig = currentRoom.chatRoomLazy.value as LiveRoomAudienceDataView.HeartBeat?,
          userId = currentRoom.accountLazy.value as Long?,
          streamResolution = (currentRoom.interactors.configHolder.configFlow.value as JsonObject?)
            ?.getAsJsonObject("audience")?.get("video_resolution_max")?.asString
            ?.let { LiveStreamQuality.byValue(it) },
          topGifterConfig = currentRoom.settingsLazy.value as LiveRoomAudienceDataView.TopGifterConfig?,
          items = items,
        )
      }
      22 -> { // Live+ global muted event, handled when it is not for this room
        val room = target as LivePlusRoomAudienceViewModel
        val event = extra as LiveRoomAudienceDataView.Room
        // Any event other than LiveGlobalMutedEvent returns Unit and changes nothing.
        val muted = (input as ILiveEvent) as? LiveGlobalMutedEvent ?: return kotlin.Unit
        // An event whose roomId equals this room's identifier is skipped entirely.
        if (event.roomIdentifier != muted.roomId) {
          // The state is updated only when the muted user's uuid passes AccountWrapper.isValid.
          // The message effect below is sent only to the muted account.
          muted.user?.uuid?.takeIf(AccountWrapper::isValid)?.let {
            // The state change is made by a LivePlusAudienceDispatchFunction1 built with the event
            // and 5.
            room.setState(LivePlusAudienceDispatchFunction1(muted, 5))
          }
          // A null message sends no effect. A null user or uuid counts as not the current account,
          // so it sends none either.
          muted.message?.takeIf { muted.user?.uuid?.let(AccountWrapper::isCurrentAccount) == true }?.let {
            room.sendEffect(
              BaseLiveRoomAudienceEffect.ShowMutedInformationBottomSheet(
                it.title,
                it.message.formatMessage(),
              ),
            )
          }
        }
        kotlin.Unit
      }
      23 -> { // LivePlusTransactionFragment: single button setup
        // Whatever the local names say, target is the button text and extra is the sheet given to
        // SheetClickListener with 1.
        val sheet = target as String
        val negativeButton = extra as IDNBottomSheet
        (input as IDNBottomSheet.SingleButtonBuilder).setButton(
          buttonText = sheet,
          onClick = SheetClickListener(negativeButton, 1),
        )
        kotlin.Unit
      }
      24 -> { // LiveProfileViewModel: scheduled rooms
        val profile = target as LiveProfileViewModel
        val scheduledRooms = extra as ArrayList<Any?>
        val state = input as LiveProfileViewState
        // ScheduledLiveRooms is set when new items arrived or the view model's current state
        // already has one. For example, an empty list with a prior null gives null, while an empty
        // list with a prior value gives an empty ScheduledLiveRooms. The status is always reset to
        // Idle.
        state.copy(
          status = LiveProfileStateStatus.Idle,
          scheduledLiveRooms = if (scheduledRooms.isNotEmpty() || profile.state.scheduledLiveRooms != null) {
            LiveProfileDataView.ScheduledLiveRooms(scheduledRooms)
          } else {
            null
          },
        )
      }
      25 -> { // LiveProfileViewModel: live rooms loaded
        val liveRooms = target as LiveProfileViewState
        val scheduledRooms = extra as LiveProfileViewState
        val state = input as LiveProfileViewState
        // liveRooms and scheduledLiveRooms come from two captured states, and every other field
        // comes from the input. The status becomes Success.
        state.copy(
          status = LiveProfileStateStatus.Success,
          liveRooms = liveRooms.liveRooms,
          scheduledLiveRooms = scheduledRooms.scheduledLiveRooms,
        )
      }
      26 -> {
        val status = target as LiveProfileStateStatus
        val liveRooms = extra as List<Any?>
        val state = input as LiveProfileViewState
        // Both status and liveRooms are replaced with the captured values; the other fields are
        // kept.
        state.copy(status = status, liveRooms = liveRooms)
      }
      27 -> {
        val binding = target as FragmentLiveRoomAudienceBinding
        val fragment = extra as LiveRoomAudienceFragment
        val hide = input as Boolean
        // Same as branch 17, for LiveRoomAudienceFragment: a true flag also finishes ongoing gifts
        // when a giftingManager exists.
        binding.portraitContainer.setPortraitVisibility(hide)
        if (hide) {
          fragment.giftingManager?.finishOngoingGifts()
        }
        kotlin.Unit
      }
      28 -> {
        val shareContext = target as LiveRoomAudienceFragment
        val context = extra as Context
        val sheet = input as IDNShareBottomSheet
        // Same as branch 18, but the b_2 is built with 5 for this fragment.
        sheet.onChannelSelected = b_2(5, shareContext, context)
        kotlin.Unit
      }
      else -> {
        // This branch is reached for opId 29 and for every id not listed above. It repeats branch
        // 19 against LiveRoomAudienceFragment.
        val fragment = target as LiveRoomAudienceFragment
        val transaction = extra as PaymentTransaction
        when (val result = input as IDNRevenueCat.Error) {
          // A pending payment sends no intent, so the purchase stays open.
          IDNRevenueCat.Error.PaymentPending -> Unit
          IDNRevenueCat.Error.UserCancelled -> {
            // A cancel closes the purchase first and then cancels the payment; the order matches
            // branch 19.
            fragment.viewModel.handleIntent(
              BaseLiveRoomAudienceIntent.CloseInAppPurchase(transaction, LivePurchaseSource.SUGGESTION),
            )
            fragment.viewModel.handleIntent(BaseLiveRoomAudienceIntent.CancelPayment(transaction))
          }
          is IDNRevenueCat.Error.Others -> {
            fragment.viewModel.handleIntent(
              BaseLiveRoomAudienceIntent.CloseInAppPurchase(transaction, LivePurchaseSource.SUGGESTION),
            )
            // As in branch 19, the message falls back to toString() when it is null.
            fragment.viewModel.handleIntent(
              BaseLiveRoomAudienceIntent.RejectedPayment(transaction, result.message ?: result.toString()),
            )
          }
        }
        kotlin.Unit
      }
    }
  }
}
