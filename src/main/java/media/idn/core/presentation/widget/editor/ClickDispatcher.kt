/*
 * Routes view clicks for many screens through one listener: the integer action picks a branch, and
 * target and argument are cast to the types that branch expects before being used. Most branches
 * just hand the argument to a stored callback. Others dispatch a view model intent, toggle a side
 * sheet, validate a schedule pick, or open a screen or bottom sheet. All three values are fixed at
 * construction, so one instance runs the same branch on every click. A target or argument of the
 * wrong type throws ClassCastException at its cast, and any action outside 0 to 28 falls to the
 * final tag-item branch.
 */
package media.idn.core.presentation.widget.editor

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.google.android.material.sidesheet.SideSheetBehavior

import java.util.Calendar
import java.util.Date

import media.idn.core.databinding.ViewTextEditorBinding
import media.idn.core.extension.navigate
import media.idn.core.extension.scanForActivity
import media.idn.core.presentation.widget.profile.NavigateBehavior
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView
import media.idn.explore.databinding.FragmentEventCommunityDetailBinding
import media.idn.explore.databinding.ViewPublisherRegularBinding
import media.idn.explore.databinding.ViewTopicRegularBinding
import media.idn.explore.presentation.eventcommunitydetail.CategoryClickHandler
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailFragment
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailAnchorDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailArticleDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRuleDataView
import media.idn.explore.presentation.exploredetail.ExploreDetailFragment
import media.idn.explore.presentation.exploredetail.ExploreDetailScreen
import media.idn.explore.presentation.exploredetail.trackExploreDetail
import media.idn.explore.presentation.publisher.PublisherDataView
import media.idn.explore.presentation.search.SubMenuDataView
import media.idn.explore.presentation.search.SubMenuDataViewV2
import media.idn.explore.presentation.topic.TopicDataView
import media.idn.live.databinding.BottomSheetLiveSchedulePickerBinding
import media.idn.live.databinding.BottomSheetStreamerEditLoveLetterBinding
import media.idn.live.databinding.FragmentLiveCreateBinding
import media.idn.live.databinding.FragmentLiveRoomAudienceBinding
import media.idn.live.databinding.FragmentLiveRoomStreamerBinding
import media.idn.live.databinding.ViewLiveRoomAudiencePortraitComponentsBinding
import media.idn.live.presentation.cameraEffects.CameraEffectBottomSheet
import media.idn.live.presentation.categories.LiveCategoryDataView
import media.idn.live.presentation.create.LiveCreateFragment
import media.idn.live.presentation.create.LiveCreateIntent
import media.idn.live.presentation.create.LiveSchedulePicker
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryDataView
import media.idn.live.presentation.home.LiveHomeDataView
import media.idn.live.presentation.loveLetter.edit.LoveLetterEditBottomSheet
import media.idn.live.presentation.loveLetter.edit.LoveLetterEditIntent
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceFragment
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceActionDispatcher
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewState
import media.idn.live.presentation.summary.view.SummaryProviderFunction0
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.topGifter.streamer.Streamer3TopGifterView
import media.idn.live.presentation.widget.ExploreButtonView
import media.idn.live.presentation.widget.settings.LiveSettingsAdapter
import media.idn.news.databinding.ViewNewsDetailAuthorBinding
import media.idn.news.presentation.detail.NewsDetailFragment
import media.idn.news.presentation.detail.NewsDetailIntent
import media.idn.news.presentation.detail.view.content.DetailAuthorDataView
import media.idn.news.presentation.detail.view.content.DetailTitleDataView
import media.idn.news.presentation.home.view.NewsHomeHighlightDataView
import media.idn.news.presentation.home.view.NewsHomeTagSectionDataView

/**
 * Target and argument are typed Any?, so nothing checks them until a click arrives; a mismatched
 * pair only fails when the view is tapped.
 */
