/*
 * Shows the referral progress screen as one RecyclerView whose rows come from the view model's
 * data view list. Row listeners turn taps into view model intents. The view model answers in two
 * ways: view state changes refresh fixed adapter positions (0 account balance, 1 claim code, 2
 * friend progress, 3 invite friends), and one-off effects drive navigation, dialogs and error
 * sheets. Once READ_CONTACTS is granted, phone contacts are read, normalized and passed to the
 * view model, and later pages load when the outer NestedScrollView reaches its bottom. The binding
 * exists only between onCreateView and onDestroyView.
 */
package media.idn.referral.presentation.progress

import android.Manifest
import android.database.Cursor
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.dpToPx
import media.idn.core.extension.replaceFragment
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.safeStartActivity
import media.idn.core.extension.toShareName
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.recyclerView.VerticalMarginItemDecoration
import media.idn.core.util.IDNShareHelper
import media.idn.navigation.IReferralRouter
import media.idn.referral.R
import media.idn.referral.databinding.FragmentReferralProgressBinding
import media.idn.referral.eventTracker.ReferralProgressTracker
import media.idn.referral.framework.ReferralRemoteConfig
import media.idn.referral.navigation.ReferralNavigator
import media.idn.referral.presentation.detail.ReferralDetailContainer
import media.idn.referral.presentation.detail.dataviews.ContactItemDataView
import media.idn.referral.presentation.errors.ReferralErrorBottomSheet
import media.idn.referral.presentation.friendsprogress.ReferralFriendsProgressFragment
import media.idn.referral.presentation.inputcode.ReferralInputCodeFragment
import media.idn.referral.presentation.reward.RewardsClaimedDialog
import media.idn.referral.util.ReferralDetailShareHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ReferralProgressFragment : Fragment() {
    fun setDetailContainer(container: ReferralDetailContainer?) {
        detailContainer = container
    }

    companion object {
        /**
         * Stores the slug under "referral_slug", the key the view model factory reads through
         * requireArguments, so the fragment must be given these arguments before the view model is
         * first used.
         */
        fun createArguments(referralSlug: String): Bundle {
            return bundleOf("referral_slug" to referralSlug)
        }
    }

    private var binding: FragmentReferralProgressBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, so callers
     * must stay inside the view lifecycle.
     */
    private val requireBinding get() = binding!!

    private var detailContainer: ReferralDetailContainer? = null

    /**
     * Built once in setupScrollPagination and reused each time pagination is set up again.
     */
    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: ReferralProgressAdapter? = null

    private var shareHelper: ReferralDetailShareHelper? = null

    /**
     * Holds the last rewards dialog so that a new claim can dismiss it if it is still showing.
     */
    private var rewardsDialog: RewardsClaimedDialog? = null

    /**
     * Together with the next two fields, keeps the current error sheet of each kind so that one
     * already on screen is dismissed before a replacement is shown.
     */
    private var connectivityBottomSheet: IDNBottomSheet? = null
    private var serverErrorBottomSheet: ServerErrorBottomSheet? = null
    private var errorBottomSheet: ReferralErrorBottomSheet? = null

    /**
     * Remote config section injected with Koin; its showInviteFriend flag is passed to the view
     * model and also gates reading contacts.
     */
    private val sectionContact by inject<ReferralRemoteConfig.SectionContact>()

    /**
     * Created lazily with the slug and the invite flag; requireArguments throws if no arguments
     * were set.
     */
    private val viewModel by viewModel<ReferralProgressViewModel> {
        parametersOf(
            requireArguments().getString("referral_slug"),
            sectionContact.showInviteFriend(),
        )
    }

    /**
     * Registered as a property initializer, which runs while the fragment is constructed, before
     * it is created as registration requires; the grant result goes to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onPermissionResult(granted)
    }

    private fun requestContactsPermission() {
        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private val sectionClaimCodeListener = object : SectionClaimCodeListener {
        override fun onClaimCodeClick(code: String) {
            // Opens the input code screen in ClaimCode mode with REFERRAL_PROGRESS as its source,
            // replacing R.id.container under the tag "INPUT_CODE".
            val fragment = ReferralNavigator.createInputCodeFragment(
                ReferralInputCodeFragment.createArguments(
                    IReferralRouter.InputReferral.ClaimCode,
                    source = IReferralRouter.Source.REFERRAL_PROGRESS,
                )
            )
            activity?.replaceFragment(
                R.id.container,
                fragment,
                "INPUT_CODE",
            )
        }
    }

    private val sectionProgressListener = object : SectionProgressFriendListener() {
        override fun onFriendClick(uuid: String, position: Int) {
            // The click is tracked only when the state already has a slug; the claim intent itself
            // is always sent with the friend's uuid and row position.
            viewModel.viewState.value?.referralSlug?.let {
                ReferralProgressTracker.ClickClaim(it, uuid).logTrackerEvent()
            }
            viewModel.processIntent(ReferralProgressIntent.ClaimReward(uuid, position))
        }

        override fun onSeeAllClick() {
            // If the social share data is not loaded yet, it is loaded first; the SocialShare
            // status branch in handleState then sends LoadFriendsProgress, so both paths end with
            // the same request.
            if (viewModel.socialShare == null) {
                viewModel.processIntent(ReferralProgressIntent.LoadSocialShare)
            } else {
                viewModel.processIntent(ReferralProgressIntent.LoadFriendsProgress)
            }
        }

        override fun onInviteButtonClick() {
            // Without a share helper there is nothing to share, so the tap is ignored; the helper
            // is built in the Success and SocialShare branches of handleState.
            val shareHelper = this@ReferralProgressFragment.shareHelper ?: return
            IDNShareBottomSheet.show(
                parentFragmentManager,
                idnShare = shareHelper,
            ) {
                viewModel.viewState.value?.referralSlug?.let {
                    ReferralProgressTracker.ClickInvite(it).logTrackerEvent()
                }
                // Instagram Story is removed from the channel list; when a channel is picked, its
                // intent is started if one exists and a share event is logged with the channel
                // name.
                it.removeChannels(IDNShareHelper.Channel.INSTAGRAM_STORY)
                it.setShareChannelSelectedListener { _, channel, intent ->
                    intent?.let {
                        context?.safeStartActivity(it)
                    }
                    viewModel.viewState.value?.referralSlug?.let {
                        ReferralProgressTracker.ShareContent(it, channel.toShareName()).logTrackerEvent()
                    }
                }
            }
        }

        // Sends SeeAllFriendsProgress; the effect of the same name is handled in render, which
        // navigates to the friends progress screen.
        override fun onClaimReward() {
            viewModel.processIntent(ReferralProgressIntent.SeeAllFriendsProgress)
        }
    }

    private val inviteContactListener = object : SectionInviteContactListener() {
        override fun onInvite(uuid: String) {
        }

        // Dismissing the invite section asks for READ_CONTACTS; the result arrives in
        // onPermissionResult.
        override fun onDismiss() {
            requestContactsPermission()
        }
    }

    private val accountBalanceListener = object : SectionAccountBalanceListener {
        override fun onLoadAccountBalance() {
            viewModel.processIntent(ReferralProgressIntent.LoadAccountBalance)
        }
    }

    /**
     * Read phone contacts from [Cursor] and return it
     * @return [ContactItemDataView]
     */
    private fun getContacts(): List<ContactItemDataView> {
        // A linked set keeps one copy of entries that ContactItemDataView's equality treats as
        // equal, in first-seen order, before the final sort.
        val items = linkedSetOf<ContactItemDataView>()
        // Queries phone data rows ordered by display name; with no context or a null cursor the
        // method returns an empty list.
        context?.contentResolver?.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            null,
            null,
            ContactsContract.Contacts.DISPLAY_NAME + " ASC",
        )?.use { cursor ->
            if (cursor.count > 0) {
                // Column indexes are looked up once per query rather than once per row.
                val phone = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val nameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val phoneNumber = cursor.getString(phone)
                    val name = cursor.getString(nameColumn)
                    // Rows that lack a name or a number are skipped.
                    if (name != null && phoneNumber != null) {
                        // Only a leading local "0" becomes the "62" country code
                        val number = phoneNumber.replaceFirst("+", "")
                            .let { if (it.startsWith("0")) it.replaceFirst("0", "62") else it }
                            .replace("-", "")
                            .replace(" ", "")
                        // Example: "0812-345 678" becomes "62812-345 678" and then "62812345678";
                        // "+62 812-3456" loses its plus, does not start with 0, and becomes
                        // "628123456".
                        val item = ContactItemDataView(name, number.trim())
                        items.add(item)
                    }
                }
                cursor.close()
            }
        }

        // False sorts before true, so names that start with a digit go last and the rest are
        // ordered case-insensitively; for example "Bob", "9Kontak", "alice" becomes alice, Bob,
        // 9Kontak.
        return items.sortedWith(
            compareBy<ContactItemDataView> { it.name.first().isDigit() }
                .thenBy { it.name.lowercase() },
        )
    }

    /**
     * Checks READ_CONTACTS against the binding root's context, so it needs a live binding.
     */
    private fun FragmentReferralProgressBinding.hasContactPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            root.context,
            Manifest.permission.READ_CONTACTS,
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The adapter is built here, before onViewCreated attaches observers, so the first state
     * update already has an adapter to notify.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentReferralProgressBinding.inflate(LayoutInflater.from(context))

        // Initialize
        requireBinding.setupViews()

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; from here on requireBinding throws until the next
        // onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers are bound to viewLifecycleOwner, so they stop before the binding is
        // cleared and requireBinding stays valid inside them.
        super.onViewCreated(view, savedInstanceState)

        // Observers
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            requireBinding.handleState(state)
        }
        // Effects come wrapped in an event and are handed to render through consume.
        viewModel.effect.observe(viewLifecycleOwner) { event ->
            event.consume { effect ->
                requireBinding.render(effect)
            }
        }
    }

    private fun FragmentReferralProgressBinding.render(effect: ReferralProgressEffect) {
        when (effect) {
            ReferralProgressEffect.SeeAllFriendsProgress -> {
                // With no slug in the state the bundle is null, and the friends progress fragment
                // is created from a null bundle.
                val bundle = viewModel.viewState.value?.referralSlug?.let {
                    ReferralFriendsProgressFragment.createArguments(it)
                }
                context?.scanForActivity()?.replaceFragment(
                    fragment = ReferralNavigator.friendsProgress(bundle),
                    containerId = R.id.container,
                    tag = "FRIENDS_PROGRESS",
                )
            }

            is ReferralProgressEffect.FriendRewardClaimed -> {
                // A rewards dialog still on screen is dismissed first; the new dialog is stored
                // before show so that the next claim can find it.
                val dialog = rewardsDialog?.takeIf { it.dialog?.isShowing == true }
                dialog?.dismissAllowingStateLoss()
                RewardsClaimedDialog(effect.reward).apply {
                    rewardsDialog = this
                }.show(
                    childFragmentManager,
                    "claimed_rewards",
                )
            }

            is ReferralProgressEffect.ShowError.Network -> {
                showNetworkErrorBottomSheet()
            }

            is ReferralProgressEffect.ShowError.Server -> {
                showServerErrorBottomSheet()
            }

            is ReferralProgressEffect.ShowError.General -> {
                // Limited budget and incomplete friend progress use the dedicated bottom sheet,
                // and every other type uses a snackbar.
                when (effect.type) {
                    ReferralProgressEffect.ShowError.General.Type.LimitedBudget,
                    ReferralProgressEffect.ShowError.General.Type.FriendProgressNotCompleted,
                    -> {
                        showErrorBottomSheet(effect)
                    }

                    else -> {
                        // When the message is null the return leaves render early, so no snackbar
                        // is shown and no Idle intent is sent.
                        IDNSnackBar.makeSnackBar(
                            view = root,
                            status = IDNTooltip.Status.ERROR,
                            message = effect.message ?: return,
                            duration = IDNSnackBar.Duration.SHORT,
                        ) {
                            resetBottomMargin()
                        }.show()
                        // After the snackbar is shown the status is reset to Idle.
                        viewModel.processIntent(ReferralProgressIntent.Idle)
                    }
                }
            }
        }
    }

    /**
     * Each status refreshes only the rows it touches, by fixed adapter position, so a change to
     * the row order in the adapter must be matched here.
     */
    private fun FragmentReferralProgressBinding.handleState(state: ReferralProgressViewState) {
        when (state.status) {
            is ReferralProgressStatus.Idle -> Unit
            is ReferralProgressStatus.InitialResult.Loading -> {
                // While loading, only rows whose data is already present are redrawn.
                if (state.accountBalance != null) {
                    adapter?.notifyItemChanged(0) // account balance
                }
                if (state.friendsProgress != null) {
                    adapter?.notifyItemChanged(2) // friend progress
                }
            }

            is ReferralProgressStatus.InitialResult.Success -> {
                // init share helper if not null
                state.socialShare?.let {
                    shareHelper = ReferralDetailShareHelper(root.context, IDNShareHelper.Type.REFERRAL, it)
                }
                if (state.accountBalance != null) {
                    adapter?.notifyItemChanged(0) // account balance
                }
                if (state.friendsProgress != null) {
                    adapter?.notifyItemChanged(2) // friend progress
                }
                // toggle claim code section
                state.claimCode?.let {
                    viewModel.processIntent(ReferralProgressIntent.ToggleClaimCode(it))
                }
                // read contact if permission given and feature flag for invite friends given
                if (hasContactPermission() &&
                    sectionContact.showInviteFriend() &&
                    hasContactPermission()
                ) {
                    // Contacts are added to the view model first, and the first page is then
                    // requested with the view model's current page and its full contact list.
                    viewModel.addContacts(getContacts())
                    viewModel.processIntent(
                        ReferralProgressIntent.LoadPhoneContact(
                            viewModel.currentPage,
                            viewModel.contacts,
                        ),
                    )
                }
            }

            is ReferralProgressStatus.InitialResult.Error -> {
                // A failed initial load redraws every row so each section can show its error or
                // empty state.
                adapter?.let { adapter ->
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }

            is ReferralProgressStatus.FriendRewardClaimed -> {
                adapter?.notifyItemChanged(2) // Friend progress
            }

            is ReferralProgressStatus.PhoneContact.LoadingPhoneContact -> Unit
            is ReferralProgressStatus.PhoneContact.SuccessLoadPhoneContact -> {
                // Pagination is wired up only when the first load returned contacts.
                if (state.contacts.isNotEmpty()) {
                    adapter?.notifyItemChanged(3) // Invite friends
                    // Set pagination
                    setupScrollPagination()
                }
            }
            is ReferralProgressStatus.PhoneContact.LoadingPaginationPhoneContact -> Unit
            is ReferralProgressStatus.PhoneContact.SuccessPaginationLoadPhoneContact -> {
                adapter?.notifyItemChanged(3) // Invite friends
                // Moves the page counter forward only after a page succeeds, so the next
                // bottom-of-scroll request asks for the page after it.
                viewModel.currentPage += 1
                // Returns the status to Idle once the page has been drawn.
                viewModel.processIntent(ReferralProgressIntent.Idle)
            }

            is ReferralProgressStatus.ToggleClaimCode -> {
                adapter?.notifyItemChanged(1)
            }

            is ReferralProgressStatus.AccountBalance -> {
                adapter?.notifyItemChanged(0)
            }

            is ReferralProgressStatus.LoadFriendsProgress -> {
                adapter?.let { adapter ->
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }

            is ReferralProgressStatus.SocialShare -> {
                // init share helper if not null
                state.socialShare?.let {
                    shareHelper = ReferralDetailShareHelper(root.context, IDNShareHelper.Type.REFERRAL, it)
                }
                // After the share helper exists, the friends progress request that onSeeAllClick
                // deferred is sent.
                viewModel.processIntent(ReferralProgressIntent.LoadFriendsProgress)
            }
        }
    }

    private fun FragmentReferralProgressBinding.setupScrollPagination() {
        // Example: the counter starts at 1; reaching the bottom requests page 2, success sets it
        // to 2, and the next bottom request asks for page 3.
        viewModel.currentPage = 1
        // The list does not scroll on its own, so all scrolling happens in the outer
        // NestedScrollView, where the bottom is detected.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        if (scrollListener == null) {
            scrollListener = NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                onContentScrolled(v, scrollY)
            }
        }
        // Setting the listener again replaces any listener already on the content view.
        content.setOnScrollChangeListener(scrollListener)
    }

    private fun onContentScrolled(v: NestedScrollView, scrollY: Int) {
        val view = v.getChildAt(0)
        // The difference is the largest possible scrollY; for example, a 3000 px child in a 1200
        // px view reaches the bottom at scrollY 1800, and only that exact value triggers a load.
        val diff = view.measuredHeight - v.measuredHeight
        if (scrollY == diff) {
            // Requests the page after the current one, passing the full contact list again.
            viewModel.processIntent(
                ReferralProgressIntent.LoadPhoneContact(
                    viewModel.currentPage + 1,
                    viewModel.contacts,
                ),
            )
        }
    }

    private fun FragmentReferralProgressBinding.setupViews() {
        // RecyclerView
        setupRecyclerView()
    }

    private fun FragmentReferralProgressBinding.setupRecyclerView() {
        layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false,
        )
        // The adapter reads the view model's dataViews list directly, so rows change only when the
        // notify calls in handleState run.
        adapter = ReferralProgressAdapter(
            dataViews = viewModel.dataViews,
            progressListener = sectionProgressListener,
            inviteContactListener = inviteContactListener,
            claimCodeListener = sectionClaimCodeListener,
            accountBalanceListener = accountBalanceListener,
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.setNestedScrollingEnabled(false)
        // Adds the margin decoration only once, so calling setup again on the same RecyclerView
        // does not stack margins.
        if (recyclerView.itemDecorationCount == 0) {
            context?.let {
                recyclerView.addItemDecoration(
                    VerticalMarginItemDecoration(
                        context = it,
                        marginRes = R.dimen.referral_space_12,
                    ),
                )
            }
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        // If permission is denied nothing happens and the invite section stays without contacts.
        if (granted) {
            viewModel.addContacts(getContacts())
            viewModel.processIntent(
                ReferralProgressIntent.LoadPhoneContact(
                    page = viewModel.currentPage,
                    contacts = viewModel.contacts,
                ),
            )
        }
    }

    private fun showErrorBottomSheet(general: ReferralProgressEffect.ShowError.General) {
        // A sheet of this kind that is still showing is dismissed before the new one is built.
        errorBottomSheet?.let {
            if (it.dialog?.isShowing == true) {
                it.dismissAllowingStateLoss()
            }
        }
        // If the error type or the message is null, the method returns before a new sheet is
        // built, so the earlier sheet stays dismissed and nothing replaces it; closing the sheet
        // sends Idle.
        errorBottomSheet = ReferralErrorBottomSheet(
            childFragmentManager,
            ReferralProgressEffect.ShowError.General.Type.toReferralErrorType(general.type ?: return),
            general.message ?: return,
            setup = {
                setOnClose {
                    viewModel.processIntent(ReferralProgressIntent.Idle)
                }
            },
        ).also {
            it.showSheet()
        }
    }

    private fun showNetworkErrorBottomSheet() {
        connectivityBottomSheet?.let {
            if (it.dialog?.isShowing == true) {
                it.dismissAllowingStateLoss()
            }
        }
        // Retry replays the last intent held in viewModel.intent, if there is one, and cancel
        // resets the status to Idle.
        connectivityBottomSheet = childFragmentManager.showConnectivityIssueBottomSheet(
            onCancel = {
                viewModel.processIntent(ReferralProgressIntent.Idle)
            },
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
        // Retry and cancel work as in the connectivity sheet: retry replays viewModel.intent and
        // cancel sends Idle.
        serverErrorBottomSheet =
            ServerErrorBottomSheet(
                childFragmentManager,
                setup = {
                    it.onRetry = {
                        viewModel.intent.value?.let { intent ->
                            viewModel.processIntent(intent)
                        }
                    }
                    it.onCancel = {
                        viewModel.processIntent(ReferralProgressIntent.Idle)
                    }
                },
            ).also {
                it.showSheet()
            }
    }

    /**
     * Sends a tracker event to Firebase Analytics.
     */
    private fun ITrackerEvent.logTrackerEvent() {
        IDNFirebaseAnalytics.trackEvent(this)
    }
}
