/*
 * Shows a Plus ticket order's status page by mirroring LivePlusTransactionViewModel, which is
 * built from the "room_slug" argument. Each view state sets the action button's progress, title,
 * text and click action, and once a room is known it fills the order card. Each effect runs a
 * one-shot action: copying the order id, opening the room, showing a toast or playing the pending
 * or success animation. Both observers are tied to the view's lifecycle, and every handler returns
 * early once the binding is gone.
 */
package media.idn.live.presentation.plus.transaction

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.live.R
import media.idn.live.databinding.FragmentLivePlusTransactionBinding
import media.idn.live.presentation.plus.transaction.LivePlusTransactionViewState.Status
import media.idn.navigation.ILiveRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The status page of a Plus ticket order ("room_slug", "transaction_status" arguments): the order
 * and, once the ticket is bought, the way into the room.
 */
class LivePlusTransactionFragment : Fragment() {

    /**
     * A missing "room_slug" becomes an empty slug rather than a crash. The "transaction_status"
     * argument is not passed on; the view model reads the order's status itself.
     */
    val viewModel: LivePlusTransactionViewModel by viewModel {
        parametersOf(requireArguments().getString("room_slug").orEmpty())
    }

    private val liveRouter: ILiveRouter by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView, so render and handleEffect check it before
     * touching views.
     */
    private var binding: FragmentLivePlusTransactionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLivePlusTransactionBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The order id text gets its own listener once; the action button's listener is replaced
        // on every render.
        binding.referenceText.setOnClickListener(LivePlusTransactionClickListener(this, 2))
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun render(state: LivePlusTransactionViewState) {
        val binding = binding ?: return
        // The button spins only while the view model is checking the order, from init or after an
        // update for this order.
        binding.actionButton.isInProgress = state.status is Status.CheckingTransaction
        // Idle, reached after a failed check, and CheckingTransaction leave the title empty.
        binding.titleText.text = when (state.status) {
            Status.Success -> getString(R.string.live_plus_transaction_success)
            Status.Pending -> getString(R.string.live_plus_page_status_pending)
            is Status.SoldOut -> getString(R.string.live_plus_transaction_failed)
            else -> ""
        }
        // A bought ticket of a room still to come sets a reminder; a pending order is checked again.
        val remind = state.status == Status.Success && state.room?.status == LiveRoomStatus.SCHEDULED
        binding.actionButton.setOnClickListener(
            when (state.status) {
                Status.Success -> LivePlusTransactionClickListener(this, if (remind) 1 else 0)
                Status.Pending -> LivePlusTransactionClickListener(this, 3)
                else -> View.OnClickListener { activity?.finish() }
            }
        )
        binding.actionButton.text = when (state.status) {
            Status.Success -> getString(if (remind) R.string.live_detail_set_reminder else R.string.live_plus_page_action_watch)
            Status.Pending -> getString(R.string.live_plus_page_action_check)
            else -> getString(R.string.live_plus_transaction_close)
        }
        // Without a room the card is left as it was; the return also skips the order id.
        val room = state.room ?: return
        binding.transactionCard.isVisible = true
        binding.dateText.text = room.title
        binding.amountText.text = room.streamer.name
        // Amount and currency identifier are the format arguments of both price strings.
        binding.feeText.text = getString(R.string.live_plus_page_price, room.price.amount, room.price.currency.identifier)
        binding.totalText.text = getString(R.string.live_plus_transaction_total, room.price.amount, room.price.currency.identifier)
        // A missing order shows an empty reference.
        binding.referenceText.text = state.transaction?.id.orEmpty()
    }

    private fun handleEffect(effect: LivePlusTransactionEffect) {
        // Effects that arrive while the fragment has no context are dropped.
        val context = context ?: return
        val binding = binding
        when (effect) {
            is LivePlusTransactionEffect.OpenLiveRoom -> {
                // The router is primed with the slug before navigating, then this page closes so
                // back does not return to it.
                liveRouter.openPlusRoomAudience(effect.slug)
                liveRouter.navigate(context)
                activity?.finish()
            }

            is LivePlusTransactionEffect.CopyOrderId -> {
                // The id is copied under the label "order_id" and confirmed with a toast.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("order_id", effect.orderId))
                Toast.makeText(context, R.string.live_plus_transaction_copied, Toast.LENGTH_SHORT).show()
            }

            is LivePlusTransactionEffect.Error ->
                Toast.makeText(context, effect.message ?: getString(R.string.live_plus_page_error), Toast.LENGTH_SHORT).show()

            LivePlusTransactionEffect.ReminderToggled ->
                Toast.makeText(context, R.string.live_detail_reminder_set, Toast.LENGTH_SHORT).show()

            // The loading animation stays visible until a success transition hides it.
            LivePlusTransactionEffect.PlayPendingTransition -> binding?.loadingAnimation?.isVisible = true

            LivePlusTransactionEffect.PlaySuccessTransition -> {
                binding?.loadingAnimation?.isVisible = false
                binding?.successAnimation?.isVisible = true
            }
        }
    }

    companion object {
        /**
         * Arguments read back by onCreate's view model lookup; the status is stored alongside the
         * slug.
         */
        fun createArguments(slug: String, status: LivePlusTransaction.Status?) =
            bundleOf("room_slug" to slug, "transaction_status" to status)
    }
}