class ClickDispatcher(
    val action: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The editor text is handed to the callback before dismissing; with no result
                // callback set, the text is dropped but the dialog still closes.
                target as IDNTextEditor.TextEditorDialog
                argument as ViewTextEditorBinding
                // Result
                target.resultCallback?.invoke(argument.editText.text.toString())
                // Close
                target.dismiss()
            }

            1 -> {
                // Forwarding branches like this one pass the argument unchanged to the stored
                // function and read or change no other state.
                target as ((SubscriptionPackageDataView) -> Unit)
                target(argument as SubscriptionPackageDataView)
            }

            2 -> {
                target as CategoryClickHandler
                argument as EventCommunityDetailRuleDataView
                target(argument)
            }
            3 -> {
                target as EventCommunityDetailFragment
                argument as FragmentEventCommunityDetailBinding
                // Passing the negation of the current flag makes each click flip the section
                // between expanded and collapsed.
                target.setExpanded(argument, !target.isExpanded)
            }

            4 -> {
                target as ((EventCommunityDetailAnchorDataView) -> Unit)
                target(argument as EventCommunityDetailAnchorDataView)
            }
            5 -> {
                target as ((EventCommunityDetailArticleDataView) -> Unit)
                target(argument as EventCommunityDetailArticleDataView)
            }
            6 -> {
                target as ((String, EventCommunityDetailArticleDataView) -> Unit)
                argument as EventCommunityDetailArticleDataView
                // The article's id is sent as its own parameter ahead of the whole article, so the
                // receiver gets both.
                target(argument.id, argument)
            }

            7 -> {
                target as ViewPublisherRegularBinding
                argument as PublisherDataView
                // If no AppCompatActivity is found from the view's context, the click does
                // nothing: no navigation and no tracking event.
                target.root.context.scanForActivity<AppCompatActivity>()?.let { activity ->
                    val arguments = ExploreDetailFragment.createArguments(
                        ExploreDetailScreen.PUBLISHER,
                        argument.id
                    )
                    ExploreDetailFragment().apply {
                        this.arguments = arguments
                    }.also { fragment ->
                        activity.navigate(fragment, "DETAIL_PUBLISHER")
                        // Tracking runs only after navigate has been called, and only on the path
                        // where an activity was found.
                        target.root.context.trackExploreDetail(
                            "Detail_Media",
                            argument.name,
                            "detailmediaSource",
                            "mediaPublisher",
                        )
                    }
                }
            }
            8 -> {
                target as ((SubMenuDataViewV2) -> Unit)
                argument as SubMenuDataViewV2
                target(argument)
            }
            9 -> {
                target as ((SubMenuDataView) -> Unit)
                argument as SubMenuDataView
                target(argument)
            }
            10 -> {
                target as ViewTopicRegularBinding
                argument as TopicDataView
                // Same flow as the publisher branch, but opens the category screen for the topic
                // id, with its own navigation tag and tracking names.
                target.root.context.scanForActivity<AppCompatActivity>()?.let { activity ->
                    val arguments = ExploreDetailFragment.createArguments(
                        ExploreDetailScreen.CATEGORY,
                        argument.id
                    )
                    ExploreDetailFragment().apply {
                        this.arguments = arguments
                    }.also { fragment ->
                        activity.navigate(fragment, "DETAIL_CATEGORY")
                        target.root.context.trackExploreDetail(
                            "Detail_Topic",
                            argument.name,
                            "detailtopicSource",
                            "topicName",
                        )
                    }
                }
            }
            11 -> {
                target as ((LiveCategoryDataView) -> Unit)
                target(argument as LiveCategoryDataView)
            }
            12 -> {
                target as LiveCreateFragment
                argument as FragmentLiveCreateBinding
                // The title is read from the layout binding and the category from the fragment at
                // click time, so the intent carries whatever is on screen at that moment.
                target.vm.dispatch(
                    LiveCreateIntent.OnCreateLiveButtonClicked(
                        LiveCreateFragment.getTitle(argument),
                        target.getSelectedCategory(),
                    )
                )
            }
            13 -> {
                target as LiveSchedulePicker
                argument as BottomSheetLiveSchedulePickerBinding
                // Set current value
                target.selectedDayIndex = argument.hourPicker.value
                target.selectedHour = argument.minutePicker.value
                target.selectedMinute = argument.periodPicker.value
                // Cache values
                val dayIndex: Int = argument.hourPicker.value
                val hourIndex: Int = argument.minutePicker.value
                val minuteIndex: Int = argument.periodPicker.value
                // Picker values are positions that are mapped through the dates, hours and minutes
                // lists; a value outside a list's range throws here.
                val selectedDate: Date = target.dates[dayIndex]
                val selectedHour: Int = target.hours[hourIndex]
                val selectedMinute: Int = target.minutes[minuteIndex]
                // Create selected calendar
                val selectedCalendar = Calendar.getInstance().apply {
                    // Starting from the chosen day's Date keeps its calendar date, then hour and
                    // minute are overwritten; seconds and milliseconds keep whatever that Date
                    // held.
                    time = selectedDate
                    set(Calendar.HOUR_OF_DAY, selectedHour)
                    set(Calendar.MINUTE, selectedMinute)
                }
                // Get selected date label
                val selectedButtonValue: String? = argument.hourPicker.displayedValues[argument.hourPicker.value]
                // Get instant calendar
                val instantCalendar = Calendar.getInstance()

                // Day position 0 counts as now and skips the lead-time check entirely.
                val isNow = argument.hourPicker.value == 0
                // For example, with minTimeMillis at 900000 (15 minutes) and a pick 10 minutes
                // ahead, the difference is 600000, below the minimum, so isTooEarly is true.
                val isTooEarly = selectedCalendar.timeInMillis - instantCalendar.timeInMillis <
                        target.minTimeMillis
                // Invalidate
                val invalid = !isNow && isTooEarly
                // An invalid pick only reveals the error view and leaves the sheet open for
                // another try; a valid pick reports the date, label and now flag, then closes the
                // sheet.
                if (invalid) {
                    argument.tvError.visibility = View.VISIBLE
                } else {
                    target.onPicked.invoke(
                        selectedCalendar.time,
                        selectedButtonValue!!,
                        isNow,
                    )
                    target.dismiss()
                }
            }
            14 -> {
                target as ((LiveCreatorHistoryDataView) -> Unit)
                target(argument as LiveCreatorHistoryDataView)
            }
            15 -> {
                target as ((LiveHomeDataView.Category) -> Unit)
                target(argument as LiveHomeDataView.Category)
            }
            16 -> {
                target as LoveLetterEditBottomSheet
                (argument as BottomSheetStreamerEditLoveLetterBinding)
                // Save goes through the view model with the current editor text; this branch does
                // not dismiss the sheet itself.
                target.viewModel.dispatch(
                    LoveLetterEditIntent.ClickSave(
                        argument.editText.text.toString()
                    )
                )
            }
            17 -> {
                target as FragmentLiveRoomAudienceBinding
                argument as LivePlusRoomAudienceFragment
                // The expand callback is reassigned on every click before the toggle; when
                // invoked, it shows the toolbar and the anchor overlay and flags the notification
                // view for repositioning.
                target.landscapeChatView.expandCallback = {
                    target.autoHideToolbar.show()
                    target.anchorView.showOverlay()
                    target.notificationView2.correctPosition = true
                }
                // With no side sheet behavior the toggle is skipped; otherwise an expanded sheet
                // is hidden, and any other state expands it.
                target.landscapeChatView.sideSheetBehavior?.let { behavior ->
                    if (behavior.state == SideSheetBehavior.STATE_EXPANDED) {
                        behavior.state = SideSheetBehavior.STATE_HIDDEN
                    } else {
                        behavior.state = SideSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            18 -> {
                target as FragmentLiveRoomAudienceBinding
                argument as LiveRoomAudienceFragment
                // Same toggle as the branch above, but the expand callback is a
                // LiveRoomAudienceActionDispatcher built from this binding and fragment.
                target.landscapeChatView.expandCallback = LiveRoomAudienceActionDispatcher(target, argument)
                target.landscapeChatView.sideSheetBehavior?.let { behavior ->
                    if (behavior.state == SideSheetBehavior.STATE_EXPANDED) {
                        behavior.state = SideSheetBehavior.STATE_HIDDEN
                    } else {
                        behavior.state = SideSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            19 -> {
                target as (() -> Unit)
                argument as ViewLiveRoomAudiencePortraitComponentsBinding
                // The callback runs first; afterwards the swipe hint is hidden only if it is
                // currently visible.
                target()
                if (argument.swipeSuggestionView.visibility == View.VISIBLE) {
                    argument.swipeSuggestionView.hide()
                }
            }
            20 -> {
                target as LiveRoomStreamerFragment
                argument as FragmentLiveRoomStreamerBinding
                // Set instant room component visibility
                LiveRoomStreamerFragment.setRoomComponentsVisible(argument, true)
                argument.rvChatStreamer.visibility = View.GONE
                argument.roomUserActivityView.visibility = View.GONE
                // Instantiate and show modal
                val state = target.vm.state.value as LiveRoomStreamerViewState?
                CameraEffectBottomSheet(
                    state?.selectedCameraEffect,
                    target.cameraEffectListener,
                ).also { modal ->
                    val fm = target.childFragmentManager
                    // The tag lookup keeps repeated clicks from stacking a second camera effect
                    // sheet; the new instance is simply not shown when one is found.
                    if (fm.findFragmentByTag("camera_effect_bottom_sheet") == null) {
                        modal.show(fm, "camera_effect_bottom_sheet")
                    }
                }
            }
            21 -> {
                target as Streamer3TopGifterView
                // A null gifter or an unset listener makes the click a no-op.
                argument as TopGifterDataView.Gifter?
                target.listener?.let listener@{ listener ->
                    if (argument == null) return@listener
                    listener.onGifterClicked(argument)
                }
            }
            22 -> {
                target as ExploreButtonView
                argument as ((ExploreButtonView.DataView) -> Unit)
                // Nothing is invoked until the view has a dataView set.
                target.dataView?.let { data ->
                    argument(data)
                }
            }
            23 -> {
                target as LiveRoomSettingDataView.Default
                argument as LiveSettingsAdapter
                // Callback
                if (target.isEnabled) {
                    // Disabled settings ignore clicks; enabled ones pass the item itself to the
                    // adapter's click callback.
                    argument.onItemClicked.invoke(target)
                }
            }
            24 -> {
                target as NewsDetailFragment
                argument as String
                // The argument is the string captured when the listener was built, not a value
                // read from the view.
                target.vm.dispatch(NewsDetailIntent.PublisherClicked(argument))
            }
            25 -> {
                target as DetailAuthorDataView
                argument as ViewNewsDetailAuthorBinding
                // Open profile modal
                target.userId.takeIf { it.isNotEmpty() }?.let {
                    // An empty userId skips the profile sheet, and so does failing to find a
                    // FragmentActivity.
                    argument.root.context.scanForActivity<FragmentActivity>()
                        ?.let { activity: FragmentActivity ->
                            val fm = activity.supportFragmentManager
                            // The sheet uses stacked navigation and passes the userId as the tag
                            // for any fragment it navigates to; it is shown on the activity's
                            // fragment manager under a fixed tag.
                            ProfileBottomSheet.Builder(target.userId)
                                .setNavigateBehavior(NavigateBehavior.STACKED)
                                .onItemClick { fragment ->
                                    activity.navigate(fragment, target.userId)
                                }
                                .onDismiss(SummaryProviderFunction0(fm, 6))
                                .build()
                                .show(fm, "profile_bottom_sheet")
                        }
                }
            }

            26 -> {
                target as ((String, Any?) -> Unit)
                argument as DetailAuthorDataView
                // Sends the author's userId along with the news detail; the next branch has the
                // same shape but sends the title instead.
                target(argument.userId, argument.newsDetail)
            }
            27 -> {
                target as ((String, Any?) -> Unit)
                argument as DetailTitleDataView
                target(argument.title, argument.newsDetail)
            }

            28 -> {
                target as ((NewsHomeHighlightDataView) -> Unit)
                argument as NewsHomeHighlightDataView
                target(argument)
            }
            else -> {
                // Every action not matched above, including negative values, lands here.
                target as ((NewsHomeTagSectionDataView.Item) -> Unit)
                argument as NewsHomeTagSectionDataView.Item
                target(argument)
            }
        }
    }
}
