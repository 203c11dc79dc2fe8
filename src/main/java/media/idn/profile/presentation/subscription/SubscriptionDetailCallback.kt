/*
 * Handles the subscription detail screen's callbacks through one function object. Each instance
 * holds the fragment and a numeric selector, and is later called with one untyped argument that
 * the chosen branch casts to the type it expects. Branch 0 turns one-shot effects into bottom
 * sheets, snackbars and store links. Branch 6 renders a whole view state into the fragment's
 * binding. The other branches set up or answer error sheets, and the fallback asks the view model
 * to claim a voucher. Nested callbacks are new instances of this class with other selectors, so
 * retry paths come back through the same dispatcher.
 */
package media.idn.profile.presentation.subscription

import android.content.ActivityNotFoundException
import android.graphics.drawable.Drawable
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import media.idn.core.extension.createDateFormatter
import media.idn.core.extension.dpToPx
import media.idn.core.extension.formatHtml
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showLoginBottomSheet
import media.idn.core.util.openAppStore
import media.idn.core.util.openUrl
import media.idn.domain.model.ResultError
import media.idn.payment.revenuecat.IDNRevenueCat
import media.idn.profile.R
import media.idn.profile.presentation.widget.bottomsheet.showSubscribeConfirmationBottomSheet

/**
 * The argument must match the selector's expected type: each branch begins with a cast that throws
 * ClassCastException for any other type.
 */
