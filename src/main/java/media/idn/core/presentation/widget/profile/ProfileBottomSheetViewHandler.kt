/*
 * Drives the profile bottom sheet from one callable class whose caseIndex picks the job. Index 0
 * renders a ProfileBottomSheetViewState into the binding, 1 reacts to a ProfileBottomSheetEffect,
 * 2 adds flags to a navigation Intent, 3 forwards the mute intent, and any other index handles the
 * tier-label intent. Case 0 builds new instances with indices 3 and 4 for the mute and badge
 * clicks, and case 1 builds one with index 2 as the navigation callback, so every path shares the
 * sheet's view model, binding and callbacks. Input is cast unchecked, so each index must receive
 * the matching type or a ClassCastException is thrown.
 */
package media.idn.core.presentation.widget.profile

import android.content.Intent
import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import media.idn.core.databinding.BottomsheetProfileBinding
import media.idn.core.databinding.ViewProfileBasicInformationBinding
import media.idn.core.extension.number.formatPrettyNumber
import media.idn.core.extension.showToast
import media.idn.core.presentation.widget.IDNFramedAvatarView
import media.idn.navigation.IMainRouter
import media.idn.navigation.IProfileRouter
import media.idn.navigation.MainTab
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles the profile bottom sheet's view state, effects, navigation setup and intents, chosen by case index.
 */
