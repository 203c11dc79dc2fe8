/*
 * Shows another user's public profile and its content tabs. The view model is created with the
 * "uuid" argument; the fragment observes its view state and its one-shot effects. Each load state
 * decides what is drawn: the header, the tab pager, the shimmer placeholders and the
 * pull-to-refresh indicator. Effects open the share sheet, an error dialog or the login dialog.
 * User actions such as follow, refresh, login success and error retry go back to the view model as
 * intents. The pager is rebuilt from the profile's content list, and the tab strip appears only
 * when there are two or more pages.
 */
package media.idn.profile.presentation.publicprofile

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import event.ProfileEvent
import dialog.GenericErrorDialog
import dialog.LoginDialog
import dialog.NetworkErrorDialog
import navigation.ArticlesSection
import navigation.LivestreamSection
import navigation.QnaSection
import sharing.ShareIntentBuilder
import remoteconfig.RemoteConfigRepository
import share.ShareDialogFragment
import media.idn.core.base.TrackingEvent
import media.idn.domain.model.ResultError
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.appConfig.RemoteConfigKey
import media.idn.profile.R
import media.idn.profile.databinding.FragmentPublicProfileBinding
import media.idn.profile.databinding.ViewProfileBasicInfoBinding
import extension.findActivity
import extension.invalidateView
import extension.resetView
import extension.setup
import formatter.CurrencyFormatter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import adapter.TabsPagerAdapter
import viewmodel.PublicProfileEffect
import viewmodel.PublicProfileIntent
import viewmodel.PublicProfileViewModel
import viewmodel.ProfileLoadState
import viewmodel.ProfileViewState
import model.ProfileContent
import model.ProfileData
import analytics.AnalyticsTracker
import thirdparty.ThirdPartyAnalytics
import util.TextEllipsizer

class PublicProfileFragment : Fragment(R.layout.fragment_public_profile) {
    private val binding by viewBinding(FragmentPublicProfileBinding::bind)
    /**
     * The uuid reaches the view model through Koin parameters. requireArguments throws if the
     * fragment was created without a bundle, so callers should use createArguments.
     */
    private val viewModel by viewModel<PublicProfileViewModel> {
        parametersOf(requireArguments().getString("uuid"))
    }
    private val articleRepository: ArticlesSection by inject()
    private val qnaRepository: QnaSection by inject()
    private val liveStreamRepository: LivestreamSection by inject()
    /**
     * Written by the app bar offset listener and true only when the header is fully scrolled away.
     */
    private var isCollapsed: Boolean = false
    private var defaultTab: String = "articles"
    /**
     * Stored on each TabSelected state and reapplied in setupPager, so a rebuilt pager opens on
     * the last selected tab.
     */
    private var currentTabIndex: Int = 0
    /**
     * bindBasicInfo runs for the Loaded, Initial and Followed states; this flag limits
     * ProfileViewed tracking to one event per fragment instance.
     */
    private var hasTrackedProfileView: Boolean = false
    /**
     * Kept so setupTabs can detach the previous mediator before the pager and tabs are rebuilt.
     */
    private var tabMediator: TabLayoutMediator? = null
    private lateinit var profileUuid: String
    private val appBuildConfig: AppBuildConfig by inject()
    private val remoteConfig: RemoteConfigRepository by inject()

    // Builds above the configured version code take QnA visibility from remote config
    private fun shouldShowQna(): Boolean {
        val deactivateVersionCode = remoteConfig.getValue(RemoteConfigKey.QNA_HOMEPAGE_V3).asInt()
        // For example, if the remote value is 100, a build with versionCode 120 follows
        // isQnaEnabled, while versionCode 90 always shows QnA.
        return if (appBuildConfig.versionCode > deactivateVersionCode) remoteConfig.isQnaEnabled() else true
    }

