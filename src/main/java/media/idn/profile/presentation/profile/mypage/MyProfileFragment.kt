/*
 * Shows the profile tab. A guest gets only a sign-in prompt; a signed-in user gets click
 * listeners, the content-tab pager and observers of view state and effects. render redraws each
 * loaded part from the whole MyProfileViewState on every emission, and handleEffect turns effects
 * into navigation. Clicks go through MyProfileClickHandler and activity results through
 * ProfileResultTabHandler, both given this fragment. The binding, subscription manager and tab
 * mediator live only from onCreateView and onViewCreated until onDestroyView.
 */
package media.idn.profile.presentation.profile.mypage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import media.idn.core.extension.formatDate
import media.idn.core.extension.navigateTo
import media.idn.core.extension.number.formatNumber
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.ExpandTextUtil
import media.idn.navigation.IAccountRouter
import media.idn.navigation.IProfileRouter
import media.idn.navigation.IReferralRouter
import media.idn.profile.R
import media.idn.profile.databinding.FragmentMyProfileBinding
import media.idn.profile.eventTracker.MyProfileTracker
import media.idn.profile.presentation.guideline.container.WriterGuidelineContainerFragment
import media.idn.profile.presentation.profile.BioViewStatus
import media.idn.profile.presentation.profile.ContentTabDataView
import media.idn.profile.presentation.profile.ProfileContainerPagerAdapter
import media.idn.profile.util.ProfileShareHelper
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen's profile tab: the signed-in user's info, gold and points, tier progress,
 * subscription card, referral entry and content tabs. A guest sees the way to sign in.
 */
class MyProfileFragment : Fragment() {

    /** Told when a page opened from here asks the profile tab to start over. */
    fun interface CallbackListener {
        /**
         * Called to make the tab load all its data again, as callbackListener does.
         */
        fun onResult()
    }

    /**
     * Null before onCreateView and after onDestroyView; code that can run outside that window,
     * such as expandBio, reads it with safe calls.
     */
    var binding: FragmentMyProfileBinding? = null

    val viewModel: MyProfileViewModel by viewModel()

    val router: IProfileRouter by inject()

    val accountRouter: IAccountRouter by inject()

    /**
     * Reloads every part of the profile through the view model.
     */
    val callbackListener = CallbackListener { viewModel.handleIntent(MyProfileIntent.GetAllProfileData) }

