/*
 * Dispatches the top up gold screen's callbacks by index: it launches intents, retries the view
 * model, configures error sheets and snackbars, renders each TopUpGoldViewState and reacts to
 * one-off TopUpGoldEffect values. Index 5 is the render path. It shows the announcement tooltip
 * when the data has one, then branches on the state status to toggle the loader and buy button,
 * show bottom sheets and log analytics. Several branches create new TopUpGoldUiCallback instances
 * with other indexes, so later clicks and retries come back into this same class, which reaches
 * the fragment's binding, view model and intent launcher.
 */
package media.idn.profile.presentation.gold.topup

import android.content.Intent
import android.view.View
import androidx.compose.runtime.k
import lambdas.CapturedAction
import media.idn.core.extension.number.format
import media.idn.core.framework.tracker.idnAnalytics.logIdnAnalyticsEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNAnnouncementTooltips
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.pending.TopUpGoldPendingBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.verification.TopUpGoldVerificationBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.domain.model.ResultError
import media.idn.live.presentation.room.audience.AudienceStateLambda
import media.idn.live.presentation.room.audience.LiveRoomAudienceActionDispatcher
import media.idn.profile.R
import media.idn.profile.eventTracker.TopUpGoldTracker
import kotlin.math.ceil

/**
 * Callback for top up gold ui; [index] picks the handled event.
 */
