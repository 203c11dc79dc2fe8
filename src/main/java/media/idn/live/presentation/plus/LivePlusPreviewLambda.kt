/*
 * Acts as one callback type whose constructor `kind` picks its role for a
 * `LivePlusPreviewFragment`. Kind 0 handles one-shot `LivePlusPreviewEffect` values. Kind 1 arms a
 * timed dismissal on a progress dialog. Kinds 2 and 3 dispatch `Refresh` to the view model. Kind 4
 * renders a `LivePlusPreviewViewState` onto the fragment's binding, and any other kind sets up a
 * snack bar. Every branch casts `value` to the type it expects, so pairing a kind with the wrong
 * value type throws `ClassCastException`. The render path reads and writes fragment state shared
 * with other callbacks: `_binding`, `progressDialog`, `countDownTimer` and `viewModel`.
 */
package media.idn.live.presentation.plus

import android.os.Handler
import android.os.Looper
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil.Coil
import coil.request.ImageRequest
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import media.idn.core.extension.formatCount
import media.idn.core.extension.formatDate
import media.idn.core.extension.formatNumber
import media.idn.core.extension.navigateTo
import media.idn.core.extension.showToast
import media.idn.core.extension.number.prettyNumber
import media.idn.core.presentation.widget.IDNProgressDialog
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.core.qiscus.QiscusChatHelper
import media.idn.domain.interactor.account.isVerifiedAccount
import media.idn.domain.model.ResultError
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.live.R
import media.idn.live.presentation.plus.transaction.LivePlusTransactionFragment
import media.idn.live.util.LiveShareHelper

/**
 * Each instance is fixed to one fragment and one kind, and other instances of this class are
 * created inside it as nested callbacks. For example, kind 3 becomes the connectivity sheet's main
 * action and kind 1 becomes the progress dialog's `onViewCreated` hook.
 */
