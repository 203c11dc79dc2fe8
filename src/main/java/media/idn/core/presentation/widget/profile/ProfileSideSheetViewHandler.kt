package media.idn.core.presentation.widget.profile

import android.view.View
import android.widget.ImageView
import androidx.datastore.core.h
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import media.idn.core.databinding.SidesheetProfileBinding
import media.idn.core.databinding.ViewSidesheetProfileBasicInformationBinding
import media.idn.core.extension.number.formatPrettyNumber
import media.idn.core.extension.showToast
import media.idn.core.framework.CoreDispatchLambda
import media.idn.core.presentation.widget.IDNFramedAvatarView
import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalClickDispatcher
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
    /**
     * caseIndex picks the role: 0 renders a view state, 1 handles an effect and 2 dispatches a
     * tier-label intent. Any other value dispatches the mute intent. The input is cast without a
     * check, and the result is always Unit.
     */
    override fun invoke(input: Any?): Any {
        return when (caseIndex) {
            0 -> { // OnViewStateChange
                val state = input as ProfileBottomSheetViewState
                val binding: SidesheetProfileBinding = sheet.binding
                val avatarView: IDNFramedAvatarView = binding.ivAvatar
                val bottomLayout: ViewSidesheetProfileBasicInformationBinding = binding.basicInformation

                val basicInfo = state.basicInfo
                val followCount = state.followCount

                if (basicInfo != null) {
                    val data = basicInfo.dataView
                    // Header views are bound only when basic info carries data. Listeners are
                    // rebuilt on each state with the latest follow data, which may be null.
                    if (data != null) {
                        sheet.setMainSkeletonVisible(binding, false)
                        val follow = followCount?.dataView
                        val intent = h(sheet, data, follow, 17)

                        avatarView.setImageUrl(data.avatar, null)
                        bottomLayout.nameText.text = data.name
                        bottomLayout.subtitleText.text = data.username
                        bottomLayout.btnSeeProfileFilled.setOnClickListener(ProfileSideSheetBasicInfoClickListener(intent, 0))
                        bottomLayout.btnSeeProfileOutlined.setOnClickListener(ProfileSideSheetBasicInfoClickListener(intent, 1))
                        bottomLayout.btnFollow.setOnClickListener(ProfileSideSheetBasicInfoClickListener(intent, 2))

                        val muteIntent = ProfileSideSheetViewHandler(sheet, 3)

                        val mutationButton = bottomLayout.actionButton
                        // The action button is always hidden here, though it still gets a listener
                        // that routes to case 3.
                        mutationButton.visibility = View.GONE
                        mutationButton.setOnClickListener(LivePlusHorizontalClickDispatcher(muteIntent, 3))
                    }
                }

                if (followCount != null) {
                    val data = followCount.dataView
                    // The count skeleton is hidden only once follow data is present. A section
                    // with null data keeps it shown.
                    if (data != null) {
                        sheet.setFollowCountSkeletonVisible(binding, false)
                        bottomLayout.followingCountText.text = formatPrettyNumber(data.followings)
                        bottomLayout.followerCountText.text = formatPrettyNumber(data.followers)
                    }
                }

                val profileTier = state.profileTier
                if (profileTier != null) {
                    when (profileTier.status) {
                        is ProfileTierViewState.Status.Success -> {
                            sheet.setBadgeSkeletonVisible(binding, false)
                            val data = profileTier.dataView
                            if (data != null) {
                                // The tier label click is wired only when clickBadgeEnabled.
                                // Otherwise its listener is not reset here.
                                val isClickable = sheet.clickBadgeEnabled
                                val intent = ProfileSideSheetViewHandler(sheet, 2)

                                avatarView.setFrame(data.avatarFrame)
                                val frameView: ImageView = binding.ivProfileFrame
                                // The frame image is enqueued on the shared Coil loader with the
                                // view as target and completes asynchronously.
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
                                        setOnClickListener(LivePlusHorizontalClickDispatcher(intent, 4))
                                    }
                                }
                            }
                        }
                        is ProfileTierViewState.Status.Error -> {
                            // A tier error only shows a toast. The badge skeleton keeps its
                            // current visibility.
                            showToast(sheet.context, 0, "Error")
                        }
                    }
                }

                // Footer visibility
                val isLoggedIn = sheet.viewModel.isLoggedIn()
                val showFooter = !sheet.hideProfileButton
                val followDataView = followCount?.dataView

                // Footer rules run after binding and need both sections. Example: logged out and
                // not following shows Follow plus the outlined button when the profile button
                // isn't hidden. Without follow data only the filled button is decided.
                if (basicInfo?.dataView != null) {
                    bottomLayout.btnSeeProfileFilled.visibility = if (showFooter) View.VISIBLE else View.GONE
                    if (followDataView != null) {
                        val showFollow = !isLoggedIn && !followDataView.isFollow
                        bottomLayout.btnFollowed.visibility = View.GONE
                        bottomLayout.btnFollow.visibility = if (showFollow) View.VISIBLE else View.GONE
                        bottomLayout.btnSeeProfileOutlined.visibility = if (showFollow && showFooter) View.VISIBLE else View.GONE
                        bottomLayout.btnSeeProfileFilled.visibility = if (!showFollow && showFooter) View.VISIBLE else View.GONE
                    }
                }

                // Status is applied last, so Loading re-shows all skeletons hidden earlier in the
                // same pass.
                when (state.status) {
                    is ProfileBottomSheetViewState.Status.Idle -> {}
                    is ProfileBottomSheetViewState.Status.Loading -> {
                        sheet.setMainSkeletonVisible(binding, true)
                        sheet.setFollowCountSkeletonVisible(binding, true)
                        sheet.setBadgeSkeletonVisible(binding, true)
                    }
                    is ProfileBottomSheetViewState.Status.LoginRequired -> {
                        // onUnauthorized is notified before the sheet closes.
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
                        // Routers are resolved from Koin per effect. Reading value forces the
                        // lookup.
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
                        router.navigate(
                            context = sheet.context,
                            request = CoreDispatchLambda(28)
                        )
                        sheet.dismiss()
                    }
                    is ProfileBottomSheetEffect.AccountFollowed -> {
                        // The callback runs first. The buttons are then switched locally without
                        // waiting for a new state.
                        sheet.onAccountFollowed?.invoke(sheet, effect.followData, effect.profile)
                        val binding = sheet.binding
                        val showFooter = !sheet.hideProfileButton
                        val layout = binding.basicInformation

                        layout.btnFollowed.visibility = View.VISIBLE
                        layout.btnFollow.visibility = View.GONE
                        layout.btnSeeProfileOutlined.visibility = if (showFooter) View.VISIBLE else View.GONE
                        layout.btnSeeProfileFilled.visibility = View.GONE
                    }
                    is ProfileBottomSheetEffect.UserBadgeClicked -> {
                        val router = object : KoinComponent {
                            val instance: Lazy<IProfileRouter> = inject()
                        }.instance.value
                        router.openBadge(effect.level)
                        router.navigate(sheet.context)
                        // Here the sheet is closed after navigating to the badge screen.
                        sheet.dismiss()
                    }
                }
                Unit
            }
            2 -> { // OnClickTier Intent
                val intent = input as ProfileBottomSheetIntent
                sheet.viewModel.dispatch(intent)
                // Every intent is dispatched. Only ClickUserBadge also notifies onClickBadge.
                if (intent == ProfileBottomSheetIntent.ClickUserBadge) {
                    sheet.onClickBadge?.invoke()
                }
                Unit
            }
            else -> { // OnClickMute Intent (case 3)
                val intent = input as ProfileBottomSheetIntent
                sheet.viewModel.dispatch(intent)
                Unit
            }
        }
    }
}