class TopUpGoldUiCallback(
    val fragment: TopUpGoldFragment,
    val index: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // A null intent is ignored here, unlike the final branch, which expects a non-null
                // Intent.
                val intent = p1 as Intent?
                if (intent != null) {
                    fragment.intentLauncher.launch(intent)
                }
            }

            1 -> {
                // Index 1 is passed as the connectivity sheet's callback in the network error
                // branch below; index 4, set as the server error sheet's retry, does the same.
                fragment.viewModel.retry()
            }

            2 -> {
                val sheet = p1 as ServerErrorBottomSheet
                // Receives the server error sheet itself, so its retry is routed to index 4 and
                // its cancel to a CapturedAction bound to that sheet.
                sheet.onRetry(TopUpGoldUiCallback(fragment, 4))
                sheet.onCancel(CapturedAction(sheet, 15))
            }

            3 -> {
                val snackBar = p1 as IDNSnackBar
                // The snackbar passed in gets its message from a string resource and has its close
                // control enabled.
                snackBar.setMessage(fragment.getString(2132019146))
                snackBar.enableClose()
            }

            4 -> {
                fragment.viewModel.retry()
            }

            5 -> {
                val state = p1 as TopUpGoldViewState?
                val binding = fragment.binding!!
                val btnBuy = binding.btnBuy
                // The state must be non-null here, while its data may still be null, in which case
                // the announcement and the package list are skipped.
                val data = state!!.data
                val stateStatus = state.status

                // The tooltip is made visible and set up as a warning with its icon only when the
                // data carries an announcement. The link's callback uses index 7, which falls to
                // the final branch and launches the Intent it receives; the TopUpGoldRetryAction
                // with index 2 calls handleAnnouncementAction.
                data?.announcement?.let { announcement ->
                    with(fragment.binding!!.tooltipAnnouncement) {
                        visibility = View.VISIBLE
                        setStatus(IDNAnnouncementTooltips.Status.WARNING)
                        title(announcement.title)
                        this.binding.ivIcon.visibility = View.VISIBLE
                        message(announcement.message, null)
                        link(
                            announcement.clickableText,
                            announcement.url,
                            TopUpGoldUiCallback(fragment, 7),
                            TopUpGoldRetryAction(fragment, 2),
                        )
                    }
                }

                when (stateStatus) {
                    is TopUpGoldStateStatus.Idle -> {
                    }

                    is TopUpGoldStateStatus.Loading -> {
                        fragment.loading(binding, true)
                    }

                    is TopUpGoldStateStatus.Error -> {
                        // The loader is hidden before any error sheet is shown. Network errors
                        // show the connectivity sheet on the child fragment manager; any other
                        // error type shows the server error sheet on the parent fragment manager,
                        // configured through index 2.
                        fragment.loading(binding, false)
                        when (stateStatus.type) {
                            ResultError.NETWORK -> {
                                fragment.childFragmentManager.showConnectivityIssueBottomSheet(
                                    callback = TopUpGoldUiCallback(fragment, 1),
                                )
                            }

                            else -> {
                                ServerErrorBottomSheet.instance(
                                    fragment.parentFragmentManager,
                                    TopUpGoldUiCallback(fragment, 2),
                                )
                            }
                        }
                    }

                    is TopUpGoldStateStatus.Success -> {
                        fragment.loading(binding, false)
                        if (data != null) {
                            fragment.binding!!.tvTotalGold.text =
                                data.totalGold.format()
                            val listBinding = fragment.binding!!
                            val goldPackageData = data.goldPackages
                            val selectedPackage =
                                (fragment.viewModel.currentState() as TopUpGoldViewState).selectedGoldPackage
                            // The adapter is built on the first load and rebuilt when a package
                            // is selected; otherwise the current adapter stays in place.
                            if (selectedPackage != null || listBinding.rvGoldPackage.adapter == null) {
                                // Worked example: a screen 1080 px wide at density 3 gives (1080 -
                                // 168) / 3 = 304 px per item and ceil(304 * 2 / 3) = 203 px of
                                // height. The 56 dp taken off is converted to pixels first.
                                val density =
                                    fragment.requireContext().resources.displayMetrics.density
                                val screenWidthPixels =
                                    fragment.requireContext().resources.displayMetrics.widthPixels
                                // three items per row, each two thirds as high as wide
                                val itemWidthPixels =
                                    (screenWidthPixels - (56 * density).toInt()) / 3
                                val itemHeightPixels =
                                    ceil(itemWidthPixels.toDouble() * 2 / 3).toInt()

                                // The adapter receives TopUpGoldActionCallback with index 0, so a
                                // tapped package becomes a SelectGoldPackage intent carrying the
                                // package and its position.
                                listBinding.rvGoldPackage.adapter =
                                    TopUpGoldAdapter(
                                        goldPackageData,
                                        TopUpGoldActionCallback(fragment, 0),
                                        itemWidthPixels,
                                        itemHeightPixels,
                                        selectedPackage,
                                    )
                            }
                            // Product ids are gathered in list order, one per package; an empty
                            // package list leaves this list empty.
                            val productIds = ArrayList<String>()
                            if (goldPackageData.isNotEmpty()) {
                                for (i in goldPackageData.indices) {
                                    productIds.add(i, goldPackageData[i].pricing.productId)
                                }
                            }
                        }

                        // The page view is logged on every Success render, including when the data
                        // is null.
                        IDNFirebaseAnalytics.logEvent(
                            TopUpGoldTracker.ViewTopUpPage,
                        )
                    }

                    is TopUpGoldStateStatus.TopUpInProgress -> {
                        val pkg = stateStatus.goldPackage
                        // The click event's index comes from the view model's current state, not
                        // from the state being rendered.
                        val index = (fragment.viewModel.currentState() as TopUpGoldViewState).selectedIndex
                        IDNFirebaseAnalytics.logEvent(
                            TopUpGoldTracker.ClickTopUp(pkg, index),
                        )
                        val profileTopupGoldTracker = fragment.createTopupGoldTracker(pkg)
                        IDNCleverTapHelper.instance.trackEvent(
                            profileTopupGoldTracker.TopupGoldClick(),
                        )

                        btnBuy.inProgress = true
                    }

                    is TopUpGoldStateStatus.TopUpSuccess -> {
                        val pkg = stateStatus.goldPackage
                        // The package's position is found by product id; it is -1 when the data is
                        // null or no package matches.
                        val pkgIndex =
                            data?.goldPackages?.indexOfFirst { it.pricing.productId == pkg.pricing.productId }
                                ?: -1

                        btnBuy.inProgress = false

                        data?.let {
                            val productFruit = it.totalGold
                            // The total_gold user property is sent as the string form of the
                            // data's totalGold, and only when data is present.
                            IDNFirebaseAnalytics.setUserProperties(
                                listOf(Pair("total_gold", "$productFruit")),
                            )
                        }

                        val transaction = stateStatus.transaction
                        TopUpGoldVerificationBottomSheet
                            .Builder(
                                pkg.pricing.price,
                                transaction.packageSku,
                                transaction.orderId,
                                pkg.pricing.gold,
                                stateStatus.purchaseToken,
                            ).apply {
                                // The sheet's callback is an AudienceStateLambda built with index
                                // 8 that holds this state and binding.
                                setCallback(AudienceStateLambda(8, state, binding))
                            }.build()
                            .apply {
                                // The sheet is shown only when no fragment with this tag is
                                // attached to the child manager, so a repeated TopUpSuccess render
                                // does not stack a second verification sheet.
                                if (fragment.childFragmentManager.findFragmentByTag(
                                        "TopUpGoldVerificationBottomSheet",
                                    ) == null
                                ) {
                                    show(
                                        fragment.childFragmentManager,
                                        "TopUpGoldVerificationBottomSheet",
                                    )
                                }
                            }

                        // The same success event goes to Firebase and to IDN analytics, followed
                        // by a CleverTap event from the fragment's tracker for this package.
                        val successEvent = TopUpGoldTracker.TopUpSuccess(pkg, pkgIndex)
                        IDNFirebaseAnalytics.logEvent(successEvent)
                        logIdnAnalyticsEvent(successEvent)

                        val profileTopupGoldTracker = fragment.createTopupGoldTracker(pkg)
                        IDNCleverTapHelper.instance.trackEvent(
                            profileTopupGoldTracker.TopupGoldSuccess(),
                        )
                    }

                    is TopUpGoldStateStatus.PendingPayment -> {
                        btnBuy.inProgress = false

                        // Unlike the success branch, the pending package is matched by name
                        // against the transaction's packageName, again falling back to -1.
                        val pkgIndex = data?.goldPackages?.indexOfFirst {
                            it.name == stateStatus.transaction.packageName
                        } ?: -1

                        val transaction = stateStatus.transaction
                        // The pending sheet is shown on the parent fragment manager with callbacks
                        // bound to this transaction and package position. The last one,
                        // TopUpGoldRetryAction with index 1, shows the error snackbar.
                        TopUpGoldPendingBottomSheet(
                            fragment.parentFragmentManager,
                            transaction,
                            k(fragment, transaction, pkgIndex, 5),
                            PendingPaymentAction(transaction, pkgIndex, 0),
                            PendingPaymentAction(transaction, pkgIndex, 1),
                            TopUpGoldRetryAction(fragment, 1),
                        ).show(true)
                    }
                }
            }

            6 -> {
                // Index 6 requires a non-null effect. StartPaymentFlow hands its transaction to
                // the fragment. TopUpError stops the buy button's progress and shows an error
                // snackbar anchored on that button with the failure message, passing the failure
                // title to a LiveRoomAudienceActionDispatcher built with index 23.
                val effect = (p1 as TopUpGoldEffect?)!!
                when (effect) {
                    is TopUpGoldEffect.StartPaymentFlow -> {
                        fragment.startPaymentFlow(effect.transaction)
                    }

                    is TopUpGoldEffect.TopUpError -> {
                        fragment.binding!!.btnBuy.inProgress = false

                        val statusString =
                            IDNTooltip.Status.ERROR
                        val title = fragment.resources.getString(R.string.gold_top_up_failed)
                        val message =
                            fragment.resources.getString(
                                R.string.gold_top_up_failed_message,
                            )

                        IDNSnackBar
                            .Companion
                            .makeSnackBarWithDefaults(
                                fragment.binding!!.btnBuy,
                                statusString,
                                message,
                                LiveRoomAudienceActionDispatcher(23, title, fragment),
                            ).show()
                    }
                }
            }

            else -> {
                // Every index not listed above, including 7 from the announcement link, lands here
                // and casts its argument to a non-null Intent.
                fragment.intentLauncher.launch(p1 as Intent)
            }
        }
    }
}
