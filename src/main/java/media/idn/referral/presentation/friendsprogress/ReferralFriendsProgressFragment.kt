/*
 * Shows a paged list of a referral's friends and their progress, and lets the user claim one
 * friend's reward, claim all rewards at once or remind a friend, reporting clicks to analytics.
 * Taps and scrolling become intents sent to the Koin-provided view model, which is built with the
 * referral slug from the fragment arguments. The fragment then draws each view state it observes
 * and reacts to one-shot effects with dialogs, bottom sheets and snackbars. The adapter, layout
 * manager and pending claim list live as long as the fragment, while the binding, skeleton and
 * recycler wiring are rebuilt for each view.
 */
package media.idn.referral.presentation.friendsprogress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.Skeleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.pullToRefresh
import media.idn.core.extension.dpToPx
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.shimmerloading.ShimmerCornerRadius
import media.idn.core.extension.shimmerloading.createShimmer
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.recyclerView.VerticalMarginItemDecoration
import media.idn.referral.R
import media.idn.referral.databinding.FragmentReferralFriendsProgressBinding
import media.idn.referral.eventTracker.ReferralFriendsProgressTracker
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView
import media.idn.referral.presentation.detail.views.progressfriend.ProgressFriendAdapter
import media.idn.referral.presentation.errors.ReferralErrorBottomSheet
import media.idn.referral.presentation.reward.RewardsClaimedDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReferralFriendsProgressFragment : Fragment() {

    /**
     * The slug is read from the bundle built by createArguments; requireArguments throws if the
     * fragment was created without arguments.
     */
    private val viewModel by viewModel<ReferralFriendsProgressViewModel> {
        parametersOf(requireArguments().getString(ARGUMENT_SLUG_REFERRAL))
    }
    /**
     * One layout manager per fragment instance is set on every new recycler. onDestroyView
     * detaches it first, because RecyclerView rejects a layout manager that is still attached to
     * another recycler.
     */
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    private var binding: FragmentReferralFriendsProgressBinding? = null
    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView, so it may only be
     * read while a view exists.
     */
    private val requireBinding get() = binding!!

    /**
     * Built over the recycler in setupRecycler. showSkeleton covers the rows with shimmer
     * placeholders during a refresh, and showOriginal brings the rows back once data has loaded.
     */
    private var skeleton: Skeleton? = null
    /**
     * Holds the last rewards dialog so that a new claim result can dismiss it before the next
     * dialog is shown.
     */
    private var rewardsClaimedDialog: RewardsClaimedDialog? = null

    // Bottom Sheets
    private var networkErrorBottomSheet: IDNBottomSheet? = null
    /**
     * Like the other sheet fields, kept so that a sheet still on screen is dismissed before a
     * replacement is shown.
     */
    private var serverErrorBottomSheet: ServerErrorBottomSheet? = null
    private var referralErrorBottomSheet: ReferralErrorBottomSheet? = null

    /**
     * Assigned on the first onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ProgressFriendAdapter

    // Track ALL friend UUIDs for Claim All button
    private var pendingClaimUuids: List<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentReferralFriendsProgressBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the layout manager lets the same instance be set on the next view's recycler.
        // Dropping the binding stops the destroyed view from being held.
        binding?.recycler?.layoutManager = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup adapter first
        setupAdapter(requireBinding, emptyList())

        // Setup UI components
        setupBackButton(requireBinding)

        // Setup Claim All button
        setupClaimAllButton(requireBinding)

        // Setup SwipeRefreshLayout
        setupSwipeRefresh(requireBinding)

        // Observe ViewState
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            renderState(requireBinding, state)
        }

        viewModel.effect.observe(viewLifecycleOwner) { event ->
            event.consume { effect ->
                renderEffect(requireBinding, effect)
            }
        }
    }

    // region: Event(s)
    private fun setupAdapter(
        binding: FragmentReferralFriendsProgressBinding,
        data: List<FriendProgressItemDataView>,
    ) {
        // The adapter outlives the view, so it is built only once per fragment instance. Each new
        // view wires up its recycler.
        if (!::adapter.isInitialized) {
            // Both callbacks cast the row to SmallProgress, so claim and remind clicks must come
            // only from rows of that type; any other type would throw ClassCastException.
            adapter = ProgressFriendAdapter(
                initialItems = data,
                onClaimButtonClick = { item, position -> claimReward((item as FriendProgressItemDataView.SmallProgress).uuid, position) },
                onRemindButtonClick = { item, position -> remindFriend((item as FriendProgressItemDataView.SmallProgress).uuid, position) },
            )
        }
        // Runs for every new view even when the adapter already exists, because each view inflates
        // a fresh recycler.
        setupRecycler(binding)
    }

    private fun setupBackButton(binding: FragmentReferralFriendsProgressBinding) {
        binding.backButton.setOnClickListener {
            // Goes through the hosting activity's back dispatcher, so registered back callbacks
            // run as for a system back press. Nothing happens if no activity is found.
            binding.root.context.scanForActivity()?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun setupClaimAllButton(binding: FragmentReferralFriendsProgressBinding) {
        binding.claimAllButton.setOnClickListener {
            // Collect ALL friend UUIDs from adapter
            val allUuids = adapter.items
                .filterIsInstance<FriendProgressItemDataView.SmallProgress>()
                .mapNotNull { it.uuid }

            // Kept until the next Claim All click, so the later FriendsRewardClaimed effect can
            // send one view_reward event per friend.
            pendingClaimUuids = allUuids

            // Track claim_all event for each friend
            lifecycleScope.launch(Dispatchers.Main) {
                // Events are spaced 200 ms apart; with three friends they go out at about 0, 200
                // and 400 ms. The claim intent below is sent at once and does not wait for this
                // loop.
                pendingClaimUuids?.forEach { friendUuid ->
                    trackEvent(
                        ReferralFriendsProgressTracker.ClickClaimAll(
                            friendUuid = friendUuid,
                            referralSlug = viewModel.slugReferral(),
                        ),
                    )
                    // The delay suspends inside lifecycleScope, so events not yet sent are dropped
                    // if the fragment is destroyed.
                    delay(200)
                }
            }

            // Fire intent
            viewModel.processIntent(ReferralFriendsProgressIntent.ClaimAllReward)
        }
    }

    /**
     * Adds the margin decoration only once per recycler, but adds a scroll listener and a skeleton
     * on every call; each call gets a freshly inflated recycler.
     */
    private fun setupRecycler(binding: FragmentReferralFriendsProgressBinding) {
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
        if (binding.recycler.itemDecorationCount == 0) {
            // With no context the method returns here, which skips both the decoration and the
            // skeleton.
            val context = context ?: return
            binding.recycler.addItemDecoration(
                VerticalMarginItemDecoration(
                    context = context,
                    marginRes = R.dimen.referral_space_12,
                ),
            )
        }
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                loadMoreIfNeeded()
                toggleRefreshOnTop(recyclerView)
            }

            private fun loadMoreIfNeeded() {
                val total = layoutManager.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val threshold = 2

                if (!viewModel.hasMore()) return
                if (adapter.getIsLoading()) return
                // Loads when the last visible row is within two rows of the end. With 20 rows, a
                // last visible position of 18 gives 20 <= 20 and loads, while 17 gives 20 <= 19
                // and waits. The hasMore and adapter loading checks stop repeated requests while a
                // page is in flight.
                if (total <= lastVisible + threshold) {
                    // Trigger load more
                    viewModel.processIntent(ReferralFriendsProgressIntent.LoadFriendsProgress(page = viewModel.currentPage() + 1))
                }
            }

            private fun toggleRefreshOnTop(recyclerView: RecyclerView) {
                try {
                    // Refresh is enabled only while the list cannot scroll further up.
                    binding.swipeRefreshLayout.isEnabled = !recyclerView.canScrollVertically(-1)
                } catch (_: NullPointerException) {
                    // ignore
                }
            }
        })
        // Created after the listener and decoration, over the configured recycler. The return
        // skips it when the fragment has no context.
        skeleton = binding.recycler.createShimmer(
            cornerRadius = ShimmerCornerRadius.CORNER_RADIUS_8,
            context = context ?: return,
            layoutViewId = R.layout.shimmer_referral_progress_friend_small,
        )
    }

    /**
     * A pull sends RefreshPage. The PageRefreshed effect handled in renderEffect then empties the
     * list and asks for a page.
     */
    private fun setupSwipeRefresh(binding: FragmentReferralFriendsProgressBinding, enabled: Boolean = true) {
        binding.swipeRefreshLayout.isEnabled = enabled
        binding.swipeRefreshLayout.pullToRefresh {
            viewModel.processIntent(ReferralFriendsProgressIntent.RefreshPage)
        }
    }

    /**
     * Dismisses any sheet still showing, then shows a new one only when the error has both a type
     * and a message. Otherwise it returns without a sheet, and clearEvent is not called.
     */
    private fun showErrorBottomSheet(error: ReferralFriendsProgressEffect.ShowError.General) {
        referralErrorBottomSheet?.let {
            if (it.dialog?.isShowing == true) {
                it.dismissAllowingStateLoss()
            }
        }
        val type = ReferralFriendsProgressEffect.ShowError.General.Type.toReferralErrorType(error.type ?: return)
        val message = error.message ?: return
        referralErrorBottomSheet = ReferralErrorBottomSheet(
            fragmentManager = childFragmentManager,
            type = type,
            message = message,
        ) {
            setOnClose { viewModel.clearEvent() }
        }
        referralErrorBottomSheet?.showSheet()
    }

    private fun showNetworkErrorBottomSheet() {
        networkErrorBottomSheet?.let {
            if (it.dialog?.isShowing == true) {
                it.dismissAllowingStateLoss()
            }
        }
        // Retry sends again whatever intent viewModel.intent holds, if any. For example, a failed
        // LoadFriendsProgress for page 3 asks for page 3 again. Cancel only clears the event.
        networkErrorBottomSheet = childFragmentManager.showConnectivityIssueBottomSheet(
            onCancel = { viewModel.clearEvent() },
            onRetry = {
                viewModel.intent.value?.let { intent ->
                    viewModel.processIntent(intent)
                }
            },
        )
    }

    private fun showServerErrorBottomSheet() {
        serverErrorBottomSheet?.let {
            if (it.dialog?.isShowing == true) {
                it.dismissAllowingStateLoss()
            }
        }
        serverErrorBottomSheet = ServerErrorBottomSheet(
            fragmentManager = childFragmentManager,
        ) {
            // Same retry and cancel handling as the network sheet; retry does nothing when the
            // view model holds no intent.
            it.onRetry = {
                viewModel.intent.value?.let { intent ->
                    viewModel.processIntent(intent)
                }
            }
            it.onCancel = {
                viewModel.clearEvent()
            }
        }
        serverErrorBottomSheet?.showSheet()
    }

    private fun setLoadingState(
        binding: FragmentReferralFriendsProgressBinding,
        state: Boolean,
    ) {
        // Posting delays the adapter change to a later main-thread pass, so it does not run inside
        // the scroll or layout callback that started the load.
        binding.recycler.post {
            adapter.setIsLoading(state)
        }
    }

    private fun updateClaimableRewards(
        binding: FragmentReferralFriendsProgressBinding,
        data: List<FriendProgressItemDataView>,
    ) {
        // Decorations are invalidated so that margins are measured again for the rows about to be
        // appended.
        binding.recycler.invalidateItemDecorations()
        binding.recycler.post {
            // Each Loaded state carries the whole list so far; the adapter adds the rows after
            // those it holds.
            adapter.appendItems(data)
        }
    }
    // endregion: Event(s)

    // region: ViewState,Intent, & Effect/Reaction(s)
    private fun renderState(
        binding: FragmentReferralFriendsProgressBinding,
        state: ReferralFriendsProgressViewState,
    ) {
        // Loading and Loaded redraw the whole list. The three collected or reminded statuses
        // update only the listed rows. Any other status leaves the screen unchanged.
        when (val status = state.status) {
            ReferralFriendsProgressViewState.Status.FriendsProgress.Loading -> {
                setLoadingState(binding, true)
                // The spinner and skeleton appear only for a pull-to-refresh load; a next-page
                // load shows only the adapter's loading state.
                if (state.isRefreshing) {
                    setRefreshing(binding, true)
                    skeleton?.showSkeleton()
                }
            }

            ReferralFriendsProgressViewState.Status.FriendsProgress.Loaded -> {
                setLoadingState(binding, false)
                skeleton?.showOriginal()
                setRefreshing(binding, false)

                // Update Claim All button state
                binding.claimAllButton.isEnabled = state.claimAllEnabled

                updateClaimableRewards(
                    binding = binding,
                    data = state.items,
                )
                viewModel.clearEvent()
            }

            // These statuses affect specific items, so notify changed positions only
            ReferralFriendsProgressViewState.Status.FriendRewardCollected,
            ReferralFriendsProgressViewState.Status.FriendsRewardCollected,
            ReferralFriendsProgressViewState.Status.FriendReminded,
            -> {
                binding.claimAllButton.isEnabled = state.claimAllEnabled
                // Only rows in changedPositions are replaced and rebound. With positions [2, 5],
                // rows 2 and 5 take their new items from state.items and every other row keeps its
                // view. Each position must be a valid index in both state.items and the adapter.
                state.changedPositions.forEach { changedPosition ->
                    adapter.setItem(changedPosition, state.items[changedPosition] as FriendProgressItemDataView)
                    adapter.notifyItemChanged(changedPosition)
                }
                viewModel.clearEvent()
            }

            else -> Unit
        }
    }

    private fun renderEffect(
        binding: FragmentReferralFriendsProgressBinding,
        effect: ReferralFriendsProgressEffect,
    ) {
        when (effect) {
            // Claimed one reward — show dialog
            is ReferralFriendsProgressEffect.FriendRewardClaimed -> {
                // A result dialog still on screen is dismissed before the new one is shown under
                // the same tag.
                rewardsClaimedDialog?.let {
                    if (it.dialog?.isShowing == true) it.dismissAllowingStateLoss()
                }
                rewardsClaimedDialog = RewardsClaimedDialog(
                    claimedRewards = effect.rewards,
                ).also {
                    it.show(childFragmentManager, "claimed_rewards")
                }
            }

            // Claimed all — track view_reward for all UUIDs + show dialog
            is ReferralFriendsProgressEffect.FriendsRewardClaimed -> {
                rewardsClaimedDialog?.let {
                    if (it.dialog?.isShowing == true) it.dismissAllowingStateLoss()
                }
                rewardsClaimedDialog = RewardsClaimedDialog(
                    claimedRewards = effect.rewards,
                ).also {
                    it.show(childFragmentManager, "claimed_rewards")
                }

                // Fire view_reward for all pending claim UUIDs
                lifecycleScope.launch(Dispatchers.Main) {
                    // Reads the list set by the last Claim All click, so view_reward goes to the
                    // same friends as ClickClaimAll, again 200 ms apart.
                    pendingClaimUuids?.forEach { friendUuid ->
                        trackEvent(
                            ReferralFriendsProgressTracker.ViewReward(
                                friendUuid = friendUuid,
                                referralSlug = viewModel.slugReferral(),
                            ),
                        )
                        delay(200)
                    }
                }
            }

            is ReferralFriendsProgressEffect.ShowError.General -> {
                // LimitedBudget and FriendProgressNotCompleted get a full error sheet; any other
                // type gets a short snackbar.
                when (effect.type) {
                    ReferralFriendsProgressEffect.ShowError.General.Type.LimitedBudget,
                    ReferralFriendsProgressEffect.ShowError.General.Type.FriendProgressNotCompleted,
                    -> {
                        showErrorBottomSheet(effect)
                    }

                    else -> {
                        // With no message, the return leaves renderEffect before the snackbar is
                        // shown and before clearEvent is called.
                        IDNSnackBar.makeSnackBar(
                            view = binding.root,
                            status = IDNTooltip.Status.ERROR,
                            message = effect.message ?: return,
                            duration = IDNSnackBar.Duration.SHORT,
                        ) { setDismissible(true) }.show()
                        viewModel.clearEvent()
                    }
                }
            }

            ReferralFriendsProgressEffect.ShowError.Network -> {
                showNetworkErrorBottomSheet()
            }

            ReferralFriendsProgressEffect.ShowError.Server -> {
                showServerErrorBottomSheet()
            }

            ReferralFriendsProgressEffect.PageRefreshed -> {
                // The list starts again from its first page.
                adapter.clearItems()
                // The adapter is emptied first, so the next Loaded state, whose rows are appended
                // after those already held, fills the list from the start.
                viewModel.processIntent(ReferralFriendsProgressIntent.LoadFriendsProgress(page = viewModel.currentPage() + 1))
            }

            // Shows only a snackbar; the reminded row itself is redrawn through the FriendReminded
            // state.
            ReferralFriendsProgressEffect.RemindFriendSuccess -> {
                IDNSnackBar.makeSuccess(
                    view = binding.root,
                    message = getString(R.string.referral_progress_remind_success),
                    duration = IDNSnackBar.Duration.SHORT,
                ) { setDismissible(true) }.show()
            }

            // Not handled in this screen
            else -> Unit
        }
    }

    /**
     * Sends the claim intent with the row position, then tracks the click. The reward dialog comes
     * later through the FriendRewardClaimed effect.
     */
    private fun claimReward(friendUuid: String, position: Int) {
        viewModel.processIntent(
            ReferralFriendsProgressIntent.ClaimReward(
                friendUuid = friendUuid,
                position = position,
            ),
        )
        trackEvent(
            ReferralFriendsProgressTracker.ClickClaim(
                friendUuid = friendUuid,
                referralSlug = viewModel.slugReferral(),
            ),
        )
    }

    /**
     * Unlike claimReward, sends no analytics event.
     */
    private fun remindFriend(friendUuid: String, position: Int) {
        viewModel.processIntent(
            ReferralFriendsProgressIntent.RemindFriend(
                friendUuid = friendUuid,
                position = position,
            ),
        )
    }

    private fun setRefreshing(
        binding: FragmentReferralFriendsProgressBinding,
        state: Boolean,
    ) {
        binding.swipeRefreshLayout.isRefreshing = state
    }
    // endregion: ViewState, Intent, & Effect/Reaction(s)

    private fun trackEvent(tracker: ITrackerEvent) {
        // Every analytics event on this screen goes through this single call.
        IDNFirebaseAnalytics.trackEvent(tracker)
    }

    companion object {
        private const val ARGUMENT_SLUG_REFERRAL = "referral_slug"
        private const val BOTTOM_BUFFER_DP = 12

        /**
         * Builds the bundle this fragment expects; the view model factory reads the slug back
         * under the same key.
         */
        fun createArguments(slugReferral: String) = bundleOf(
            ARGUMENT_SLUG_REFERRAL to slugReferral,
        )
    }
}