    /**
     * Registered as a property initializer because activity-result callbacks must be registered
     * before the fragment is started. The login dialog launches through it.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onActivityResultReceived(result) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileUuid = requireArguments().getString("uuid", "")
        setupClickListeners(binding)
        setupRefresh(binding)
        setupCollapseLayout(binding)
        setupShimmer(binding)
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again with the next view.
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(binding, it) }
        viewModel.effects.observe(viewLifecycleOwner) { it.consume(::handleEffect) }
    }

    private fun renderState(binding: FragmentPublicProfileBinding, state: ProfileViewState) {
        // Loaded binds header and tabs and hides shimmer and refresh. Loading shows shimmer and
        // hides the tab strip. Failed hides shimmer but leaves header visibility alone. Initial
        // and Followed only rebind the header and publish the follow flag. TabSelected only
        // remembers the index.
        when (state.loadState) {
            is ProfileLoadState.Loaded -> {
                bindBasicInfo(binding, state.data)
                bindContents(binding, state.data?.contents)
                setRefreshing(binding, false)
                updateLoadingState(binding, false)
            }

            is ProfileLoadState.Loading -> {
                updateLoadingState(binding, true)
                binding.viewTabContent.root.isVisible = false
            }

            is ProfileLoadState.Failed -> {
                updateLoadingState(binding, false, true)
                setRefreshing(binding, false)
            }

            is ProfileLoadState.Initial, ProfileLoadState.Followed -> {
                bindBasicInfo(binding, state.data)
                // putExtra modifies the activity's own launch intent and returns it. The caller
                // then receives RESULT_OK with "isFollow" holding the latest follow state, which
                // is null when there is no data.
                requireActivity().setResult(
                    Activity.RESULT_OK,
                    requireActivity().intent.putExtra("isFollow", state.data?.isFollow)
                )
            }

            is ProfileLoadState.TabSelected -> currentTabIndex = state.tabIndex
        }
    }

    private fun bindBasicInfo(binding: FragmentPublicProfileBinding, data: ProfileData?) {
        // With no profile data, nothing is bound and the view event is not tracked yet.
        data ?: return
        binding.viewBasicContainer.apply {
            ivAvatar.load(data.avatarUrl) {
                placeholder(R.drawable.img_empty_avatar)
                error(R.drawable.img_empty_avatar)
                fallback(R.drawable.img_empty_avatar)
            }
            tvName.text = data.name
            tvUsername.text = data.username
            tvFollowers.text = CurrencyFormatter.format(data.followerCount)
            tvFollowing.text = CurrencyFormatter.format(data.followingCount)
            bindDescription(this, data)
            bindFollowButton(binding, data.isFollow)
        }
        binding.viewPinnedToolbar.tvCollapseName.text = data.username
        // Rebinding replaces the click listeners, so they always send the most recent data.
        setupActionButtons(binding, data)
        if (!hasTrackedProfileView) {
            hasTrackedProfileView = true
            trackEvent(ProfileEvent.ProfileViewed(data, profileUuid))
        }
    }

    private fun bindContents(binding: FragmentPublicProfileBinding, contents: List<ProfileContent>?) {
        contents?.let { list ->
            val filteredContent = if (shouldShowQna()) {
                list
            } else {
                // When QnA is hidden, "qna" items are removed before both the pager and the tabs
                // are built, so the two stay consistent.
                list.filter { it.type != "qna" }
            }
            // Reset first because setupTabs shows the empty view again when the filtered list is
            // empty.
            binding.emptyView.resetView()
            // The pager gets its adapter before setupTabs attaches a mediator to it.
            setupPager(binding, filteredContent)
            setupTabs(binding, filteredContent)
        } ?: Unit
    }

    private fun bindFollowButton(binding: FragmentPublicProfileBinding, isFollow: Boolean) {
        binding.viewBasicContainer.apply {
            btnFollow.isVisible = !isFollow
            btnFollowing.isVisible = isFollow
        }
    }

    private fun bindDescription(binding: ViewProfileBasicInfoBinding, data: ProfileData) {
        if (!data.description.isNullOrEmpty()){
            binding.tvDescription.text = data.description
            // Posting delays ellipsizing until after the current layout pass, when the TextView
            // has its measured width. An empty or null description leaves the previous text
            // unchanged.
            binding.tvDescription.post { updateMaxLineDescription(binding, data) }
        }
    }

    private fun updateMaxLineDescription(binding: ViewProfileBasicInfoBinding, data: ProfileData) {
        // Limits the description to 3 lines.
        TextEllipsizer.ellipsize(requireContext(), 3, data.description, binding.tvDescription)
    }

    private fun setupTabs(binding: FragmentPublicProfileBinding, data: List<ProfileContent>) {
        tabMediator?.detach()
        tabMediator = null
        // Empty list: tabs hidden and empty view shown. One item: the single page shows without a
        // tab strip. Two or more: the strip is shown and linked to the pager.
        if (data.isEmpty()) {
            binding.viewTabContent.root.isVisible = false
            binding.emptyView.isVisible = true
        } else if (data.size == 1) {
            binding.viewTabContent.root.isVisible = false
        } else {
            binding.viewTabContent.root.isVisible = true
            // The flags are autoRefresh true and smoothScroll false, so tabs follow adapter
            // changes and tab clicks jump without animation.
            tabMediator = TabLayoutMediator(
                binding.viewTabContent.tabLayout,
                binding.pager,
                true,
                false
            ) { tab, position ->
                tab.text = data[position].title
            }.also { it.attach() }
        }
    }

    private fun setupPager(binding: FragmentPublicProfileBinding, data: List<ProfileContent>) {
        // A new adapter is built on every Loaded state. Content types other than articles, qna and
        // livestream add no page.
        val adapter = TabsPagerAdapter(this)
        for (item in data) {
            when (item.type) {
                "articles" -> adapter.add(
                    articleRepository.createFragment(
                        profileUuid,
                        "Public Profile"
                    )
                )

                "qna" -> adapter.add(qnaRepository.createFragment(true, true))
                "livestream" -> adapter.add(liveStreamRepository.createFragment(profileUuid, "Public Profile"))
            }
        }

        binding.pager.adapter = adapter
        // Swiping is turned off, so pages change only through the tab strip.
        binding.pager.isUserInputEnabled = false
        // Restores the remembered tab, for example index 1 after a pull-to-refresh.
        binding.pager.setCurrentItem(currentTabIndex)
    }

    private fun updateLoadingState(
        binding: FragmentPublicProfileBinding,
        isLoading: Boolean,
        isError: Boolean = false,
    ) {
        binding.publicProfileShimmer.isVisible = isLoading
        // On error (isError) the header keeps whatever visibility it already had; otherwise it is
        // shown exactly when loading ends.
        if (!isError) binding.viewBasicContainer.root.isVisible = !isLoading
    }

    private fun handleEffect(effect: PublicProfileEffect) {
        when (effect) {
            is PublicProfileEffect.ShowShareSheet -> showShareSheet(effect.data)
            is PublicProfileEffect.ShowError -> renderError(effect.error)
            is PublicProfileEffect.ShowLoginDialog -> showLoginDialog()
        }
    }

    private fun setRefreshing(binding: FragmentPublicProfileBinding, isRefreshing: Boolean) {
        binding.srlRefreshProfile.isRefreshing = isRefreshing
    }

    private fun refreshProfile() {
        viewModel.processIntent(PublicProfileIntent.Refresh(profileUuid))
    }

    private fun setupClickListeners(binding: FragmentPublicProfileBinding) {
        binding.viewBasicContainer.apply {
            btnBack.setOnClickListener { requireActivity().onBackPressed() }
            btnFollow.setOnClickListener {
                viewModel.processIntent(PublicProfileIntent.ClickFollow(profileUuid))
                // Analytics use the data from the current state and are skipped if no profile has
                // loaded.
                viewModel.viewState.value?.data?.let { data ->
                    ThirdPartyAnalytics.track(ProfileEvent.FollowClicked(data, profileUuid))
                    trackEvent(ProfileEvent.FollowTracked(data, profileUuid))
                }
            }
            btnFollowing.setOnClickListener {
                viewModel.processIntent(PublicProfileIntent.OpenFollowing(profileUuid))
                viewModel.viewState.value?.data?.let { data ->
                    trackEvent(ProfileEvent.FollowingClicked(data, profileUuid))
                }
            }
        }
        binding.tabSkeleton.btnTabBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.viewPinnedToolbar.btnBack.setOnClickListener { requireActivity().onBackPressed() }
    }

    private fun setupCollapseLayout(binding: FragmentPublicProfileBinding) {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            isCollapsed = appBarLayout.totalScrollRange + verticalOffset == 0
            binding.viewPinnedToolbar.tvCollapseName.isVisible = isCollapsed
            // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0), so
            // dragging the collapsed header does not trigger a refresh.
            setRefreshEnabled(binding, verticalOffset >= 0)
        })
    }

    private fun setupRefresh(binding: FragmentPublicProfileBinding) {
        binding.srlRefreshProfile.apply {
            isEnabled = true
            setup { refreshProfile() }
        }
    }

    private fun setupActionButtons(binding: FragmentPublicProfileBinding, data: ProfileData) {
        binding.viewBasicContainer.btnPrimaryAction.setOnClickListener {
            viewModel.processIntent(PublicProfileIntent.ToggleFollow(data))
        }
        binding.viewPinnedToolbar.btnSecondaryAction.setOnClickListener {
            viewModel.processIntent(PublicProfileIntent.ToggleFollow(data))
        }
    }

    private fun setupShimmer(binding: FragmentPublicProfileBinding) {
        binding.tabSkeleton.apply {
            shimmerFifth.startShimmer()
            shimmerSecond.startShimmer()
            shimmerThird.startShimmer()
            shimmerFourth.startShimmer()
            shimmerFirst.startShimmer()
        }

        val shimmer =
            binding.rvDataSkeleton.applySkeleton(R.layout.shimmer_news_profile_article, 5)
        shimmer.apply {
            maskCornerRadius = 20f
            maskColor = ContextCompat.getColor(requireContext(), R.color.common_shimmer)
        }
        shimmer.showSkeleton()
        binding.rvDataSkeleton.invalidateView()
        binding.rvDataSkeleton.layoutManager =
            object : LinearLayoutManager(requireContext()) {
                // The skeleton list is a placeholder and must not scroll
                override fun canScrollVertically(): Boolean = false
            }
    }

    private fun setRefreshEnabled(binding: FragmentPublicProfileBinding, enabled: Boolean) {
        binding.srlRefreshProfile.isEnabled = enabled
    }

    private fun showLoginDialog() {
        LoginDialog(parentFragmentManager, resultLauncher).show()
    }

    private fun onActivityResultReceived(result: ActivityResult) {
        // Only a successful result, such as a finished login, reloads the profile; a cancelled one
        // is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.processIntent(PublicProfileIntent.Refresh(profileUuid))
        }
    }

    private fun showShareSheet(data: ProfileData) {
        val shareBuilder = ShareIntentBuilder(
            context = requireContext(),
            imageUrl = data.avatarUrl,
            name = data.username,
            uuid = profileUuid,
            shareLink = data.shareLink
        )

        ShareDialogFragment(parentFragmentManager, shareBuilder) {
            onResult { item, shareIntent ->
                if (shareIntent != null) {
                    requireContext().findActivity()?.startActivity(shareIntent)
                }
                trackEvent(ProfileEvent.ShareCompleted(data, profileUuid, item.trackerValue))
            }
        }.show()
    }

    private fun trackEvent(event: TrackingEvent) {
        AnalyticsTracker.track(requireContext(), event)
    }

    private fun renderError(type: ResultError) {
        // NETWORK errors get the network dialog; every other ResultError gets the generic one.
        when (type) {
            ResultError.NETWORK -> showNetworkError()
            else -> showGenericError()
        }
    }

    private fun showGenericError() {
        GenericErrorDialog(parentFragmentManager) {
            onRetry { refreshProfile() }
            // Dismissing the generic error leaves the screen. The network dialog sets no dismiss
            // action and keeps the user here.
            onDismiss { requireActivity().onBackPressed() }
        }.show()
    }

    private fun showNetworkError() {
        NetworkErrorDialog(parentFragmentManager) {
            onRetry { refreshProfile() }
        }.show()
    }

    companion object {
        /**
         * The key must match the "uuid" read in the view model factory and in onViewCreated.
         */
        fun createArguments(uuid: String) = bundleOf("uuid" to uuid)
    }
}