    /**
     * Registered as field initializers because AndroidX only accepts result launchers registered
     * before the fragment is created.
     */
    val topUpCallBack: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileResultTabHandler(this, 0))

    val redeemCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileResultTabHandler(this, 1))

    val settingsIntentCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileResultTabHandler(this, 2))

    /**
     * Made only for a signed-in user in onViewCreated; while it is null, render skips the
     * subscription card.
     */
    var subscriptionStatusManager: MySubscriptionStatusManager? = null

    private var mediator: TabLayoutMediator? = null

    fun profileRouter(): IProfileRouter = router

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMyProfileBinding.inflate(inflater, container, false)
        // Kept so render, expandBio and the handlers can reach the views; it is cleared in
        // onDestroyView.
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tab layout is unlinked from the pager before the view is dropped.
        mediator?.detach()
        mediator = null
        subscriptionStatusManager = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView set the binding just before this runs.
        val binding = binding!!
        // The guest path never reads viewModel, which Koin creates lazily, so a guest starts no
        // profile loading; nor are observers set up, so a sign-in shows only once the view is
        // built again.
        if (AccountWrapper.isGuest()) {
            showGuest(binding)
            return
        }
        // Built from this view's binding, so it is recreated with every view.
        subscriptionStatusManager = MySubscriptionStatusManager(binding)
        binding.appBar.addOnOffsetChangedListener(ProfileOffsetListener(binding, this))
        binding.srlProfile.setOnRefreshListener { viewModel.handleIntent(MyProfileIntent.RefreshProfileData) }
        setupClicks(binding)

        // The tab order in ContentTabDataView.tabs is the order of the pager's pages.
        binding.viewPager.adapter = ProfileContainerPagerAdapter(this, ContentTabDataView.tabs)
        // attach() links each tab to its pager page until onDestroyView detaches it.
        mediator = TabLayoutMediator(binding.tabContent.tabLayout, binding.viewPager, ProfileResultTabHandler(this, 0))
            .apply { attach() }

        // Observed with viewLifecycleOwner, so updates stop with the view; render draws into the
        // binding captured here.
        viewModel.viewState.observe(viewLifecycleOwner) { render(binding, it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    /** A guest sees the sign-in prompt alone. */
    private fun showGuest(binding: FragmentMyProfileBinding) {
        // The app bar and refresh layout are hidden so only the sign-in prompt shows.
        binding.appBar.isVisible = false
        binding.srlProfile.isVisible = false
        binding.guestView.apply {
            isVisible = true
            title = getString(R.string.profile_guest_title)
            description = getString(R.string.profile_guest_description)
            configureButton(IDNEmptyView.ButtonStyle.FILL, getString(R.string.profile_login)) {
                MyProfileDialogAction(this@MyProfileFragment, 1).invoke()
            }
        }
    }

    private fun setupClicks(binding: FragmentMyProfileBinding) = with(binding.contentLayout) {
        binding.viewToolbar.firstIcon.setOnClickListener {
            // Sharing does nothing until the profile has loaded.
            viewModel.currentState.profileViewState?.data?.let {
                viewModel.handleIntent(MyProfileIntent.ShareMyProfile(it))
            }
        }
        binding.viewToolbar.secondIcon.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 1))
        binding.viewToolbar.thirdIcon.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 9))
        informationSection.firstContainer.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 3))
        informationSection.secondContainer.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 4))
        informationSection.subtitleText.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 5))
        informationSection.bioText.setOnClickListener { expandBio() }
        balanceSection.firstCard.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 6))
        balanceSection.secondCard.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 7))
        balanceSection.tooltip.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 8))
        currentTierSection.card.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 10))
        subscriptionSection.root.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 11))
        firstButton.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 12))
        secondButton.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 0))
        binding.creatorMenuButton.setOnClickListener(MyProfileClickHandler(this@MyProfileFragment, 2))
        binding.referralBanner.root.setOnClickListener {
            // The referral router is taken from Koin on each tap.
            get<IReferralRouter>().navigate(requireContext())
        }
    }

    private fun render(binding: FragmentMyProfileBinding, state: MyProfileViewState) {
        val info = binding.contentLayout.informationSection
        state.profileViewState?.let { profileState ->
            val profile = profileState.data
            // The pull-to-refresh spinner follows only the profile's status, not the balance, tier
            // or subscription loads.
            if (profileState.stateStatus != MyProfileStateStatus.Loading) binding.srlProfile.isRefreshing = false
            // The error view shows only when nothing was ever loaded; a failed refresh keeps the
            // old profile on screen.
            info.emptyView.isVisible = profileState.stateStatus == MyProfileStateStatus.Error && profile == null
            profile?.let {
                info.avatar.setAvatar(it.avatar)
                info.titleText.text = it.name
                binding.viewToolbar.label.text = it.name
                info.subtitleText.text = getString(R.string.profile_username, it.username)
                val bio = it.description
                info.bioText.isVisible = !bio.isNullOrEmpty()
                // A NONE status truncates the bio and moves the state to TRUNCATED, so later
                // renders truncate again without another intent. EXPANDED takes the branch below
                // and shows the full bio.
                if (!bio.isNullOrEmpty() && state.truncatedBioViewState != BioViewStatus.EXPANDED) {
                    ExpandTextUtil.truncateText(requireContext(), info.bioText, bio)
                    if (state.truncatedBioViewState == BioViewStatus.NONE) {
                        viewModel.handleIntent(MyProfileIntent.TruncateBio)
                    }
                } else if (!bio.isNullOrEmpty()) {
                    // Unlimited lines undo the truncation.
                    info.bioText.maxLines = Int.MAX_VALUE
                    info.bioText.text = bio
                }
            }
        }

        state.followCountViewState?.data?.let {
            info.countText.text = getString(R.string.profile_followers_count, it.followers)
            info.statusText.text = getString(R.string.profile_following_count, it.following)
        }

        state.balanceViewState?.let { balanceState ->
            with(binding.contentLayout.balanceSection) {
                // The skeleton shows only while loading and the error tooltip only on Error.
                skeleton.isVisible = balanceState.stateStatus == MyBalanceStateStatus.Loading
                tooltip.isVisible = balanceState.stateStatus == MyBalanceStateStatus.Error
                if (balanceState.stateStatus == MyBalanceStateStatus.Error) {
                    tooltip.setStatus(IDNTooltip.Status.ERROR)
                    tooltip.setMessage(getString(R.string.profile_balance_error))
                }
                // The last known amounts stay on screen through Loading and Error, since the view
                // model keeps them.
                balanceState.data?.let {
                    firstText.text = it.gold.formatNumber()
                    secondText.text = it.points.formatNumber()
                }
            }
        }

        state.myTierViewState?.let { tierState -> renderTier(binding, tierState) }

        state.subscriptionViewState?.let { subscriptionState ->
            val manager = subscriptionStatusManager ?: return@let
            manager.setLoading(subscriptionState.stateStatus == SubscriptionStateStatus.Loading)
            // Loading only toggles the loading look; the card is filled in once the status is
            // Idle.
            if (subscriptionState.stateStatus == SubscriptionStateStatus.Idle) renderSubscription(manager, subscriptionState.data)
        }

        // Runs on every render; trackProfileView returns early until it can track.
        trackProfileView(state)
    }

    private fun renderTier(binding: FragmentMyProfileBinding, tierState: MyProfileViewState.MyTierViewState) {
        val info = binding.contentLayout.informationSection
        with(binding.contentLayout.currentTierSection) {
            // The tier card hides on Error. During Loading the user is null, so the early return
            // below leaves the texts and badge untouched.
            root.isVisible = tierState.stateStatus != MyTierStateStatus.Error
            binding.contentLayout.secondSkeleton.isVisible = tierState.stateStatus == MyTierStateStatus.Loading
            // This returns from renderTier, so the badge below is set only when user data exists.
            val user = tierState.user ?: return
            val current = user.current
            val progress = user.myProgressTier
            firstText.text = current?.name
            // With no next tier, the top-tier text is shown.
            secondText.text = user.nextTier?.let { getString(R.string.profile_tier_next, it.name) }
                ?: getString(R.string.profile_tier_top)
            // The bar runs from the current tier's lastTargetGain to its targetGain: with 1000,
            // 5000 and currentExp 3000 it is at 3000 on a 1000–5000 range, labelled with 3000 and
            // 5000 formatted.
            tierProgressBar.setMinLength(progress.lastTargetGain)
            tierProgressBar.setMaxLength(progress.targetGain)
            tierProgressBar.setCurrentProgress(progress.currentExp)
            tierProgressBar.setTextProgressLabel(
                getString(R.string.profile_tier_progress, progress.currentExp.formatNumber(), progress.targetGain.formatNumber())
            )
            thirdText.text = getString(R.string.profile_tier_benefit)
            // The avatar frame changes only when the current tier has one.
            current?.avatarFrame?.let { info.avatar.setFrame(it) }
        }
        // The tier label is shown once a badge exists and is never hidden here.
        tierState.badge?.let { badge ->
            info.tierLabel.isVisible = true
            info.tierLabel.setTitle(badge.name)
            info.tierLabel.setIcon(badge.icon)
            info.tierLabel.setColors(badge.strokeColor, badge.bgColors)
            info.tierLabel.setOnClickListener(MyProfileClickHandler(this, 10))
        }
    }

    /**
     * An active subscription shows its name and end date; one waiting to be claimed invites to
     * activate it; otherwise the card invites to subscribe.
     */
    private fun renderSubscription(manager: MySubscriptionStatusManager, data: MySubscriptionStatusDataView?) {
        val binding = manager.subscriptionBinding
        // The default colors are applied on each render, whichever case below follows.
        val colors = MySubscriptionStatusManager.defaultCardColor()
        manager.setCardColors(binding, colors)
        // A subscription counts as active only while its isActive is true; otherwise the available
        // one or the subscribe invitation is shown.
        val active = data?.activeSubscription?.takeIf { it.isActive }
        val available = data?.availableSubscription
        when {
            active != null -> {
                manager.setTitleText(binding, active.title, colors.title)
                manager.setPeriodText(
                    binding,
                    active.expiredDate?.let { getString(R.string.profile_subscription_until, it.formatDate()) }
                        ?: active.period,
                    colors.message
                )
                binding.textSecondary.text = getString(R.string.profile_subscription_active)
            }

            available != null -> {
                manager.setTitleText(binding, available.title, colors.title)
                manager.setPeriodText(binding, getString(R.string.profile_subscription_available), colors.message)
                binding.textSecondary.text = getString(R.string.profile_subscription_activate)
            }

            else -> {
                manager.setTitleText(binding, getString(R.string.profile_subscription_none_title), colors.title)
                manager.setPeriodText(binding, getString(R.string.profile_subscription_none), colors.message)
                binding.textSecondary.text = getString(R.string.profile_subscription_subscribe)
            }
        }
    }

    /** The profile view is tracked once, as soon as the profile and its follow counts are in. */
    private fun trackProfileView(state: MyProfileViewState) {
        val profile = state.profileViewState?.data ?: return
        val followCount = state.followCountViewState?.data ?: return
        // trackedEvents lives in the view model, so a rebuilt view does not track the view again.
        if (viewModel.trackedEvents["view_profile"] != null) return
        viewModel.trackedEvents["view_profile"] = true
        IDNFirebaseAnalytics.trackEvent(MyProfileTracker.ViewProfile(profile, followCount))
    }

    private fun expandBio() {
        val state = viewModel.currentState
        // Only a TRUNCATED bio expands; taps on NONE or EXPANDED are ignored.
        if (state.truncatedBioViewState != BioViewStatus.TRUNCATED) return
        // Safe calls, because the binding may already be gone.
        binding?.contentLayout?.informationSection?.bioText?.apply {
            maxLines = Int.MAX_VALUE
            text = state.profileViewState?.data?.description
        }
        viewModel.handleIntent(MyProfileIntent.ExpandBio)
    }

    private fun handleEffect(effect: MyProfileEffect) {
        // An effect that arrives while the fragment has no context is dropped.
        val context = context ?: return
        when (effect) {
            is MyProfileEffect.ShareProfileOpened -> IDNShareBottomSheet.show(
                parentFragmentManager,
                ProfileShareHelper(context, effect.profile.avatar, effect.profile.name, effect.profile.username)
            ) { sheet ->
                sheet.setShareChannelSelectedListener { _, _, intent -> intent?.let { startActivity(it) } }
            }

            is MyProfileEffect.UserBadgeClicked -> {
                // The router is given its target before navigate opens it.
                router.openBadge(effect.level)
                router.navigate(context)
            }

            is MyProfileEffect.FollowOpened -> {
                router.setFollowData(effect.followDetail, effect.page)
                router.navigate(context)
            }

            MyProfileEffect.WriterGuidelineOpened ->
                activity?.navigateTo(WriterGuidelineContainerFragment(), "WRITER_GUIDELINE", true)
        }
    }
}
