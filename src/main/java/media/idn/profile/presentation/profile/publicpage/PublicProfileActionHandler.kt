/*
 * Handles the public profile screen's callbacks through one Function1, with branch choosing the
 * job: rendering a PublicProfileViewState into the fragment's binding, wiring a share sheet,
 * reloading on swipe or retry, and carrying out one-off PublicProfileEffects. Rendering also reads
 * the fragment's viewModel for the current state and the selected tab. It stores the tab mediator
 * on the fragment so a later render can detach it. The effect branch creates a fresh handler with
 * branch 1 and passes it to the share sheet. Each branch casts p1 to the type it expects.
 */
package media.idn.profile.presentation.profile.publicpage

import android.view.View
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayoutMediator
import media.idn.core.extension.navigateTo
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showLoginBottomSheet
import media.idn.core.util.ExpandTextUtil
import media.idn.profile.R
import media.idn.profile.presentation.profile.BioViewStatus
import media.idn.profile.presentation.profile.follow.FollowContainerFragment
import media.idn.profile.presentation.usertier.UserTierDetailBenefitFragment
import media.idn.profile.util.ProfileShareHelper

/**
 * Callback shared by [PublicProfileFragment]; [branch] selects the work: view state (0),
 * share sheet callback setup (1), swipe refresh (2), effects (3), retry button (any other).
 */
