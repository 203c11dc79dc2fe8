package media.idn.core.presentation.widget.profile

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.datastore.core.h
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import media.idn.core.databinding.BottomsheetProfileBinding
import media.idn.core.databinding.ViewProfileBasicInformationBinding
import media.idn.core.extension.number.formatPrettyNumber
import media.idn.core.extension.showToast
import media.idn.core.presentation.widget.IDNFramedAvatarView
import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalClickDispatcher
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
     * caseIndex picks the role: 0 renders a view state and 1 handles an effect. 2 adds flags to a
     * navigation Intent, 3 dispatches the mute intent, and any other value dispatches a tier-label
     * intent. The input is cast without a check, so a mismatched type throws ClassCastException.
     * The result is always Unit.
     */
    override fun invoke(input: Any?): Any {
        return when (caseIndex) {
            0 -> { // OnViewStateChange
                val state = input as ProfileBottomSheetViewState
                // The binding is asserted non-null, so delivering a state after the view binding
                // is cleared throws.
                val binding: BottomsheetProfileBinding = sheet.binding!!
                val layout: IDNFramedAvatarView = binding.ivAvatar
                val panel: ViewProfileBasicInformationBinding = binding.basicInfo

                val basicInfo = state.basicInfo
                val followCount = state.followCount

                // Header views are bound only when basic info carries data. A null section leaves
                // the previous content and skeleton untouched.
                if (basicInfo != null) {
                    val data = basicInfo.dataView
                    if (data != null) {
                        setMainSkeletonVisible(binding, false)
                        val follow = followCount?.dataView
                        // Follow data may still be null when counts have not arrived. Listeners
                        // are rebuilt on every state, so they always see the latest basic-info and
                        // follow pair.
                        val intent = h(sheet, data, follow, 16)

                        layout.setImageUrl(data.avatar, null)
                        panel.nameText.text = data.name
                        panel.usernameText.text = data.username
                        panel.btnSeeProfileFilled.setOnClickListener(ProfileBasicInfoClickListener(intent, 0))
                        panel.btnSeeProfileOutlined.setOnClickListener(ProfileBasicInfoClickListener(intent, 1))
                        panel.btnFollow.setOnClickListener(ProfileBasicInfoClickListener(intent, 2))

                        // The mute button is visible only when the sheet has an onCancel callback.
                        // Its click comes back through this handler as case 3, which forwards to
                        // the view model.
                        val showClickMute = sheet.onCancel != null
                        val mutationClick = ProfileBottomSheetViewHandler(sheet, 3)
                        val mutationButton = panel.mutationButton

                        mutationButton.visibility = mutationClick.let { if (showClickMute) View.VISIBLE else View.GONE }
                        mutationButton.setOnClickListener(LivePlusHorizontalClickDispatcher(mutationClick, 1))
                    }
                }

                if (followCount != null) {
                    // The count skeleton is hidden as soon as the section exists, even if its data
                    // is null, so the counts can stay empty.
                    setFollowCountSkeletonVisible(binding, false)
                    val data = followCount.dataView
                    if (data != null) {
                        panel.titleText.text = formatPrettyNumber(data.followings)
                        panel.subtitleText.text = formatPrettyNumber(data.followers)
                    }
                }

                val profileTier = state.profileTier
                if (profileTier != null) {
                    when (profileTier.status) {
                        is ProfileTierViewState.Status.Success -> {
                            setUserBadgeSkeletonVisible(binding, false, false)
                            val data = profileTier.dataView
                            if (data != null) {
                                // The badge click is wired only for dismissible sheets. Otherwise
                                // the label's listener is not reset here.
                                val isDismissable = sheet.isDismissible
                                val intent = ProfileBottomSheetViewHandler(sheet, 4)

                                layout.setFrame(data.avatarFrame)
                                val frameView: ImageView = binding.ivProfileFrame
                                // The frame image is enqueued on the shared Coil loader with the
                                // view as target, so the request completes asynchronously after
                                // this call returns.
                                val imageLoader: ImageLoader = Coil.imageLoader(frameView.context)
                                val request = ImageRequest.Builder(frameView.context)
                                    .data(data.profileFrame)
                                    .target(frameView)
                                    .build()
                                imageLoader.enqueue(request)
                                panel.companyButton.apply {
                                    setTitle(data.badge.name)
                                    setIcon(data.badge.icon)
                                    setColors(data.badge.strokeColor, data.badge.bgColors)
                                    if (isDismissable) {
                                        setOnClickListener(LivePlusHorizontalClickDispatcher(intent, 2))
                                    }
                                }
                            }
                        }
                        is ProfileTierViewState.Status.Error -> {
                            // Success and Error both hide the badge skeleton and differ only in
                            // the last flag.
                            setUserBadgeSkeletonVisible(binding, false, true)
                        }
                    }
                }

                // Footer buttons visibility
                val isLoggedIn = sheet.viewModel.isLoggedIn()
                val showFooter = !sheet.showFooterButton
                val followDataView = followCount?.dataView

                // This runs after the sections are bound and needs both of them. Example: logged
                // out, not following and footer shown gives Follow and outlined "see profile"
                // visible and filled hidden. If follow data is missing, only the filled button is
                // decided.
                if (basicInfo?.dataView != null) {
                    panel.btnSeeProfileFilled.visibility = if (showFooter) View.VISIBLE else View.GONE
                    if (followDataView != null) {
                        val showFollowButton = !isLoggedIn && !followDataView.isFollow
                        panel.btnFollowed.visibility = View.GONE
                        panel.btnFollow.visibility = if (showFollowButton) View.VISIBLE else View.GONE
                        panel.btnSeeProfileOutlined.visibility = if (showFollowButton && showFooter) View.VISIBLE else View.GONE
                        panel.btnSeeProfileFilled.visibility = if (!showFollowButton && showFooter) View.VISIBLE else View.GONE
                    }
                }

                // Status is applied last, so Loading re-shows every skeleton even if a section
                // above hid it in the same pass.
                when (state.status) {
                    is ProfileBottomSheetViewState.Status.Idle -> {}
                    is ProfileBottomSheetViewState.Status.Loading -> {
                        setMainSkeletonVisible(binding, true)
                        setFollowCountSkeletonVisible(binding, true)
                        setUserBadgeSkeletonVisible(binding, true, false)
                    }
                    is ProfileBottomSheetViewState.Status.LoginRequired -> {
                        // onDismiss is notified before the sheet closes.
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
                        // Each router is resolved from Koin when its effect arrives, through a
                        // throwaway KoinComponent. Reading value forces the lookup here.
                        val router = object : KoinComponent {
                            val instance: Lazy<IMainRouter> = inject()
                        }.instance.value
                        // The tab is selected before openMain, so the main screen opens on My
                        // Profile.
                        router.selectTab(MainTab.MY_PROFILE)
                        router.openMain(sheet.requireContext(), true)
                        sheet.dismiss()
                    }
                    is ProfileBottomSheetEffect.OpenPublicProfile -> {
                        val router = object : KoinComponent {
                            val instance: Lazy<IProfileRouter> = inject()
                        }.instance.value
                        router.openPublicProfile(sheet.uuid)
                        // Case 2 of this handler receives the built Intent and adds NEW_TASK when
                        // the sheet asks for it.
                        router.navigate(
                            context = sheet.requireContext(),
                            request = ProfileBottomSheetViewHandler(sheet, 2)
                        )
                        sheet.dismiss()
                    }
                    is ProfileBottomSheetEffect.AccountFollowed -> {
                        // The callback runs first. The buttons are then switched locally without
                        // waiting for a new state, with filled hidden and outlined following the
                        // footer flag.
                        sheet.onFollow?.invoke(sheet, effect.followData, effect.profile)
                        val binding = sheet.binding!!
                        val showFooter = !sheet.showFooterButton
                        val panel = binding.basicInfo

                        panel.btnFollowed.visibility = View.VISIBLE
                        panel.btnFollow.visibility = View.GONE
                        panel.btnSeeProfileOutlined.visibility = if (showFooter) View.VISIBLE else View.GONE
                        panel.btnSeeProfileFilled.visibility = View.GONE
                    }
                    is ProfileBottomSheetEffect.UserBadgeClicked -> {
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
                // Other behaviors leave the Intent unchanged.
                if (sheet.navigateBehavior == NavigateBehavior.NEW_TASK) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                Unit
            }
            3 -> { // Mute button intent
                val intent = input as ProfileBottomSheetIntent
                sheet.viewModel.dispatch(intent)
                Unit
            }
            else -> { // Tier label intent (case 4)
                // Every intent is dispatched first. ClickUserBadge then notifies onItemClick, and
                // any other intent shows an "Error" toast.
                val intent = input as ProfileBottomSheetIntent
                sheet.viewModel.dispatch(intent)
                if (intent == ProfileBottomSheetIntent.ClickUserBadge) {
                    sheet.onItemClick?.invoke()
                } else {
                    showToast(sheet.requireContext(), 0, "Error")
                }
                Unit
            }
        }
    }
}
