/*
 * Maps an integer kind to one click action, so one View.OnClickListener class can serve many
 * screens and widgets. The constructor stores a target object and the kind, and onClick casts the
 * target to the type that kind expects before acting on it. Instances share no state, and each
 * click runs exactly one branch. The caller must pair each kind with a target of the matching
 * type, because a mismatch throws ClassCastException when the view is clicked, not when the
 * listener is built.
 */
package media.idn.core.presentation.widget.live.plusHorizontal

import android.view.View
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.inmobi.media.K3
import media.idn.core.presentation.widget.profile.ProfileBottomSheetIntent
import media.idn.core.presentation.widget.profile.ProfileBottomSheetViewHandler
import media.idn.core.presentation.widget.profile.ProfileSideSheetViewHandler
import media.idn.core.presentation.widget.subscription.SubscriptionPackageListView
import media.idn.core.util.IDNEventTracker
import media.idn.explore.presentation.events.view.EventsAdapterCallback
import media.idn.explore.presentation.explore.ExploreFragment
import media.idn.inappbrowser.presentation.InAppBrowserFragment
import media.idn.live.databinding.BottomSheetLiveSchedulePickerBinding
import media.idn.live.databinding.ViewLiveRoomAudienceLandscapeComponentsBinding
import media.idn.live.presentation.categories.LiveCategoriesBottomSheet
import media.idn.live.presentation.categories.LiveCategoriesIntent
import media.idn.live.presentation.create.LiveSchedulePicker
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryFragment
import media.idn.live.presentation.creatorMenu.insight.LiveCreatorInsightFragment
import media.idn.live.presentation.loveLetter.LoveLetterDialog
import media.idn.live.presentation.loveLetter.edit.LoveLetterEditBottomSheet
import media.idn.live.presentation.loveLetter.edit.LoveLetterEditIntent
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceActionHandler
import media.idn.live.presentation.room.audience.roomComponents.hideComponents
import media.idn.live.presentation.room.audience.roomComponents.showComponents
import media.idn.live.presentation.summary.LiveSummaryLambda
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerFragment
import media.idn.onboarding.onboarding.OnboardingDialog
import media.idn.onboarding.tooltip.TooltipView
import media.idn.profile.presentation.profile.follow.FollowContainerFragment
import media.idn.profile.presentation.setting.bottomsheet.CustomerServiceBottomSheet
import media.idn.profile.presentation.usertier.UserTierDetailBenefitFragment
import media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay.TierHowToPlayBottomSheet
import media.idn.shortmovie.presentation.detail.info.synopsis.adapter.RecommendationListener
import media.idn.shortmovie.presentation.widget.banner.ShortMovieBannerView

/**
 * Click listener shared by several screens; [kind] selects the action performed on [target].
 */
