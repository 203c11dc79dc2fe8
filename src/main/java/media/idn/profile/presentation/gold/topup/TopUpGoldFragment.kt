/*
 * Shows the gold balance and the packages on sale, and drives the purchase of a package. It
 * renders the view model's state: a spinner, an error view with retry, a sheet for a pending
 * payment, or a verification sheet after success. It also reacts to the view model's effects. A
 * StartPaymentFlow effect, or continuing from the pending sheet, looks the store product up by SKU
 * and starts the purchase with the order id and the signed-in user's uuid. Coming back from any
 * page opened through intentLauncher reloads the initial data.
 */
package media.idn.profile.presentation.gold.topup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getProductsWith
import media.idn.core.extension.number.formatNumber
import media.idn.core.extension.showToast
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.topup.pending.TopUpGoldPendingBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.verification.TopUpGoldVerificationBottomSheet
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.navigation.IInAppBrowserRouter
import media.idn.payment.revenuecat.IDNRevenueCat
import media.idn.profile.R
import media.idn.profile.databinding.FragmentTopUpGoldBinding
import media.idn.profile.eventTracker.TopUpGoldTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The gold top-up page: the user's gold, the packages on sale and the way to buy one through the
 * store. A payment left waiting can be continued or cancelled; a store refusal is reported to the
 * server as rejected. The gold history opens from here.
 */
class TopUpGoldFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that runs after the view is gone sees
     * null.
     */
    var binding: FragmentTopUpGoldBinding? = null

    val viewModel: TopUpGoldViewModel by viewModel()

    private val browserRouter: IInAppBrowserRouter by inject()

    /** Pages this one opens for a result (the gold history page of the dashboard). */
    val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs for any result code, so returning from the opened page always reloads. As a
            // field initializer it registers before the fragment starts, as the result API
            // requires.
            viewModel.handleIntent(TopUpGoldIntent.LoadInitialData)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTopUpGoldBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.appbarLayout.toolbar.apply {
            title = getString(R.string.gold_top_up_title)
            setNavigationIcon(R.drawable.profile_ic_arrow_back)
            setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
        binding.btnBuy.setOnClickListener(TopUpGoldClickListener(this, 0))
        binding.btnHistory.setOnClickListener(TopUpGoldClickListener(this, 1))
        binding.tooltipAnnouncement.setOnClickListener { handleAnnouncementAction() }

        // Both observers live only as long as the view and render into the binding captured here.
        viewModel.viewState.observe(viewLifecycleOwner) { render(binding, it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(binding, it) }
    }

    /**
     * Loading hides the error view so an earlier failure does not stay over the spinner. Ending
     * the load leaves the error view as it is.
     */
    fun loading(binding: FragmentTopUpGoldBinding, isLoading: Boolean) {
        binding.progressLoading.isVisible = isLoading
        if (isLoading) binding.emptyView.isVisible = false
    }

    private fun render(binding: FragmentTopUpGoldBinding, state: TopUpGoldViewState) {
        val data = state.dataView
        // Buy stays disabled until a package is selected, whatever the status.
        binding.btnBuy.isEnabled = state.selectedGoldPackage != null
        when (val status = state.stateStatus) {
            TopUpGoldStateStatus.Loading -> loading(binding, true)
            is TopUpGoldStateStatus.Error -> {
                loading(binding, false)
                binding.btnBuy.isInProgress = false
                binding.emptyView.apply {
                    isVisible = true
                    title = getString(R.string.gold_top_up_load_failed)
                    description = status.message
                    configureButton(IDNEmptyView.ButtonStyle.FILL, getString(R.string.retry)) {
                        TopUpGoldActionCallback(this@TopUpGoldFragment, 1).invoke(null, null)
                    }
                }
            }

            is TopUpGoldStateStatus.PendingPayment -> {
                loading(binding, false)
                binding.btnBuy.isInProgress = false
                showPendingPayment(status.transaction, data)
            }

            is TopUpGoldStateStatus.TopUpSuccess -> {
                binding.btnBuy.isInProgress = false
                val pkg = status.goldPackage
                // The package's position is found by name in the loaded list; it is -1 when there
                // is no data or no match.
                IDNFirebaseAnalytics.trackEvent(
                    TopUpGoldTracker.TopUpSuccess(pkg, data?.goldPackages?.indexOfFirst { it.name == pkg.name } ?: -1)
                )
                // A verification sheet already shown under this tag is not opened again when the
                // same state renders twice.
                if (childFragmentManager.findFragmentByTag(VERIFICATION_TAG) == null) {
                    TopUpGoldVerificationBottomSheet.Builder(
                        pkg.pricing.finalPrice,
                        status.transaction.packageSku,
                        status.transaction.orderId,
                        pkg.pricing.gold,
                        status.purchaseToken,
                    ).build().show(childFragmentManager, VERIFICATION_TAG)
                }
            }

            else -> loading(binding, false)
        }
        // Without data, the balance, the announcement and the package list are left as they are.
        data ?: return
        binding.tvTotalGold.text = data.gold.formatNumber()
        // The tooltip is only ever shown here; a missing announcement leaves it as it was.
        data.announcement?.let { announcement ->
            binding.tooltipAnnouncement.apply {
                isVisible = true
                setStatus(IDNTooltip.Status.WARNING)
                setTitle(announcement.title)
                setMessage(announcement.message)
            }
        }
        // The adapter is created once, at the first Idle render with data, so later renders keep
        // its internal selection instead of replacing it. The page-view event below follows the
        // same condition, so it fires once per created view.
        if (binding.rvGoldPackage.adapter == null && state.stateStatus == TopUpGoldStateStatus.Idle) {
            val density = resources.displayMetrics.density
            // A third of the screen width left after 56dp. For example, 1080 px wide at density 3
            // gives (1080 - 168) / 3 = 304 px.
            val itemWidth = (resources.displayMetrics.widthPixels - (56 * density).toInt()) / 3
            binding.rvGoldPackage.adapter = TopUpGoldAdapter(
                data.goldPackages,
                { goldPackage, position -> TopUpGoldActionCallback(this, 0).invoke(goldPackage, position) },
                itemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                state.selectedGoldPackage,
            )
            IDNFirebaseAnalytics.trackEvent(TopUpGoldTracker.ViewTopUpPage)
        }
    }

    private fun showPendingPayment(transaction: PaymentTransaction, data: TopUpGoldDataView?) {
        // -1 when the package is not among the loaded ones or nothing has loaded.
        val position = data?.goldPackages?.indexOfFirst { it.name == transaction.packageName } ?: -1
        // Of the two cancel callbacks, only onCanceled also sends CancelPayment to the view model.
        // Continuing reuses startPaymentFlow.
        TopUpGoldPendingBottomSheet(
            parentFragmentManager,
            transaction,
            onContinue = { startPaymentFlow(it) },
            onCancel = { TopUpCancelAction(transaction, position, 0).invoke() },
            onCanceled = {
                TopUpCancelAction(transaction, position, 1).invoke()
                viewModel.handleIntent(TopUpGoldIntent.CancelPayment(transaction))
            },
            onTimeout = TopUpGoldRetryAction(this, 1),
        ).showSheet(true)
    }

    private fun handleEffect(binding: FragmentTopUpGoldBinding, effect: TopUpGoldEffect) {
        when (effect) {
            is TopUpGoldEffect.StartPaymentFlow -> startPaymentFlow(effect.transaction)
            is TopUpGoldEffect.TopUpError -> {
                // An error ends both progress indicators before the toast; a null message falls
                // back to the generic text.
                binding.btnBuy.isInProgress = false
                loading(binding, false)
                showToast(requireContext(), effect.message ?: getString(R.string.gold_top_up_failed))
            }
        }
    }

    /** Buys the transaction's package from the store as the signed-in user. */
    fun startPaymentFlow(transaction: PaymentTransaction) {
        // Returns silently when the fragment is detached or no account is signed in, and the buy
        // button is left as it was.
        val activity = activity ?: return
        val uuid = AccountWrapper.getAccount()?.uuid ?: return
        // Buy shows progress from here until a render or an error effect turns it off.
        binding?.btnBuy?.isInProgress = true
        // Products are fetched by the transaction's SKU. A fetch failure and a purchase failure
        // both go to the payment callback with 0. Success goes to it with 1 and the result as a
        // String, or null if the result is not one.
        Purchases.sharedInstance.getProductsWith(
            productIds = listOf(transaction.packageSku),
            onError = { TopUpGoldPaymentCallback(this, transaction, 0).invoke(IDNRevenueCat.Error.Others(it.underlyingErrorMessage)) },
        ) { products ->
            IDNRevenueCat.purchases(
                activity,
                transaction.orderId,
                products,
                uuid,
                emptyMap(),
                onError = { TopUpGoldPaymentCallback(this, transaction, 0).invoke(it) },
                onSuccess = { TopUpGoldPaymentCallback(this, transaction, 1).invoke(it as? String) },
            )
        }
    }

    /** The announcement's link opens in the in-app browser. */
    fun handleAnnouncementAction() {
        // Does nothing when there is no loaded data, no announcement or no link.
        val url = viewModel.currentState.dataView?.announcement?.url ?: return
        browserRouter.setUrl(url)
        browserRouter.navigate(requireContext())
    }

    private companion object {
        const val VERIFICATION_TAG = "TopUpGoldVerificationBottomSheet"
    }
}
