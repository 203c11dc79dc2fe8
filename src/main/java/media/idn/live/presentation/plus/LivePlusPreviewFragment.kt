/*
 * Shows a Plus room's ticket page and turns taps into view model requests. Header and card buttons
 * each pass an action id to LivePlusPreviewClickListener, and the swipe sends Refresh. State comes
 * back through render, which fills the page and maps the ticket status to a status line, a footer
 * label and a footer listener chosen afresh each time. Effects come back through handleEffect,
 * which opens screens through the routers, shows toasts and sheets, and finishes the activity when
 * leaving for a transaction or the live room. Both callbacks do nothing while the binding is null.
 */
package media.idn.live.presentation.plus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import coil.load
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.core.qiscus.QiscusChatHelper
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.live.R
import media.idn.live.databinding.FragmentLivePlusPreviewBinding
import media.idn.live.presentation.plus.LivePlusPreviewViewState.Status
import media.idn.live.util.LiveShareHelper
import media.idn.live.util.liveScheduleText
import media.idn.navigation.IAccountRouter
import media.idn.navigation.ILiveRouter
import media.idn.navigation.IProfileRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * The ticket page of an IDN Live Plus room ("room_slug" argument): the room, its price and the
 * viewer's gold, and the one action the ticket's state allows (sign in, buy, top up, watch; a
 * reminder for a bought ticket of a room still to come).
 */
class LivePlusPreviewFragment : Fragment() {

    /**
     * Created lazily on first use, with the Koin parameters that LivePlusPreviewAction(this, 0)
     * yields.
     */
    val viewModel: LivePlusPreviewViewModel by viewModel {
        LivePlusPreviewAction(this, 0).invoke() as ParametersHolder
    }