class PublicProfileActionHandler(
    val fragment: PublicProfileFragment,
    val branch: Int,
) : Function1<Any?, Unit> {

    /**
     * p1's runtime type must match the branch; a wrong type throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?) {
        when (branch) {
            // Renders the view state
            0 -> {
                val state = p1 as PublicProfileViewState
                val binding = fragment.binding
                val basicInfoBinding = binding.basicInfo
                val swipeRefresh = binding.swipeRefresh
                val status = state.status
                val countState = state.followCount
                when (status) {
                    PublicProfileViewState.Status.Loading -> {
                        // The two flags follow one pattern in this handler: (true, false) while
                        // loading, (false, true) on success, (false, false) on error.
                        binding.setBasicInfoState(true, false)
                        binding.setFollowCountState(true, false)
                    }
                    PublicProfileViewState.Status.Idle -> {
                        val viewPager = binding.viewPager
                        // Any Idle render ends a running refresh spinner, whatever the individual
                        // sections contain.
                        if (swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false

                        val basicInfoState = state.basicInfo
                        if (basicInfoState != null) {
                            val basic = basicInfoState.data
                            if (basic != null) {
                                // The old mediator is detached before the adapter is replaced, and
                                // a new one is built on every Idle render that carries basic data,
                                // so only the latest one stays attached.
                                fragment.mediator?.let { if (it.isAttached) it.detach() }
                                // The uuid comes from viewModel.currentState, not from the state
                                // being rendered; a null uuid leaves the pager with a null
                                // adapter.
                                viewPager.adapter = fragment.viewModel.currentState.basicInfo?.data?.uuid?.let {
                                    PublicProfilePagerAdapter(fragment, it)
                                }
                                viewPager.currentItem = fragment.viewModel.selectedTab
                                val tabs = fragment.binding.tabs.tabLayout
                                // Tab titles are looked up by position in
                                // PublicProfileTab.entries, so the adapter must not report more
                                // pages than there are entries, or indexing throws.
                                fragment.mediator = TabLayoutMediator(tabs, fragment.binding.viewPager, true, false) { tab, position ->
                                    tab.text = PublicProfileTab.entries[position].title
                                }.apply { attach() }
                            }
                            when (basicInfoState.status) {
                                BasicInfoViewState.Status.Loading ->
                                    binding.setBasicInfoState(true, false)
                                BasicInfoViewState.Status.Success -> {
                                    if (basic != null) {
                                        val description = basic.description
                                        // The info section is filled only while the skeleton is
                                        // not GONE, so whether later Success renders repeat this
                                        // block depends on what setBasicInfoState does to that
                                        // skeleton.
                                        if (basicInfoBinding.skeletonLayout.visibility != View.GONE) {
                                            binding.setBasicInfoState(false, true)
                                            with(basicInfoBinding.informationSection) {
                                                avatar.setAvatar(basic.avatar)
                                                titleText.text = basic.name
                                                if (!description.isNullOrEmpty()) {
                                                    bioText.text = description
                                                    // A bio that lays out on, say, 5 lines is passed to
                                                    // ExpandTextUtil.expand and TruncateBio is sent,
                                                    // unless bioStatus is already EXPANDED; a 3-line bio
                                                    // is left as is.
                                                    if (bioText.lineCount > 3 &&
                                                        fragment.viewModel.currentState.bioStatus != BioViewStatus.EXPANDED
                                                    ) {
                                                        ExpandTextUtil.expand(fragment.requireContext(), bioText, description)
                                                        fragment.viewModel.handleIntent(PublicProfileIntent.TruncateBio)
                                                    }
                                                }
                                            }
                                            // The header label that AppBarOffsetListener shows
                                            // when the bar is collapsed gets the same name.
                                            binding.header.label.text = basic.name
                                        }
                                    }
                                }
                                // A basic info error also puts the follow count section into its
                                // error flags, but the count block below runs afterwards and can
                                // override that when countState is present.
                                BasicInfoViewState.Status.Error -> {
                                    binding.setBasicInfoState(false, false)
                                    binding.setFollowCountState(false, false)
                                }
                            }
                        }
                        // A null countState leaves the follow count section untouched.
                        if (countState != null) {
                            val count = countState.data
                            when (countState.status) {
                                FollowCountViewState.Status.Loading ->
                                    binding.setFollowCountState(true, false)
                                FollowCountViewState.Status.Success -> {
                                    // Success with null data changes nothing.
                                    if (count != null) {
                                        binding.setFollowCountState(false, true)
                                        fragment.updateFollowCount(binding, count)
                                    }
                                }
                                FollowCountViewState.Status.Error ->
                                    binding.setFollowCountState(false, false)
                            }
                        }
                        // A null profileTier skips the tier block; Success shows the label even
                        // when its data is null, and Error uses INVISIBLE, so the label keeps its
                        // layout space.
                        state.profileTier?.let { tierState ->
                            when (tierState.status) {
                                ProfileTierViewState.Status.Success -> {
                                    basicInfoBinding.informationSection.tierLabel.visibility = View.VISIBLE
                                    tierState.data?.let { tier ->
                                        val tierBadge = tier.badge
                                        with(basicInfoBinding.informationSection) {
                                            val imageUrl = tier.avatarFrame
                                            avatar.apply { setFrame(imageUrl) }
                                            tierLabel.setTitle(tierBadge.name)
                                            tierLabel.setIcon(tierBadge.icon)
                                            tierLabel.setColors(tierBadge.stroke, listOf(tierBadge.background))
                                            tierLabel.setOnClickListener(PublicProfileClickListener(fragment, 4))
                                        }
                                    }
                                }
                                ProfileTierViewState.Status.Error ->
                                    basicInfoBinding.informationSection.tierLabel.visibility = View.INVISIBLE
                            }
                        }
                    }
                    // Follow and unfollow statuses only redraw the counts from the current
                    // countState; other sections and the refresh spinner are left as they are.
                    PublicProfileViewState.Status.AccountFollowed,
                    PublicProfileViewState.Status.AccountUnfollowed -> {
                        if (countState != null) {
                            countState.data?.let { fragment.updateFollowCount(binding, it) }
                        }
                    }
                }
            }

            // Swipe-to-refresh reloads the profile
            2 -> {
                // The cast only checks the type; the refresh layout itself is not used, and the
                // reload is the same as the retry branch.
                p1 as SwipeRefreshLayout
                fragment.viewModel.handleIntent(PublicProfileIntent.LoadProfileData)
            }

            // Sets the share bottom sheet's callback
            1 -> {
                val sheet = p1 as IDNShareBottomSheet
                // Each channel selection reports the channel to the view model first, then starts
                // the supplied intent if there is one; a null intent means only ShareProfile is
                // sent.
                sheet.setShareChannelSelectedListener { _, channel, intent ->
                    fragment.viewModel.handleIntent(PublicProfileIntent.ShareProfile(channel))
                    intent?.let { fragment.startActivity(it) }
                }
            }

            // Handles one-off effects
            3 -> {
                val effect = p1 as PublicProfileEffect
                when (effect) {
                    is PublicProfileEffect.OpenShareBottomSheet -> {
                        // The share data is read from the view model's current state, not from the
                        // effect; when basic info or its data is null, no sheet is shown.
                        val state = fragment.viewModel.currentState.basicInfo
                        if (state != null) {
                            val basic = state.data
                            if (basic != null) {
                                // A null name is passed as an empty string.
                                val helper = ProfileShareHelper(
                                    fragment.requireContext(), basic.avatar, basic.name.orEmpty(), basic.username
                                )
                                IDNShareBottomSheet.show(
                                    fragment.parentFragmentManager, helper, PublicProfileActionHandler(fragment, 1)
                                )
                            }
                        }
                    }
                    is PublicProfileEffect.OpenLoginBottomSheet ->
                        fragment.parentFragmentManager.showLoginBottomSheet(
                            onBeforeLogin = { PublicProfileArgsSupplier(fragment, 0).invoke() }
                        )
                    is PublicProfileEffect.OpenFollowPage -> {
                        val arg = bundleOf("param_account_detail" to effect.accountFollowDetail, "param_page_type" to effect.followListPage)
                        val activity = fragment.activity
                        // A null activity means the fragment is no longer attached, and the
                        // navigation is dropped without notice; the badge branch below does the
                        // same.
                        if (activity != null) {
                            val followFragment = FollowContainerFragment().apply { arguments = arg }
                            activity.navigateTo(followFragment, "FOLLOW_LIST", true)
                        }
                    }
                    is PublicProfileEffect.UserBadgeClicked -> {
                        val tierLevel = effect.tierLevel
                        val activity = fragment.activity
                        if (activity != null) {
                            val bundle = bundleOf("param_tier_level" to tierLevel)
                            activity.navigateTo(
                                fragment = UserTierDetailBenefitFragment().apply { arguments = bundle },
                                tag = "DETAIL_BENEFIT"
                            )
                        }
                    }
                }
            }

            // Retry button reloads the profile
            else -> {
                // Like the swipe branch, the cast only checks the type before the profile is
                // reloaded.
                p1 as IDNButton
                fragment.viewModel.handleIntent(PublicProfileIntent.LoadProfileData)
            }
        }
    }
}