class ProfileBottomSheetViewHandler(
    val sheet: ProfileBottomSheet,
    val caseIndex: Int
) : (Any?) -> Any {
    /**
     * Every case yields Unit; the Any return type only satisfies the (Any?) -> Any function type.
     */
    override fun invoke(input: Any?): Any {
        return when (caseIndex) {
            0 -> { // OnViewStateChange
                val state = input as ProfileBottomSheetViewState
                // binding is read with !!, so this case throws if the sheet's binding is null when
                // a state arrives.
                val binding: BottomsheetProfileBinding = sheet.binding!!
                val layout: IDNFramedAvatarView = binding.avatar
                val panel: ViewProfileBasicInformationBinding = binding.basicInfo

                val basicInfo = state.basicInfoViewState
                val followCount = state.followCountViewState

                // Basic info is drawn only when both the section state and its dataView are
                // non-null; otherwise the main skeleton keeps whatever visibility it had.
                if (basicInfo != null) {
                    val data = basicInfo.dataView
                    if (data != null) {
                        binding.setMainSkeletonVisible(false)
                        val follow = followCount?.dataView
                        // Follow data may still be null when counts have not arrived. Listeners
                        // are rebuilt on every state, so they always see the latest basic-info and
                        // follow pair.
                        // The buttons' intents reach the view model first, then the sheet's listener.
                        val openProfile = View.OnClickListener {
                            sheet.viewModel.handleIntent(ProfileBottomSheetIntent.OpenProfile)
                            sheet.onProfileClick?.invoke()
                        }

                        layout.setAvatar(data.avatar)
                        panel.nameText.text = data.name
                        panel.subtitleText.text = data.username
                        panel.primaryButton.setOnClickListener(openProfile)
                        panel.secondaryButton.setOnClickListener(openProfile)
                        panel.thirdButton.setOnClickListener {
                            sheet.viewModel.handleIntent(ProfileBottomSheetIntent.FollowAccount)
                            sheet.onFollowClick?.invoke()
                        }

                        // The mute button is shown only when the sheet has an onCancel callback,
                        // which is what the OnClickMuteUser effect in case 1 invokes; clicks go
                        // through case 3, which only passes the intent to the view model.
                        val showClickMute = sheet.onCancel != null
                        val mutationClick = ProfileBottomSheetViewHandler(sheet, 3)
                        val mutationButton = panel.actionButton

                        mutationButton.visibility = mutationClick.let { if (showClickMute) View.VISIBLE else View.GONE }
                        mutationButton.setOnClickListener { mutationClick(ProfileBottomSheetIntent.ClickMuteUser) }
                    }
                }

                // The follow-count skeleton is hidden as soon as the section state exists, even
                // while its dataView is still null, in which case the count texts keep their
                // previous values.
                if (followCount != null) {
                    binding.setFollowCountSkeletonVisible(false)
                    val data = followCount.dataView
                    if (data != null) {
                        panel.followingCountText.text = data.followings.formatPrettyNumber()
                        panel.followerCountText.text = data.followers.formatPrettyNumber()
                    }
                }

                val profileTier = state.profileTierViewState
                if (profileTier != null) {
                    // Success hides the badge skeleton, and Error also hides it but passes true as
                    // the second argument.
                    when (profileTier.status) {
                        is ProfileTierViewState.Status.Success -> {
                            binding.setUserBadgeSkeletonVisible(false, false)
                            val data = profileTier.dataView
                            if (data != null) {
                                val isDismissable = sheet.isDismissible
                                // Index 4 falls to the else branch, which sends ClickUserBadge to
                                // the view model and then calls onItemClick; the label gets this
                                // listener only when the sheet is dismissible.
                                val intent = ProfileBottomSheetViewHandler(sheet, 4)

                                layout.setFrame(data.avatarFrame)
                                val frameView: ImageView = binding.badge
                                // Coil loads profileFrame asynchronously into the badge ImageView;
                                // enqueue returns at once and the image appears when the request
                                // completes.
                                val imageLoader: ImageLoader = Coil.imageLoader(frameView.context)
                                val request = ImageRequest.Builder(frameView.context)
                                    .data(data.profileFrame)
                                    .target(frameView)
                                    .build()
                                imageLoader.enqueue(request)
                                panel.tierLabel.apply {
                                    setTitle(data.badge.name)
                                    setIcon(data.badge.icon)
                                    setColors(data.badge.strokeColor, data.badge.bgColors)
                                    if (isDismissable) {
                                        setOnClickListener { intent(ProfileBottomSheetIntent.ClickUserBadge) }
                                    }
                                }
                            }
                        }
                        is ProfileTierViewState.Status.Error -> {
                            binding.setUserBadgeSkeletonVisible(false, true)
                        }
                    }
                }

                // Footer buttons visibility
                val isLoggedIn = sheet.viewModel.isCurrentUser
                // Footer flag: the buttons that open the profile show only when showFooterButton
                // is false.
                val showFooter = !sheet.showFooterButton
                val followDataView = followCount?.dataView

                // primaryButton first follows the footer flag alone, then is overwritten once
                // follow data exists. Example: the viewer is not the current user, isFollow is
                // false and the footer is shown, so thirdButton and secondaryButton are visible
                // and primaryButton and fourthButton are gone. With isFollow true, thirdButton and
                // secondaryButton are gone and primaryButton is visible.
                if (basicInfo?.dataView != null) {
                    panel.primaryButton.visibility = if (showFooter) View.VISIBLE else View.GONE
                    if (followDataView != null) {
                        val showFollowButton = !isLoggedIn && !followDataView.isFollow
                        panel.fourthButton.visibility = View.GONE
                        panel.thirdButton.visibility = if (showFollowButton) View.VISIBLE else View.GONE
                        panel.secondaryButton.visibility = if (showFollowButton && showFooter) View.VISIBLE else View.GONE
                        panel.primaryButton.visibility = if (!showFollowButton && showFooter) View.VISIBLE else View.GONE
                    }
                }

                // The status is handled after the sections, so a Loading state turns all three
                // skeletons back on even if the data branches above just hid them.
                when (state.stateStatus) {
                    is ProfileBottomSheetViewState.Status.Idle -> {}
                    is ProfileBottomSheetViewState.Status.Loading -> {
                        binding.setMainSkeletonVisible(true)
                        binding.setFollowCountSkeletonVisible(true)
                        binding.setUserBadgeSkeletonVisible(true, false)
                    }
                    is ProfileBottomSheetViewState.Status.LoginRequired -> {
                        // LoginRequired notifies onDismiss before dismissing the sheet.
                        sheet.onDismiss?.invoke()
                        sheet.dismiss()
                    }
                }
                Unit
            }
            1 -> { // OnViewEffect
                val effect = input as ProfileBottomSheetEffect
                when (effect) {
                    ProfileBottomSheetEffect.OnClickMuteUser -> {
                        sheet.onCancel?.invoke()
                    }
                    is ProfileBottomSheetEffect.OpenMyProfile -> {
                        // Each branch resolves its router through a throwaway KoinComponent;
                        // inject returns a Lazy, and .value resolves it at once from the Koin
                        // container.
                        val router = object : KoinComponent {
                            val instance: Lazy<IMainRouter> = inject()
                        }.instance.value
                        router.selectTab(MainTab.MY_PROFILE)
                        router.openMain(sheet.requireContext(), true)
                        sheet.dismiss()
                    }
                    is ProfileBottomSheetEffect.OpenPublicProfile -> {
                        val router = object : KoinComponent {
                            val instance: Lazy<IProfileRouter> = inject()
                        }.instance.value
                        router.openPublicProfile(sheet.uuid)
                        // The callback runs a new handler with index 2, which casts its argument
                        // to Intent and adds FLAG_ACTIVITY_NEW_TASK when navigateBehavior is
                        // NEW_TASK.
                        router.navigate(
                            context = sheet.requireContext(),
                            function = { ProfileBottomSheetViewHandler(sheet, 2)(it); Unit }
                        )
                        sheet.dismiss()
                    }
                    is ProfileBottomSheetEffect.AccountFollowed -> {
                        // After the listener is told, the footer switches to the followed layout
                        // without waiting for a new state: fourthButton appears, the follow and
                        // primary buttons hide, and secondaryButton follows the footer flag. A
                        // later state render with follow data sets fourthButton back to GONE.
                        sheet.onFollow?.invoke(sheet, effect.followData, effect.profile)
                        val binding = sheet.binding!!
                        val showFooter = !sheet.showFooterButton
                        val panel = binding.basicInfo

                        panel.fourthButton.visibility = View.VISIBLE
                        panel.thirdButton.visibility = View.GONE
                        panel.secondaryButton.visibility = if (showFooter) View.VISIBLE else View.GONE
                        panel.primaryButton.visibility = View.GONE
                    }
                    is ProfileBottomSheetEffect.UserBadgeClicked -> {
                        // Unlike the profile effects, the badge route leaves the sheet open.
                        val router = object : KoinComponent {
                            val instance: Lazy<IProfileRouter> = inject()
                        }.instance.value
                        router.openBadge(effect.level)
                        router.navigate(sheet.requireContext())
                    }
                }
                Unit
            }
            2 -> { // Navigation intent setup
                val intent = input as Intent
                if (sheet.navigateBehavior == NavigateBehavior.NEW_TASK) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                Unit
            }
            3 -> { // Mute button intent
                val intent = input as ProfileBottomSheetIntent
                sheet.viewModel.handleIntent(intent)
                Unit
            }
            else -> { // Tier label intent (case 4)
                val intent = input as ProfileBottomSheetIntent
                sheet.viewModel.handleIntent(intent)
                if (intent == ProfileBottomSheetIntent.ClickUserBadge) {
                    sheet.onItemClick?.invoke()
                } else {
                    showToast(sheet.requireContext(), "Error")
                }
                Unit
            }
        }
    }
}
