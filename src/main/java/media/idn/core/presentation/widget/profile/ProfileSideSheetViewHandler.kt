/*
 * Drives the profile side sheet from one callable class whose caseIndex picks the job. Index 0
 * renders a ProfileBottomSheetViewState into the side-sheet binding, 1 reacts to a
 * ProfileBottomSheetEffect, 2 forwards the tier-label intent and calls onClickBadge, and any other
 * index forwards the mute intent. Case 0 creates new instances with indices 3 and 2 for the mute
 * and badge clicks, so every path goes through the same sheet, view model and callbacks. Input is
 * cast unchecked, so each index must receive the matching type or a ClassCastException is thrown.
 */
package media.idn.core.presentation.widget.profile

import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import media.idn.core.databinding.SidesheetProfileBinding
import media.idn.core.databinding.ViewSidesheetProfileBasicInformationBinding
import media.idn.core.extension.number.formatPrettyNumber
import media.idn.core.extension.showToast
import media.idn.core.presentation.widget.IDNFramedAvatarView
import media.idn.navigation.IMainRouter
import media.idn.navigation.IProfileRouter
import media.idn.navigation.MainTab
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles the profile side sheet's view state, effects and intents, chosen by case index.
 */
class ProfileSideSheetViewHandler(
    val sheet: ProfileSideSheet,
    val caseIndex: Int
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        return when (caseIndex) {
            0 -> { // OnViewStateChange
                val state = input as ProfileBottomSheetViewState
                val binding: SidesheetProfileBinding = sheet.binding
                val avatarView: IDNFramedAvatarView = binding.avatarView
                val bottomLayout: ViewSidesheetProfileBasicInformationBinding = binding.userView

                val basicInfo = state.basicInfoViewState
                val followCount = state.followCountViewState

                if (basicInfo != null) {
                    val data = basicInfo.dataView
                    if (data != null) {
                        // The skeleton helpers are called inside with(sheet), which puts the sheet
                        // in scope as a receiver for them.
                        with(sheet) { binding.setMainSkeletonVisible(false) }
                        val follow = followCount?.dataView
                        // The buttons' intents reach the view model first, then the sheet's listener.
                        val openProfile = View.OnClickListener {
                            sheet.viewModel.handleIntent(ProfileBottomSheetIntent.OpenProfile)
                            follow?.let { sheet.onOpenProfile?.invoke(data, it) }
                        }

                        avatarView.setAvatar(data.avatar)
                        bottomLayout.nameText.text = data.name
                        bottomLayout.subtitleText.text = data.username
                        bottomLayout.primaryButton.setOnClickListener(openProfile)
                        bottomLayout.secondaryButton.setOnClickListener(openProfile)
                        bottomLayout.thirdButton.setOnClickListener {
                            sheet.viewModel.handleIntent(ProfileBottomSheetIntent.FollowAccount)
                            sheet.onClickFollow?.invoke()
                        }

                        // Index 3 falls to the else branch, which only forwards the intent to the
                        // view model.
                        val muteIntent = ProfileSideSheetViewHandler(sheet, 3)

                        val mutationButton = bottomLayout.actionButton
                        // The mute button is set GONE for every rendered state, while it still
                        // receives a click listener.
                        mutationButton.visibility = View.GONE
                        mutationButton.setOnClickListener { muteIntent(ProfileBottomSheetIntent.ClickMuteUser) }
                    }
                }

                // Unlike the bottom sheet, the follow-count skeleton is hidden only once dataView
                // is non-null.
                if (followCount != null) {
                    val data = followCount.dataView
                    if (data != null) {
                        with(sheet) { binding.setFollowCountSkeletonVisible(false) }
                        bottomLayout.followingCountText.text = data.followings.formatPrettyNumber()
                        bottomLayout.followerCountText.text = data.followers.formatPrettyNumber()
                    }
                }

                val profileTier = state.profileTierViewState
                if (profileTier != null) {
                    // Success hides the badge skeleton and, when data is present, applies the
                    // avatar frame, the cover image and the tier label; Error leaves the skeleton
                    // as it is and shows an Error toast.
                    when (profileTier.status) {
                        is ProfileTierViewState.Status.Success -> {
                            with(sheet) { binding.setBadgeSkeletonVisible(false) }
                            val data = profileTier.dataView
                            if (data != null) {
                                // The tier label gets a listener only when clickBadgeEnabled is
                                // true; it routes through case 2, so the view model sees
                                // ClickUserBadge before onClickBadge runs.
                                val isClickable = sheet.clickBadgeEnabled
                                val intent = ProfileSideSheetViewHandler(sheet, 2)

                                avatarView.setFrame(data.avatarFrame)
                                val frameView: ImageView = binding.coverImage
                                // Coil enqueues profileFrame into coverImage asynchronously; the
                                // call returns before the image is shown.
                                val imageLoader: ImageLoader = Coil.imageLoader(frameView.context)
                                val request = ImageRequest.Builder(frameView.context)
                                    .data(data.profileFrame)
                                    .target(frameView)
                                    .build()
                                imageLoader.enqueue(request)
                                bottomLayout.tierLabel.apply {
                                    setTitle(data.badge.name)
                                    setIcon(data.badge.icon)
                                    setColors(data.badge.strokeColor, data.badge.bgColors)
                                    if (isClickable) {
                                        setOnClickListener { intent(ProfileBottomSheetIntent.ClickUserBadge) }
                                    }
                                }
                            }
                        }
                        is ProfileTierViewState.Status.Error -> {
                            showToast(sheet.context, "Error")
                        }
                    }
                }

                // Footer visibility
                val isLoggedIn = sheet.viewModel.isCurrentUser
                // The profile-opening footer buttons show only while hideProfileButton is false.
                val showFooter = !sheet.hideProfileButton
                val followDataView = followCount?.dataView

                // Same rules as the bottom sheet: primaryButton first follows the footer flag,
                // then is reset once follow data exists. Example: the viewer is not the current
                // user, isFollow is false and the footer is shown, so thirdButton and
                // secondaryButton are visible and primaryButton and fourthButton are gone.
                if (basicInfo?.dataView != null) {
                    bottomLayout.primaryButton.visibility = if (showFooter) View.VISIBLE else View.GONE
                    if (followDataView != null) {
                        val showFollow = !isLoggedIn && !followDataView.isFollow
                        bottomLayout.fourthButton.visibility = View.GONE
                        bottomLayout.thirdButton.visibility = if (showFollow) View.VISIBLE else View.GONE
                        bottomLayout.secondaryButton.visibility = if (showFollow && showFooter) View.VISIBLE else View.GONE
                        bottomLayout.primaryButton.visibility = if (!showFollow && showFooter) View.VISIBLE else View.GONE
                    }
                }

                // The status is handled after the sections, so a Loading state shows all three
                // skeletons again even when data in the same state just hid them.
                when (state.stateStatus) {
                    is ProfileBottomSheetViewState.Status.Idle -> {}
                    is ProfileBottomSheetViewState.Status.Loading -> {
                        with(sheet) {
                            binding.setMainSkeletonVisible(true)
                            binding.setFollowCountSkeletonVisible(true)
                            binding.setBadgeSkeletonVisible(true)
                        }
                    }
                    is ProfileBottomSheetViewState.Status.LoginRequired -> {
                        // LoginRequired calls onUnauthorized before dismissing.
                        sheet.onUnauthorized?.invoke()
                        sheet.dismiss()
                    }
                }
                Unit
            }
            1 -> { // OnViewEffect
                val effect = input as ProfileBottomSheetEffect
                when (effect) {
                    ProfileBottomSheetEffect.OnClickMuteUser -> {
                        sheet.onClickMute?.invoke()
                    }
                    is ProfileBottomSheetEffect.OpenMyProfile -> {
                        // Routers are pulled from Koin through a throwaway KoinComponent; .value
                        // resolves the Lazy immediately.
                        val router = object : KoinComponent {
                            val instance: Lazy<IMainRouter> = inject()
                        }.instance.value
                        router.selectTab(MainTab.MY_PROFILE)
                        router.openMain(sheet.context, true)
                        sheet.dismiss()
                    }
                    is ProfileBottomSheetEffect.OpenPublicProfile -> {
                        val router = object : KoinComponent {
                            val instance: Lazy<IProfileRouter> = inject()
                        }.instance.value
                        router.openPublicProfile(sheet.uuid)
                        // navigate gets only the context here; no callback adjusts the Intent's
                        // flags.
                        router.navigate(context = sheet.context)
                        sheet.dismiss()
                    }
                    is ProfileBottomSheetEffect.AccountFollowed -> {
                        // The listener runs first, then the footer switches to the followed layout
                        // at once: fourthButton visible, the follow and primary buttons gone, and
                        // secondaryButton tied to the footer flag. The next state render with
                        // follow data hides fourthButton again.
                        sheet.onAccountFollowed?.invoke(sheet, effect.followData, effect.profile)
                        val binding = sheet.binding
                        val showFooter = !sheet.hideProfileButton
                        val layout = binding.userView

                        layout.fourthButton.visibility = View.VISIBLE
                        layout.thirdButton.visibility = View.GONE
                        layout.secondaryButton.visibility = if (showFooter) View.VISIBLE else View.GONE
                        layout.primaryButton.visibility = View.GONE
                    }
                    is ProfileBottomSheetEffect.UserBadgeClicked -> {
                        val router = object : KoinComponent {
                            val instance: Lazy<IProfileRouter> = inject()
                        }.instance.value
                        router.openBadge(effect.level)
                        router.navigate(sheet.context)
                        // The badge route also dismisses the side sheet after navigating.
                        sheet.dismiss()
                    }
                }
                Unit
            }
            // ClickUserBadge is the only intent that triggers onClickBadge; others just reach the
            // view model.
            2 -> { // OnClickTier Intent
                val intent = input as ProfileBottomSheetIntent
                sheet.viewModel.handleIntent(intent)
                if (intent == ProfileBottomSheetIntent.ClickUserBadge) {
                    sheet.onClickBadge?.invoke()
                }
                Unit
            }
            else -> { // OnClickMute Intent (case 3)
                val intent = input as ProfileBottomSheetIntent
                sheet.viewModel.handleIntent(intent)
                Unit
            }
        }
    }
}
