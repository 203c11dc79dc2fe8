/*
 * Applies the live-plus transaction screen's view-model output to a LivePlusTransactionFragment:
 * one-shot effects, full view-state renders, countdown ticks, and bottom-sheet and snackbar
 * callbacks. Because the class implements (Any?) -> Unit, one class can stand in for several
 * lambdas, with the handler chosen by the integer kind fixed at construction. Every handler works
 * through the fragment's binding, and several use binding!!, so they must run while the fragment's
 * view exists. Retry buttons on error sheets call viewModel().init(). Other paths hand control to
 * LivePlusTransactionClickListener instances, the injected ILiveRouter or a coroutine on the
 * fragment.
 */
package media.idn.live.presentation.plus.transaction

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.core.extension.formatDate
import media.idn.core.extension.formatNumber
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.util.IDNClipboard
import media.idn.core.util.IDNTimer
import media.idn.domain.model.ResultError
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.live.R
import media.idn.navigation.ILiveRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The kind values map as follows: 0 handles effects, 1 handles countdown ticks, 2 handles the
 * server-error sheet button, 3 renders view state and 4 handles the newer bottom-sheet button. Any
 * other value, negative ones included, configures a snackbar, and an argument of the wrong type
 * fails the cast with a ClassCastException.
 */
class LivePlusTransactionCallback(
    private val fragment: LivePlusTransactionFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    // Routes the argument to the callback selected by [kind].
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> collectEffects(p1 as LivePlusTransactionEffect)
            1 -> onCountdownTick(p1 as Int)
            2 -> onPrimaryAction(p1 as ServerErrorBottomSheet)
            3 -> renderUiState(p1 as LivePlusTransactionViewState)
            4 -> onPrimaryAction(p1 as media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet)
            else -> makeSuccess(p1 as IDNSnackBar)
        }
    }

    private fun collectEffects(p1: LivePlusTransactionEffect) {
        with(fragment) {
            when (p1) {
                is LivePlusTransactionEffect.CopyOrderId -> {
                    IDNClipboard.apply {
                        context?.let {
                            IDNClipboard.setText(it, p1.orderId)
                            IDNSnackBar.success(
                                root = binding!!.root,
                                title = getString(R.string.copied_order_id)
                            ) {
                                showIcon()
                            }.show()
                        }
                    }
                }

                is LivePlusTransactionEffect.StartButtonCountdown -> {
                    // The timer is scoped to the view lifecycle, so it is cancelled with the view.
                    // Each tick goes through onCountdownTick, and at the end the label shows 0s
                    // and the button is enabled.
                    IDNTimer.startAndObserve(
                        scope = viewLifecycleOwner.lifecycleScope,
                        duration = p1.secondsUntilPrimaryAction.toDuration(DurationUnit.SECONDS),
                        onTick = ::onCountdownTick,
                        onFinish = {
                            binding?.btnAction?.let { btn ->
                                btn.text = "${getString(R.string.live_detail_back_to_room)} (0s)"
                                btn.isEnabled = true
                            }
                        }
                    )
                }

                // While the full-screen animation plays, renderUiState leaves the room,
                // transaction and order-id views unchanged, so they keep their previous content.
                LivePlusTransactionEffect.PlaySuccessTransition -> {
                    binding!!.apply {
                        btnAction.isVisible = false
                        lottieStatusIcon.setAnimation("transaction_success_animation.json")
                        lottieFullScreen.playAnimation()
                    }
                }

                LivePlusTransactionEffect.PlayPendingTransition -> {
                    // playPendingTransition runs in the fragment's lifecycleScope on the IO
                    // dispatcher rather than the main dispatcher.
                    lifecycleScope.launch(Dispatchers.IO) {
                        playPendingTransition()
                    }
                }

                is LivePlusTransactionEffect.OpenLiveRoom -> {
                    // An anonymous KoinComponent resolves ILiveRouter lazily through inject,
                    // without the fragment being a KoinComponent itself.
                    object : KoinComponent {
                        val value: ILiveRouter by inject()
                    }.value.let { route ->
                        route.setLiveRoomId(p1.liveRoomId)
                        context?.let {
                            route.navigate(it)
                            activity?.finish()
                        }
                    }
                }

                // The snackbar is built with makeSuccess, the same setup used for callbacks with
                // an unmapped kind. The redirect then runs in the fragment's lifecycleScope, not
                // the view's.
                LivePlusTransactionEffect.GoToRoomList -> {
                    binding!!.apply {
                        IDNSnackBar.success(
                            root = root,
                            title = getString(R.string.live_ticket_transaction_status_success_snack_message)
                        ) {
                            makeSuccess(this)
                        }.show()
                    }

                    fragment.lifecycleScope.launch {
                        redirectToRoomList()
                    }
                }
                is LivePlusTransactionEffect.Error -> {
                    // A NETWORK error opens the connectivity sheet. Any other error opens the
                    // server-error sheet with the effect's own title and message. Both buttons
                    // retry by calling viewModel().init().
                    when (p1.error) {
                        ResultError.NETWORK -> {
                            showConnectivityIssueBottomSheet(
                                fmg = childFragmentManager,
                                onButtonClick = {
                                    viewModel().init()
                                },
                            )
                        }
                        else -> {
                            ServerErrorBottomSheet.show(childFragmentManager) {
                                title = p1.title
                                description = p1.message
                                onButtonClick = {
                                    viewModel().init()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun renderUiState(p1: LivePlusTransactionViewState) {
        with(fragment) {
            val room = p1.detail
            val transaction = p1.transaction
            val status = p1.status

            binding!!.apply {
                // These fields are refreshed on every render, even while a transition is
                // animating. A null detail or transaction clears the text.
                feeText.text = room?.price
                amountText.text = transaction?.amount
                totalText.text = transaction?.updatedAt?.formatDate("dd MMM yyyy | HH:mm z")
                // Live rooms show their start time and all others their scheduled time. For
                // example, a SCHEDULED room shows scheduledAt formatted as weekday, date and time
                // with zone.
                titleText.text =
                    if (room?.status == LiveRoomStatus.LIVE) room.startedAt?.formatDate(
                        "EEEE, dd MMM yyyy | HH:mm z"
                    ) else room?.scheduledAt?.formatDate("EEEE, dd MMM yyyy | HH:mm z")

                // Rebinding is skipped while either the full-screen animation or animatorSet is
                // running. A null animatorSet counts as not running.
                if (lottieFullScreen.isAnimating.not()) {
                    val isAnimating = animatorSet?.isRunning
                    if (isAnimating == null || isAnimating.not()) {
                        bindRoomAndTransaction(room, transaction)

                        val orderId = room?.orderId
                        // The order row is shown only when the room has an order id. The label
                        // text is set either way.
                        trExpRewards.isVisible = orderId != null
                        dateText.text = getString(
                            R.string.live_order_id_label,
                            orderId?.formatNumber()
                        )
                    }
                }

                // The in-progress flag is true only when the status is CheckingTransaction. In the
                // Idle, Pending and Success branches the comparison evaluates to false.
                when (status) {
                    LivePlusTransactionViewState.Status.Idle -> {
                        btnAction.setInProgress(status == LivePlusTransactionViewState.Status.CheckingTransaction)
                    }

                    LivePlusTransactionViewState.Status.CheckingTransaction -> {
                        btnAction.setInProgress(status == LivePlusTransactionViewState.Status.CheckingTransaction)
                    }

                    LivePlusTransactionViewState.Status.Pending -> {
                        btnAction.setInProgress(status == LivePlusTransactionViewState.Status.CheckingTransaction)

                        // Pending swaps the status icon to the pending animation and hides the
                        // full-screen animation. The button label and listener are set only when
                        // the reference text has a context.
                        binding!!.apply {
                            lottieStatusIcon.apply {
                                setAnimation("transaction_pending_animation.json")
                                isVisible = true
                            }
                            lottieFullScreen.isVisible = false

                            referenceText.text = getString(R.string.live_ticket_transaction_status_failed_title)
                            referenceText.context?.let {
                                referenceText.setTextColor(it.getColor(R.color.orange_dark))
                                btnAction.text = getString(R.string.live_detail_back_to_room)
                                btnAction.setOnClickListener(LivePlusTransactionClickListener(
                                    fragment, 
                                    kind = 3
                                ))
                            }
                        }
                    }

                    // Success shows the full-screen animation view, but playback starts only from
                    // the PlaySuccessTransition effect.
                    LivePlusTransactionViewState.Status.Success -> {
                        btnAction.setInProgress(status == LivePlusTransactionViewState.Status.CheckingTransaction)

                        binding!!.apply {
                            lottieFullScreen.isVisible = true
                            lottieStatusIcon.setAnimation("transaction_success_animation.json")

                            referenceText.text = getString(R.string.live_ticket_transaction_status_success_title)
                            referenceText.context?.let {
                                referenceText.setTextColor(it.getColor(R.color.green))

                                // The button action depends on the room status: watch for LIVE and
                                // set a reminder for SCHEDULED. Any other status, or a null room,
                                // leaves the button's text and listener as they were.
                                when (room?.status) {
                                    LiveRoomStatus.LIVE -> {
                                        btnAction.text = getString(R.string.live_detail_ticket_watch)
                                        btnAction.setOnClickListener(LivePlusTransactionClickListener(
                                            fragment, 
                                            kind = 0
                                        ))
                                    }
                                    LiveRoomStatus.SCHEDULED -> {
                                        btnAction.text = getString(R.string.live_detail_set_reminder)
                                        btnAction.setOnClickListener(LivePlusTransactionClickListener(
                                            fragment, 
                                            kind = 1
                                        ))
                                    }
                                    else -> Unit
                                }
                            }
                        }
                    }

                    is LivePlusTransactionViewState.Status.SoldOut -> {
                        // Server-supplied texts take priority, and the bundled sold-out strings
                        // are used only when they are null. A new sheet is built each time a
                        // SoldOut state is rendered.
                        val title = status.errorTitle
                            ?: getString(R.string.live_ticket_transaction_error_message_sold_out)
                        val description = status.errorMessage
                            ?: getString(R.string.live_ticket_transaction_error_description_sold_out)
                        val okay = getString(R.string.live_ticket_action_okay)
                        IDNBottomSheet(childFragmentManager) {
                            this.title = title
                            this.description = description
                            primaryButtonText = okay
                        }.showSheet(false)
                    }
                }
            }
        }

    }

    /**
     * Shows the remaining seconds in the label and keeps the button disabled. For example, 5 gives
     * the back-to-room label followed by "(5s)". The finish callback sets the label to 0s and
     * re-enables the button.
     */
    private fun onCountdownTick(p1: Int) {
        with(fragment) {
            binding!!.btnAction.apply {
                text = "${getString(R.string.live_detail_back_to_room)} (${p1}s)"
                isEnabled = false
            }
        }
    }

    /**
     * Both onPrimaryAction overloads ignore the sheet argument and only re-run the view model's
     * init. This overload serves kind 4 and the other serves kind 2.
     */
    private fun onPrimaryAction(p1: media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet) {
        with(fragment) {
            viewModel().init()
        }
    }

    private fun onPrimaryAction(p1: ServerErrorBottomSheet) {
        with(fragment) { 
            viewModel().init()
        }
    }

    /**
     * Replaces the snackbar's title with the close message and shows its icon. It runs from the
     * GoToRoomList builder and for any unmapped kind.
     */
    private fun makeSuccess(p1: IDNSnackBar) {
        p1.apply {
            setTitle(fragment.getString(R.string.live_ticket_transaction_status_failed_close_snack_message))
            showIcon()
        }
    }
}