class SubscriptionDetailCallback(private val fragment: SubscriptionDetailFragment, private val collectorId: Int) : (Any?) -> Unit {
    // collectorId selects which of the fragment's callbacks this instance performs
    override fun invoke(p1: Any?) {
        when (collectorId) {
            0 -> {
                // After this cast, smart casting lets the when below match on effect subclasses
                // and read their fields directly.
                p1 as SubscriptionDetailEffect
                when (p1) {
                    is SubscriptionDetailEffect.ShowError -> {
                        // Only NETWORK errors get the connectivity sheet; every other error type
                        // falls to the generic server error sheet.
                        when (p1.errorType) {
                            ResultError.NETWORK -> {
                                // Each lambda builds a new instance with selector 1 or 2 and
                                // passes on its own this, which those branches cast to
                                // IDNBottomSheet. One of them leaves the screen and the other
                                // reloads the detail.
                                fragment.childFragmentManager.showConnectivityIssueBottomSheet("subscription_detail_network_error", { SubscriptionDetailCallback(fragment, 1)(this) }, { SubscriptionDetailCallback(fragment, 2)(this) })
                            }
                            else -> {
                                // Selector 4 expects the server error sheet as its argument and
                                // fills in that sheet's retry and cancel handlers.
                                ServerErrorBottomSheet.show(fragment.childFragmentManager, SubscriptionDetailCallback(fragment, 4))
                            }
                        }
                    }
                    SubscriptionDetailEffect.ShowLoginBottomSheet -> {
                        // The fragment's activity result launcher is passed so that the login
                        // flow's result returns to the fragment.
                        fragment.childFragmentManager.showLoginBottomSheet(launcher = fragment.activityResultLauncher)
                    }
                    is SubscriptionDetailEffect.ShowConfirmationBottomSheet -> {
                        // This branch and the redeem branch show the same confirmation sheet. They
                        // differ only in the end-date field they read and in the selector (0 or 1)
                        // given to the action function along with the effect.
                        fragment.showSubscribeConfirmationBottomSheet(p1.subscribeEndAt, SubscriptionDetailActionFunction(fragment, p1, 0))
                    }
                    is SubscriptionDetailEffect.ShowRedeemConfirmation -> {
                        fragment.showSubscribeConfirmationBottomSheet(p1.subscriptionEndAt, SubscriptionDetailActionFunction(fragment, p1, 1))
                    }
                    is SubscriptionDetailEffect.OnSubscribeSuccess -> {
                        // Launched in the fragment's lifecycleScope, so the coroutine is cancelled
                        // when that lifecycle is destroyed.
                        fragment.lifecycleScope.launch { fragment.renderSubscribeSuccess(p1) }
                    }
                    is SubscriptionDetailEffect.RedeemFailed -> {
                        // binding!! requires the fragment's view to exist. A null message falls
                        // back to a string resource.
                        IDNSnackBar.makeError(fragment.binding!!.root, p1.message ?: fragment.getString(2132017364), IDNSnackBar.Duration.LONG, null)
                            .show()
                    }
                    is SubscriptionDetailEffect.RedeemSuccessful -> {
                        // The input is cleared before the snackbar appears, so a redeemed code is
                        // not left in the field.
                        fragment.binding!!.redeemVoucherBinding.voucherCodeInput.text?.clear()
                        // Message and title each fall back to their own string resource when the
                        // effect leaves them null.
                        IDNSnackBar.makeSuccess(fragment.binding!!.root, p1.message ?: fragment.getString(2132019022), IDNSnackBar.Duration.LONG, MessageSnackBar(p1.title ?: fragment.getString(2132019026)))
                            .show()
                    }
                    is SubscriptionDetailEffect.ClaimVoucherFailed -> {
                        // The error snackbar carries a PaymentErrorSnackBar built from the
                        // effect's title and portal name.
                        IDNSnackBar.makeError(fragment.binding!!.root, p1.message ?: fragment.getString(2132019020), IDNSnackBar.Duration.LONG, PaymentErrorSnackBar(p1.title, fragment, p1.portalName))
                            .show()
                    }
                    is SubscriptionDetailEffect.ClaimVoucherSuccess -> {
                        // The default message formats periodDays into the claim-success string, so
                        // a value of 30 places 30 in that text.
                        IDNSnackBar.makeSuccess(fragment.binding!!.root, p1.message ?: fragment.getString(R.string.subscription_claim_voucher_success_message, p1.periodDays), IDNSnackBar.Duration.LONG, PaymentSuccessSnackBar(p1.title, fragment, p1.portalName))
                            .show()
                    }
                    is SubscriptionDetailEffect.OpenPlayStore -> {
                        // If the fragment is detached, context is null and nothing opens.
                        fragment.context?.let { context ->
                            try {
                                // If no activity can handle the subscriptions page URL, this falls
                                // back to openAppStore.
                                context.openUrl("https://play.google.com/store/account/subscriptions")
                            } catch (e: ActivityNotFoundException) {
                                // Falls back to opening the app's store listing instead.
                                context.openAppStore()
                            }
                        }
                    }
                }
            }
            1 -> {
                p1 as IDNBottomSheet
                // Going through the back dispatcher lets any registered back callbacks run first.
                // This does nothing if the fragment has no activity.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            2 -> {
                p1 as IDNBottomSheet
                // Reloads the detail, which sends the state back through the Loading status.
                fragment.viewModel.handleIntent(SubscriptionDetailIntent.GetSubscriptionDetail)
            }
            3 -> {
                p1 as IDNRevenueCat.Error
                val message = fragment.getString(2132019053)
                val title: kotlin.String = fragment.getString(2132019054)
                // Resets the package list out of its in-progress state before reporting the
                // purchase error.
                fragment.binding!!.packageListView.setToIdle()
                IDNSnackBar.makeSnackBarWithDefaults(fragment.binding!!.root, IDNTooltip.Status.ERROR, message, MessageSnackBar(title))
                    .show()
            }
            4 -> {
                p1 as ServerErrorBottomSheet
                // Retry loops back to selector 5, which reloads the detail. Cancel is handled by
                // SubscriptionErrorCallback, which holds the sheet itself.
                p1.onRetry = SubscriptionDetailCallback(fragment, 5)
                p1.onCancel = SubscriptionErrorCallback(p1)
            }
            5 -> {
                p1 as ServerErrorBottomSheet
                fragment.viewModel.handleIntent(SubscriptionDetailIntent.GetSubscriptionDetail)
            }
            6 -> {
                p1 as SubscriptionDetailViewState
                val subscriptionData = p1.availableSubscriptions
                val checkoutData = p1.activeSubscription
                val status = p1.status
                // There are three outcomes. Idle only hides the loader, Loading only shows it, and
                // any other status hides it and renders content.
                if (status == SubscriptionDetailViewState.Status.Idle) {
                    SubscriptionDetailFragment.updateLoadingState(fragment.binding!!, false)
                } else {
                    if (status is SubscriptionDetailViewState.Status.Loading) {
                        SubscriptionDetailFragment.updateLoadingState(fragment.binding!!, isLoading = true)
                    } else {
                        // An active subscription decides the banner placeholder, the info card,
                        // and whether the package list can appear.
                        val hasActiveSubscription = checkoutData != null
                        SubscriptionDetailFragment.updateLoadingState(fragment.binding!!, false)
                        val packageListView = fragment.binding!!.packageListView
                        val bannerImage = p1.bannerImage
                        // With an active subscription the active header drawable is used;
                        // otherwise the initial one.
                        val placeholderResId = if (hasActiveSubscription) R.drawable.voucher_subs_header_active_placeholder else R.drawable.voucher_subs_header_initial_placeholder
                        val ivBanner = fragment.binding!!.ivBanner
                        val imageLoader = Coil.imageLoader(ivBanner.context)
                        // The chosen drawable serves both while the banner loads and when loading
                        // fails.
                        val request = ImageRequest.Builder(ivBanner.context)
                            .data(bannerImage)
                            .target(ivBanner)
                            .placeholder(null as Drawable?)
                            .error(placeholderResId)
                            .placeholder(placeholderResId)
                            .build()
                        // Enqueue runs the load asynchronously and writes into ivBanner when it
                        // finishes.
                        imageLoader.enqueue(request)
                        if (checkoutData != null) {
                            val isInternalSubs = checkoutData.isInternalSubs
                            val subscriptionStatus = checkoutData.status
                            val binding = fragment.binding!!.subscriptionInfoBinding
                            val textSecond = binding.textSecond
                            val textFourth = binding.textFourth
                            binding.root.visibility = View.VISIBLE
                            // The pattern gives a two-digit day, the full month name, a four-digit
                            // year, a bar, then 24-hour time.
                            val startAt = createDateFormatter("dd MMMM yyyy | HH:mm", false).format(checkoutData.startedAt)
                            val endAt = createDateFormatter("dd MMMM yyyy | HH:mm", false).format(checkoutData.endAt)
                            // Only the exact status "Active" is replaced by a localized string;
                            // any other status text is shown as received.
                            val statusText = (if (subscriptionStatus == "Active") fragment.getString(2132019069) else subscriptionStatus)!!
                            val content: String
                            // An INTERNAL portal gets one set of labels and body text. Any other
                            // type, including a null portal, gets the other set.
                            if (checkoutData.portal?.type == SubscriptionDetailDataView.PortalType.INTERNAL) {
                                textSecond.setText(fragment.getString(2132019042))
                                textFourth.setText(fragment.getString(2132019046))
                                content = fragment.getString(2132019056)
                            } else {
                                textSecond.setText(fragment.getString(2132019044))
                                textFourth.setText(fragment.getString(2132019041))
                                content = fragment.getString(2132019055)
                            }
                            binding.textEighth.text = checkoutData.title
                            binding.textSixth.text = checkoutData.description ?: ""
                            // The chosen body text is rendered through formatHtml rather than set
                            // as plain text.
                            binding.textSeventh.text = formatHtml(2.dpToPx(), 8.dpToPx(), 1, content, null)
                            binding.textFifth.text = statusText
                            binding.textFirst.text = startAt
                            binding.textThird.text = endAt
                            // The manage button appears only when internalSubs is true.
                            binding.manageButton.setVisibility(if (isInternalSubs) View.VISIBLE else View.GONE)
                            // Terms and conditions are bound using whether the subscription is
                            // internal.
                            fragment.bindTermsAndCondition(fragment.binding!!, isInternalSubs)
                        }
                        // The voucher section is only ever made visible here. A null or empty list
                        // leaves its visibility unchanged.
                        if (subscriptionData?.isNotEmpty() == true) {
                            fragment.binding!!.llAvailableVoucher.visibility = View.VISIBLE
                            fragment.voucherAdapter.submitList(subscriptionData)
                            fragment.binding!!.voucherTitle.setVisibility(if (subscriptionData.isNotEmpty()) View.VISIBLE else View.GONE)
                        }
                        // Purchasable packages appear only when there is no active subscription
                        // and no available vouchers. For example, with no active subscription and
                        // two vouchers, the list stays hidden.
                        if (!hasActiveSubscription && (subscriptionData == null || subscriptionData.isEmpty())) {
                            packageListView.setVisibility(View.VISIBLE)
                            packageListView.submitData(p1.purchasableSubscription)
                            // The listener is replaced on every render with a new PurchaseListener
                            // bound to the same fragment.
                            packageListView.listener = PurchaseListener(fragment)
                            fragment.bindTermsAndCondition(fragment.binding!!, true)
                        } else {
                            packageListView.setVisibility(View.GONE)
                        }
                    }
                }
            }
            else -> {
                // Any selector outside 0 to 6 treats its argument as a voucher to claim.
                val voucher = p1 as SubscriptionDetailDataView
                fragment.viewModel.handleIntent(SubscriptionDetailIntent.ClickClaimVoucher(voucher))
            }
        }
    }
}