class LivePlusHorizontalClickDispatcher(
    private val target: Any?,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * Form used by the schedule picker: the picker argument is not stored, only the binding is
     * kept as the target with kind 11, so clicks run the reset branch below.
     */
    constructor(picker: LiveSchedulePicker, binding: BottomSheetLiveSchedulePickerBinding) : this(binding, 11)

    override fun onClick(v: View) {
        // Kinds 6 and 7 run identical code, as do 17 and 19; any value outside 0 to 28, negatives
        // included, falls through to the last branch.
        when (kind) {
            0 -> LivePlusHorizontalView.handleClick(target as LivePlusHorizontalView)
            1 -> (target as ProfileBottomSheetViewHandler).invoke(ProfileBottomSheetIntent.ClickMuteUser)
            2 -> (target as ProfileBottomSheetViewHandler).invoke(ProfileBottomSheetIntent.ClickUserBadge)
            3 -> (target as ProfileSideSheetViewHandler).invoke(ProfileBottomSheetIntent.ClickMuteUser)
            4 -> (target as ProfileSideSheetViewHandler).invoke(ProfileBottomSheetIntent.ClickUserBadge)
            5 -> SubscriptionPackageListView.handleClick(target as SubscriptionPackageListView)
            6 -> (target as EventsAdapterCallback).invoke()
            7 -> (target as EventsAdapterCallback).invoke()
            8 -> {
                val fragment = target as ExploreFragment
                val context = fragment.requireContext()
                // The event is tracked before any routing call, so it is recorded even if
                // onSearchBarClicked or openSearch throws; requireContext throws if the fragment
                // is detached.
                IDNEventTracker(context).trackEvent(bundleOf(), "Search_Bar")
                val router = fragment.exploreRouter
                router.onSearchBarClicked()
                router.openSearch(fragment.requireContext())
            }
            9 -> (target as InAppBrowserFragment).requireActivity().finish()
            10 -> (target as LiveCategoriesBottomSheet).viewModel
                .processIntent(LiveCategoriesIntent.SaveSelectedCategory)
            11 -> {
                val binding = target as BottomSheetLiveSchedulePickerBinding
                // The picker is set to 0 and submit disabled before updateSchedule runs, so that
                // call sees the reset value rather than the previous one.
                binding.numberPicker.value = 0
                binding.submitButton.isEnabled = false
                LiveSchedulePicker.updateSchedule(binding, true)
            }
            12 -> {
                val fragment = target as LiveCreatorHistoryFragment
                // isAdded is checked first because parentFragmentManager throws when the fragment
                // is not attached; the tag lookup keeps a second tap from stacking another filter
                // sheet while one is already showing.
                if (fragment.isAdded &&
                    fragment.parentFragmentManager.findFragmentByTag("live_creator_history_filter") == null
                ) {
                    fragment.historyFilter.show(fragment.parentFragmentManager, "live_creator_history_filter")
                }
            }
            13 -> {
                val fragment = target as LiveCreatorInsightFragment
                // This uses the same tag as the history branch, so within one fragment manager an
                // open history filter also blocks this one, and the reverse.
                if (fragment.isAdded &&
                    fragment.parentFragmentManager.findFragmentByTag("live_creator_history_filter") == null
                ) {
                    fragment.historyFilter.show(fragment.parentFragmentManager, "live_creator_history_filter")
                }
            }
            14 -> (target as LoveLetterDialog).dismiss()
            15 -> (target as LoveLetterEditBottomSheet).viewModel.processIntent(LoveLetterEditIntent.ClickBack)
            16 -> {
                val binding = target as ViewLiveRoomAudienceLandscapeComponentsBinding
                // Only VISIBLE counts as shown here; a container that is GONE or INVISIBLE leads
                // to showComponents.
                if (binding.componentContainer.visibility == View.VISIBLE) {
                    hideComponents(binding)
                } else {
                    showComponents(binding)
                }
            }
            17 -> (target as LivePlusRoomAudienceActionHandler).invoke()
            18 -> (target as LottieAnimationView).visibility = View.GONE
            19 -> (target as LivePlusRoomAudienceActionHandler).invoke()
            20 -> (target as LiveSummaryLambda).invoke()
            21 -> (target as NewsDetailPreviewContainerFragment).closePreview()
            22 -> (target as OnboardingDialog).hostActivity().finish()
            23 -> (target as TooltipView.Callback).onTooltipClick()
            // If the fragment has no activity, the safe calls make the click do nothing.
            24 -> (target as FollowContainerFragment).activity?.onBackPressedDispatcher?.onBackPressed()
            25 -> {
                val fragment = target as UserTierDetailBenefitFragment
                val parentFragmentManager = fragment.parentFragmentManager
                // A new sheet is built on every click and shown through its own manager field,
                // with no tag lookup first, unlike kinds 12 and 13.
                val sheet = TierHowToPlayBottomSheet(parentFragmentManager)
                sheet.show(sheet.manager, "bottomsheet_tier_how_to_play")
            }
            // This is the only branch that accepts a null target; the click is then ignored.
            26 -> (target as RecommendationListener?)?.onClickRecommendation()
            27 -> ShortMovieBannerView.handleClick(target as ShortMovieBannerView)
            28 -> {
                val sheet = target as CustomerServiceBottomSheet
                // When a callback is set, it receives the sheet before the sheet is dismissed;
                // with no callback the sheet is only dismissed.
                sheet.callback?.invoke(sheet)
                sheet.dismiss()
            }
            else -> K3.a(target as K3, v)
        }
    }
}