    /**
     * Registered as a property initializer so it happens before the fragment starts, as the
     * Activity Result API requires. startLogin hands it to the account router so the login's
     * result comes back to LoggedInResultCallback.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoggedInResultCallback(this))

    private val liveRouter: ILiveRouter by inject()
    private val accountRouter: IAccountRouter by inject()
    private val profileRouter: IProfileRouter by inject()

    /**
     * Set only between onCreateView and onDestroyView. Readers go through a null check, so
     * anything arriving without a view is dropped.
     */
    private var binding: FragmentLivePlusPreviewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container; the fragment manager adds the returned root itself.
        val binding = FragmentLivePlusPreviewBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Each header and card button passes its own id to the shared listener type. The ids
        // footerAction returns (0 and 6 to 9) are kept for the footer.
        binding.appbar.imageView.setOnClickListener(LivePlusPreviewClickListener(this, 1))
        binding.appbar.imageView3.setOnClickListener(LivePlusPreviewClickListener(this, 3))
        binding.appbar.imageView4.setOnClickListener(LivePlusPreviewClickListener(this, 4))
        binding.appbar.rootView.addOnOffsetChangedListener(AppBarOffsetListener(this, binding))
        binding.profileCard.setOnClickListener(LivePlusPreviewClickListener(this, 2))
        binding.balanceCard.setOnClickListener(LivePlusPreviewClickListener(this, 5))
        // The spinner this starts is cleared by the next render, whatever state it brings.
        binding.swipeLayout.setOnRefreshListener { viewModel.handleIntent(LivePlusPreviewIntent.Refresh) }
        // Both observers are tied to the view's lifecycle, so they stop before onDestroyView
        // clears the binding.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the
        // destroyed views.
        binding = null
    }

    /** The footer's action, as the ticket's state allows (the click listener's action ids). */
    private fun footerAction(status: Status): Int? = when (status) {
        // Statuses with no id here, namely Idle, Loading, TicketSoldOut, BuyingTicket,
        // OrderedTicket and RefreshingTicket, get null, and the footer is left with no click
        // listener.
        Status.Guest -> 9
        Status.TicketAvailable -> 0
        Status.GoldInsufficient -> 7
        // Both pending states share id 8, matching the shared "check" label in render.
        Status.TransactionPending, Status.TransactionInProgress -> 8
        Status.Purchased -> 6
        else -> null
    }

    /**
     * Runs prepareLogin first, then navigate with the launcher. The same path runs when the
     * profile sheet is dismissed.
     */
    private fun startLogin(context: android.content.Context) {
        accountRouter.prepareLogin()
        accountRouter.navigate(context, loginLauncher)
    }

    private fun render(state: LivePlusPreviewViewState) {
        val binding = binding ?: return
        // These four statuses mean a request is under way: the loading view shows and the footer
        // is disabled until the status changes.
        val busy = state.status is Status.Loading || state.status is Status.BuyingTicket ||
            state.status is Status.OrderedTicket || state.status is Status.RefreshingTicket
        // Runs before the room check, so a refresh that ends with no room still stops the spinner.
        binding.swipeLayout.isRefreshing = false
        binding.loadingView.isVisible = busy
        // Without a room, only the spinner and loading view update; the rest of the page keeps
        // what it showed before.
        val room = state.room ?: return
        binding.appbar.textView.text = room.title
        // A failed or missing image falls back to the given placeholder drawable.
        binding.bannerImage.load(room.coverUrl) { error(R.drawable.ic_placeholder_blue_grey) }
        binding.avatarImage.load(room.streamer.avatar) { error(R.drawable.ic_streamer_default) }
        binding.nameText.text = room.streamer.name
        binding.usernameText.text = getString(R.string.live_plus_username, room.streamer.username)
        binding.tierIcon.setIcon(room.streamer.badgeIcon)
        // For example, an amount of 50 is formatted into the price string with the currency's
        // identifier.
        binding.priceText.text = getString(R.string.live_plus_page_price, room.price.amount, room.price.currency.identifier)
        binding.totalText.text = getString(R.string.live_plus_page_viewers, room.viewCount)
        // A room still to come says when it starts, as its waiting room does.
        binding.dateText.text = room.scheduledAt?.takeIf { room.status == LiveRoomStatus.SCHEDULED }
            ?.let { requireContext().liveScheduleText(it) }
        // A room with no quota hides the count. The text still gets 0 so the hidden view never
        // keeps an older room's number.
        binding.amountText.isVisible = room.audienceQuota != null
        binding.amountText.text = getString(R.string.live_plus_page_tickets_left, room.audienceQuota ?: 0)
        binding.descriptionText.text = room.description
        // The balance card shows only when the balance is known; a null balance is formatted as 0
        // behind the hidden card.
        binding.balanceCard.isVisible = state.goldBalance != null
        binding.coinText.text = getString(R.string.live_plus_page_balance, state.goldBalance ?: 0)
        // Statuses not listed, such as TicketAvailable or the busy ones, leave the status line
        // empty.
        binding.statusText.text = when (state.status) {
            Status.Guest -> getString(R.string.live_plus_page_status_guest)
            Status.GoldInsufficient -> getString(R.string.live_plus_page_status_gold_insufficient)
            Status.TicketSoldOut -> getString(R.string.live_plus_page_status_sold_out)
            Status.TransactionPending, Status.TransactionInProgress -> getString(R.string.live_plus_page_status_pending)
            Status.Purchased -> getString(R.string.live_plus_page_status_purchased)
            else -> ""
        }
        // Disabled while busy, so repeated taps cannot start a second request.
        binding.footerText.isEnabled = !busy
        // For example, Purchased with a SCHEDULED room sends ClickRemindMe and reads "set
        // reminder"; Purchased with any other room status uses action 6 and reads "watch".
        val remind = state.status == Status.Purchased && room.status == LiveRoomStatus.SCHEDULED
        // When footerAction gives null, the footer gets a null listener and a tap does nothing.
        binding.footerText.setOnClickListener(
            if (remind) View.OnClickListener { viewModel.handleIntent(LivePlusPreviewIntent.ClickRemindMe) }
            else footerAction(state.status)?.let { LivePlusPreviewClickListener(this, it) }
        )
        // Every status not listed, including TicketSoldOut and the busy ones, reads as "buy".
        binding.footerText.text = when (state.status) {
            Status.Guest -> getString(R.string.live_plus_page_action_login)
            Status.GoldInsufficient -> getString(R.string.live_plus_page_action_top_up)
            Status.TransactionPending, Status.TransactionInProgress -> getString(R.string.live_plus_page_action_check)
            Status.Purchased -> getString(if (remind) R.string.live_detail_set_reminder else R.string.live_plus_page_action_watch)
            else -> getString(R.string.live_plus_page_action_buy)
        }
    }

    /**
     * Effects that arrive while the fragment has no context are dropped.
     */
    private fun handleEffect(effect: LivePlusPreviewEffect) {
        val context = context ?: return
        when (effect) {
            is LivePlusPreviewEffect.OpenTransactionPage -> {
                // Each router is used in two steps here: the target call first, then navigate with
                // the context.
                liveRouter.openPlusTransaction(effect.slug, effect.transactionStatus)
                liveRouter.navigate(context)
                // The preview's activity closes, so going back does not return to this page.
                activity?.finish()
            }

            is LivePlusPreviewEffect.OpenLiveRoom -> {
                // Leaving for the live room also closes the preview.
                liveRouter.openPlusRoomAudience(effect.slug)
                liveRouter.navigate(context)
                activity?.finish()
            }

            // Shares the launcher path, so the login result returns to this page.
            LivePlusPreviewEffect.StartLoginFlow -> startLogin(context)

            LivePlusPreviewEffect.OpenTopUpBottomSheet -> {
                // Unlike the transaction and room effects, topping up leaves the preview open
                // behind the new screen.
                profileRouter.toGoldTopUp()
                profileRouter.navigate(context)
            }

            is LivePlusPreviewEffect.Error ->
                Toast.makeText(context, effect.message ?: getString(R.string.live_plus_page_error), Toast.LENGTH_SHORT).show()

            is LivePlusPreviewEffect.InsufficientTicket ->
                Toast.makeText(context, effect.message ?: getString(R.string.live_plus_page_status_sold_out), Toast.LENGTH_SHORT).show()

            // Shows a fixed confirmation; the toast itself carries nothing about whether the
            // reminder is now on or off.
            LivePlusPreviewEffect.ReminderToggled ->
                Toast.makeText(context, R.string.live_detail_reminder_set, Toast.LENGTH_SHORT).show()

            is LivePlusPreviewEffect.BalanceError -> binding?.swipeLayout?.isRefreshing = effect.hasError

            is LivePlusPreviewEffect.ShowProfileBottomSheet -> ProfileBottomSheet.Builder(effect.uuid).apply {
                // Whenever the sheet calls onDismiss, the login flow starts.
                onDismiss = { startLogin(context) }
                onFollow = ShareAndFollowFunction(this@LivePlusPreviewFragment, 1)
            }.build().show(childFragmentManager, "profile_bottom_sheet")

            is LivePlusPreviewEffect.ShowShareBottomSheet -> IDNShareBottomSheet.show(
                childFragmentManager,
                LiveShareHelper(context, effect.room),
            ) { LivePlusPreviewSwitchFunction(context, 0)(it) }

            is LivePlusPreviewEffect.OpenTalkToUs ->
                activity?.let { QiscusChatHelper().openChat(it, effect.account.username, effect.account.name) }
        }
    }

    companion object {
        /**
         * The bundle to open this page with: the room's slug under "room_slug".
         */
        fun createArguments(slug: String) = bundleOf("room_slug" to slug)
    }
}