class LivePlusPreviewLambda(
    val fragment: LivePlusPreviewFragment,
    val kind: Int,
) : Function1<Any?, Unit> {


    /**
     * There is no type check before the casts below, and a null `value` also fails the non-null
     * `as` casts.
     */
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val effect = value as LivePlusPreviewEffect
                with(fragment) {
                    when (effect) {
                        // `renderLoginFlow` is also passed below as the profile sheet's dismiss
                        // handler, so dismissing that sheet re-runs the same flow as this effect.
                        LivePlusPreviewEffect.StartLoginFlow -> renderLoginFlow()
                        is LivePlusPreviewEffect.ShowProfileBottomSheet -> {
                            // The sheet is built for the profile `uuid` carried by the effect, and
                            // its item clicks are routed to `ShareAndFollowFunction` with kind 1.
                            ProfileBottomSheet.Builder(effect.uuid)
                                .onDismiss(this::renderLoginFlow)
                                .onItemClick(ShareAndFollowFunction(this, 1))
                                .build()
                                .Q(childFragmentManager, "profile_bottom_sheet")
                        }

                        is LivePlusPreviewEffect.ShowShareBottomSheet -> {
                            // When the fragment has no context, for example after detaching, no
                            // share sheet is created and the effect is dropped silently.
                            context?.let { ctx ->
                                val shareHelper = LiveShareHelper(ctx, effect.room)

                                IDNShareBottomSheet.show(
                                    childFragmentManager,
                                    shareHelper,
                                    LivePlusPreviewSwitchFunction(ctx, 0),
                                )
                            }
                        }

                        is LivePlusPreviewEffect.Error -> {
                            // The hide is only posted while the fragment is attached. Posting to
                            // the main looper runs it on a later main-thread turn rather than
                            // inside this effect handler.
                            if (isAdded && !isDetached) {
                                Handler(Looper.getMainLooper()).post(HideProgressRunnable(this))
                            }
                            val title = effect.title
                            val message = effect.message
                            // A network error opens the connectivity sheet, whose main action is
                            // kind 3 and therefore dispatches `Refresh`. Every other error type
                            // shows the generic unable-to-watch message with a "got it" action.
                            when (effect.type) {
                                ResultError.NETWORK -> {
                                    showConnectivityIssueBottomSheet(
                                        childFragmentManager,
                                        onMainAction = LivePlusPreviewLambda(this, 3),
                                    )
                                }

                                else -> {
                                    val action = getString(R.string.action_got_it)
                                    showMessage(media.idn.live.R.drawable.live_watch_unable_on_watch, title, message, action)
                                }
                            }
                        }

                        is LivePlusPreviewEffect.InsufficientTicket -> {
                            if (isAdded && !isDetached) {
                                Handler(Looper.getMainLooper()).post(HideProgressRunnable(this))
                            }
                            // Server-supplied title and message take priority, and each falls back
                            // to its own string resource independently when null.
                            val title = effect.title ?: getString(R.string.live_purchase_insufficient_title)
                            val message = effect.message ?: getString(R.string.live_purchase_insufficient_message)
                            val action = getString(R.string.live_purchase_insufficient_action)
                            showMessage(media.idn.live.R.drawable.live_plus_join_insufficient, title, message, action)
                        }

                        LivePlusPreviewEffect.OpenTopUpBottomSheet -> {
                            // The top-up sheet reuses the fragment's pending-payment and top-up
                            // listeners, and its dismiss callback is `LivePlusPreviewAction` kind
                            // 1.
                            val topUpSheet = TopUpGoldBottomSheet(
                                childFragmentManager = childFragmentManager,
                                listener = pendingPaymentListener,
                                topUpGoldListener = topUpGoldListener,
                                onDismiss = LivePlusPreviewAction(this, 1)
                            )
                            topUpSheet.Q(childFragmentManager, "topupgold_bottom_sheet")
                        }

                        is LivePlusPreviewEffect.OpenTransactionPage -> {
                            val slug = effect.slug
                            val status = effect.transactionStatus
                            // The slug and transaction status go into the transaction fragment's
                            // arguments, so that page opens for this room and status.
                            val bundle = LivePlusTransactionFragment.createArguments(slug, status)
                            // Navigation happens only when a host activity exists, and the pushed
                            // fragment is tagged "PLUS_TRANSACTION".
                            activity?.let { hostActivity ->
                                val transactionFragment = LivePlusTransactionFragment()
                                transactionFragment.arguments = bundle
                                hostActivity.navigateTo(transactionFragment, "PLUS_TRANSACTION", true)
                            }
                        }

                        is LivePlusPreviewEffect.OpenLiveRoom -> {
                            openLiveRoom(effect.slug)
                        }

                        is LivePlusPreviewEffect.OpenTalkToUs -> {
                            val account = effect.account
                            // The chat is opened for the account carried by the effect, using its
                            // username and display name.
                            val chatHelper = QiscusChatHelper()

                            activity?.let { hostActivity ->
                                chatHelper.openChat(hostActivity, account.username, account.name)
                            }
                        }

                        is LivePlusPreviewEffect.BalanceError -> {
                            // A balance failure re-enables purchasing and clears loading
                            // regardless of `effect.refreshing`. Only the balance spinner follows
                            // that flag.
                            setBalanceRefreshing(effect.refreshing)
                            setPurchaseEnabled(true)
                            setLoading(false)
                        }
                    }
                }
            }
            1 -> {
                // Kind 1 is installed as the progress dialog's `onViewCreated` hook below, so the
                // 10-second timer starts once the dialog's view exists. When the timer fires,
                // `LivePlusPreviewAction` kind 2 runs.
                val progress = value as IDNProgressDialog
                progress.dismissAfter(10.toDuration(DurationUnit.SECONDS), LivePlusPreviewAction(fragment, 2))
            }
            2 -> {
                val refreshLayout = value as SwipeRefreshLayout
                // Kind 2 takes a `SwipeRefreshLayout` as its argument and asks the view model to
                // reload the preview.
                fragment.viewModel.dispatch(LivePlusPreviewIntent.Refresh)
            }
            3 -> {
                val bottomSheet = value as IDNBottomSheet
                // Kind 3 is the connectivity sheet's main action and performs the same `Refresh`
                // dispatch as kind 2.
                fragment.viewModel.dispatch(LivePlusPreviewIntent.Refresh)
            }
            4 -> {
                // Kind 4 renders in three passes: room details when a room is present, then the
                // balance row, then the purchase-status controls. Later passes can override
                // earlier visibility, such as the appbar flags in the Purchased branch.
                val state = value as LivePlusPreviewViewState
                with(fragment) {
                    val room = state.room
                    if (room != null) {
                        val status = room.status
                        val scheduledAt = room.scheduledAt

                        // `_binding!!` throws if the fragment's view has already been destroyed
                        // when a state arrives.
                        val binding = _binding!!

                        val appbarView = binding.appbar.ivHeader
                        // The same placeholder covers loading, failed loads and a null cover URL,
                        // so the header is never left empty.
                        Coil.imageLoader(appbarView.context).enqueue(ImageRequest.Builder(appbarView.context).apply {
                            data(room.coverUrl)
                            target(appbarView)
                            placeholder(R.drawable.live_cover_placeholder)
                            error(R.drawable.live_cover_placeholder)
                            fallback(R.drawable.live_cover_placeholder)
                        }.build())
                        val imageView = binding.ivUserAvatar
                        Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context).apply {
                            val avatar = room.streamer.avatar
                            data(avatar)
                            target(imageView)
                            placeholder(R.drawable.live_avatar_placeholder)
                            error(R.drawable.live_avatar_placeholder)
                            fallback(R.drawable.live_avatar_placeholder)
                        }.build())

                        // The tier icon is hidden when the streamer has no badge URL, and
                        // `setIcon` is only called with a non-null URL.
                        val badgeIconUrl = room.streamer.badgeIcon
                        binding.tierIcon.apply {
                            isVisible = badgeIconUrl != null
                            if (badgeIconUrl != null) {
                                setIcon(badgeIconUrl)
                            }
                        }

                        val verifiedIcon = binding.appbar.ivSupport
                        // Verification is read from the view model's `account`, not from
                        // `room.streamer`.
                        verifiedIcon.isVisible = viewModel.account.isVerifiedAccount()
                        // The pretty-printed view count gets a trailing separator, so a count
                        // rendered as "X" is displayed as "X |".
                        binding.appbar.footerText.text = "%s |".format(room.viewCount.prettyNumber())
                        binding.appbar.tvPrice.text = room.price.amount.formatNumber()

                        val expRewards = room.expRewards
                        binding.appbar.label.apply {
                            // The exp label shows only when a reward exists and the room's
                            // transaction is not `SUCCESS`. A null transaction counts as not
                            // successful, so the label shows when a reward exists. The text is
                            // still set when the label is hidden, with a null argument if there is
                            // no reward.
                            isVisible = expRewards != null && room.transaction?.status != LivePlusTransaction.Status.SUCCESS
                            text = getString(R.string.live_plus_preview_exp_reward, expRewards?.formatNumber())
                        }

                        // Raw newlines are turned into `<br>` before parsing, because HTML parsing
                        // would otherwise collapse them into spaces.
                        binding.totalText.text = room.description.replace("\n", "<br>").parseAsHtml()
                        binding.descriptionText.text = room.title
                        binding.footerText.text = room.streamer.name

                        binding.coinText.text = room.price.amount.formatNumber()
                        val dateValue =
                            if (status == LiveRoomStatus.SCHEDULED) scheduledAt else room.liveAt
                        binding.priceText.text = dateValue?.formatDate("dd MMM yyyy, HH:mm z")

                        val audienceQuota = room.audienceQuota
                        // A quota of 0 shows the "empty" caption, null hides the caption view, and
                        // any other value such as 25 goes through `formatCount` into the "left"
                        // string.
                        val caption = when (audienceQuota) {
                            0 -> {
                                getString(R.string.live_plus_preview_audience_quota_empty)
                            }

                            null -> {
                                null
                            }

                            else -> {
                                val formattedQuota = audienceQuota.formatCount()
                                getString(R.string.live_plus_preview_audience_quota_left, formattedQuota)
                            }
                        }
                        binding.appbar.tvTicketsLeft.apply {
                            isVisible = audienceQuota != null
                            text = caption
                        }

                        // An ended room shows a toast and finishes the host activity. This call
                        // does not return early, so the balance and status passes below still run
                        // against the binding.
                        when (status) {
                            LiveRoomStatus.ENDED -> {
                                context?.let { showToast(R.string.live_ended_toast, it) }
                                activity?.finish()
                            }

                            else -> {
                                binding.appbar.apply {
                                    // The live badge is visible only for LIVE rooms, and the
                                    // scheduled label only for SCHEDULED rooms.
                                    liveStatusContainer.isVisible = status == LiveRoomStatus.LIVE
                                    tvScheduledStatus.isVisible = status == LiveRoomStatus.SCHEDULED
                                }
                                // The info container is visible only for a deleted room. The
                                // deleted case also sets its text and stops the countdown so it no
                                // longer updates the screen.
                                binding.infoContainer.isVisible = status == LiveRoomStatus.DELETED
                                when (status) {
                                    LiveRoomStatus.DELETED -> {
                                        binding.statusText.text = getString(R.string.live_deleted_toast)
                                        countDownTimer?.cancel()
                                    }

                                    LiveRoomStatus.ENDED -> {
                                        openLiveRoom(room.slug)
                                        countDownTimer?.cancel()
                                    }

                                    LiveRoomStatus.SCHEDULED -> {
                                        // Scheduled rooms hand the binding and `scheduledAt` to
                                        // `renderScheduled`.
                                        renderScheduled(binding, scheduledAt)
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }

                    val platformBalance = state.balance
                    // `loggedIn` is true exactly when the state carries no balance. In that case
                    // the refresh container is shown, the date label uses blue and the gold amount
                    // uses orange. Otherwise both use the tertiary text colour.
                    val loggedIn = platformBalance == null

                    val binding = _binding!!
                    val goldText = binding.goldText
                    val dateView = binding.dateText
                    val labelView = binding.refreshGoldContainer

                    labelView.isVisible = loggedIn

                    // This block is skipped when the fragment has no context. The colours and
                    // labels then stay at their previous values while the visibility set above
                    // still applies.
                    context?.run {
                        val labelRes = if (loggedIn) {
                            R.string.global_last_seen_with_equals
                        } else {
                            media.idn.core.R.string.global_time_zone_with_slash
                        }
                        val dateTextColor = getColor(
                            if (loggedIn) media.idn.core.R.color.blue else media.idn.core.R.color.text_tertiary
                        )
                        dateView.apply {
                            setTextColor(dateTextColor)
                            text = getString(labelRes)
                        }
                        val goldTextColor = getColor(
                            if (loggedIn) {
                                media.idn.core.R.color.orange_light_1
                            } else {
                                media.idn.core.R.color.text_tertiary
                            },
                        )
                        goldText.apply {
                            setTextColor(goldTextColor)
                            // A missing balance is displayed as `formatCount(0)`.
                            text = (platformBalance ?: 0).formatCount()
                        }
                    }

                    // Each status branch sets the status caption, the price button visibility and,
                    // in most branches, a new click kind on `contentLayout`. The click kinds are 9
                    // for Guest, 0 for TicketAvailable, 6 for Purchased, 7 for GoldInsufficient
                    // and 8 for TransactionPending.
                    val status = state.status
                    if (status == LivePlusPreviewViewState.Status.Idle) {
                        setLoading(false)
                        // Idle looks up the progress dialog in the parent fragment manager by the
                        // same "idn-progress-dialog" tag used when adding it in the
                        // TransactionInProgress branch.
                        if (progressDialog != null) {
                            val progressFragment = parentFragmentManager.findFragmentByTag("idn-progress-dialog")
                            if (progressFragment != null) {
                                (progressFragment as DialogFragment).I()
                            }
                        }
                    } else if (status == LivePlusPreviewViewState.Status.Loading) {
                        setLoading(true)
                    } else if (status is LivePlusPreviewViewState.Status.Guest) {
                        // Guests get the "last seen" caption, see the price but not the buy
                        // button, and have purchasing disabled.
                        val bindingRef = binding

                        bindingRef.nameText.text = getString(R.string.global_last_seen_with_colon)
                        bindingRef.priceButtonContainer.isVisible = false
                        bindingRef.contentLayout.apply {
                            isEnabled = true
                            setOnClickListener(LivePlusPreviewClickListener(fragment, 9))
                        }
                        bindingRef.appbar.tvPrice.isVisible = true
                        setPurchaseEnabled(false)
                        setLoading(false)
                    } else if (status is LivePlusPreviewViewState.Status.TicketAvailable) {
                        val bindingRef = binding

                        bindingRef.nameText.text = getString(R.string.live_plus_preview_not_purchased)
                        bindingRef.priceButtonContainer.isVisible = true
                        bindingRef.contentLayout.apply {
                            isEnabled = true
                            setOnClickListener(LivePlusPreviewClickListener(fragment, 0))
                        }

                        bindingRef.appbar.apply {
                            roomPurchasedContainer.isVisible = false
                            tvPrice.isVisible = true
                        }

                        setPurchaseEnabled(true)
                        setLoading(false)
                        setBalanceRefreshing(false)
                    } else if (status is LivePlusPreviewViewState.Status.Purchased) {
                        val bindingRef = binding

                        bindingRef.nameText.text = getString(R.string.live_plus_preview_purchased)
                        bindingRef.priceButtonContainer.isVisible = false
                        bindingRef.contentLayout.apply {
                            // Purchased content is clickable only while the room is LIVE. That
                            // status is read from `viewModel.currentState()` rather than from the
                            // `state` argument being rendered.
                            isEnabled = viewModel.currentState().room?.status == LiveRoomStatus.LIVE
                            setOnClickListener(LivePlusPreviewClickListener(fragment, 6))
                        }
                        bindingRef.appbar.apply {
                            roomPurchasedContainer.isVisible = true
                            liveStatusContainer.isVisible = false
                            tvScheduledStatus.isVisible = false
                            tvTicketsLeft.isVisible = false
                            tvPrice.isVisible = false
                        }

                        setPurchaseEnabled(false)
                        setLoading(false)
                        setBalanceRefreshing(false)
                    } else if (status is LivePlusPreviewViewState.Status.TicketSoldOut) {
                        val bindingRef = binding

                        bindingRef.nameText.text = getString(R.string.live_plus_preview_audience_quota_empty)
                        bindingRef.priceButtonContainer.isVisible = false
                        // Sold-out content is disabled, but the previously set click listener is
                        // not replaced.
                        bindingRef.contentLayout.isEnabled = false

                        bindingRef.appbar.apply {
                            roomPurchasedContainer.isVisible = false
                            tvTicketsLeft.isVisible = true
                            tvPrice.isVisible = true
                        }

                        // Purchasing stays enabled for a sold-out room, matching TicketAvailable
                        // and GoldInsufficient.
                        setPurchaseEnabled(true)
                        setLoading(false)
                        setBalanceRefreshing(false)
                    } else if (status is LivePlusPreviewViewState.Status.GoldInsufficient) {
                        val bindingRef = binding

                        bindingRef.nameText.text = getString(R.string.pending_insufficient_gold)
                        bindingRef.priceButtonContainer.isVisible = false
                        bindingRef.contentLayout.apply {
                            isEnabled = true
                            // With insufficient gold, the price button is hidden and content
                            // clicks go to kind 7. The balance spinner state is left unchanged
                            // here, unlike the neighbouring branches.
                            setOnClickListener(LivePlusPreviewClickListener(fragment, 7))
                        }

                        bindingRef.appbar.apply {
                            roomPurchasedContainer.isVisible = false
                            tvPrice.isVisible = true
                        }

                        setPurchaseEnabled(true)
                        setLoading(false)
                    }else if (status is LivePlusPreviewViewState.Status.TransactionPending) {
                        val bindingRef = binding

                        bindingRef.nameText.text =
                            getString(R.string.live_plus_preview_transaction_pending)
                        bindingRef.priceButtonContainer.isVisible = false
                        bindingRef.contentLayout.apply {
                            isEnabled = true
                            // A pending transaction hides the price, disables purchasing and
                            // routes content clicks to kind 8.
                            setOnClickListener(LivePlusPreviewClickListener(fragment, 8))
                        }

                        bindingRef.appbar.apply {
                            roomPurchasedContainer.isVisible = false
                            tvPrice.isVisible = false
                        }

                        setPurchaseEnabled(false)
                        setLoading(false)
                        setBalanceRefreshing(false)

                    } else if (status is LivePlusPreviewViewState.Status.TransactionInProgress) {

                        // A new dialog object is created and stored in `progressDialog` on every
                        // render of this status.
                        val dialog = IDNProgressDialog()
                        dialog.N(false)
                        progressDialog = dialog

                        val manager = parentFragmentManager
                        val onViewCreated = LivePlusPreviewLambda(fragment, 1)
                        // The tag check means a repeated render of this status does not add a
                        // second dialog. The timed-dismiss hook (kind 1) is attached only to the
                        // dialog that is actually added.
                        if (manager.findFragmentByTag("idn-progress-dialog") == null) {
                            dialog.Q(manager, "idn-progress-dialog")
                            dialog.onViewCreated = onViewCreated
                        }
                    }

                    // A deleted room disables the content area last, overriding whatever enabled
                    // state the status branch set.
                    if (room != null && room.status == LiveRoomStatus.DELETED) {
                        binding.contentLayout.isEnabled = false
                    }
                }
            }
            
            else -> {
                // Every kind outside 0 to 4 lands here and expects an `IDNSnackBar`, which gets
                // the ticket-purchased title and its icon.
                val snackBar = value as IDNSnackBar
                with(fragment) {
                    snackBar.setTitle(getString(R.string.live_preview_snack_ticket_purchased))
                    snackBar.showIcon()
                }
            }
        }
    }
}
