/*
 * Shows the gold packages on sale in a bottom sheet and drives the purchase from the view model's
 * output. onViewCreated wires the clicks and sends each view state to render and each effect to
 * handleEffect. render acts on the status: it toggles the spinner, opens the server error, pending
 * or verification sheet, locks the sheet while a top-up runs, and on CheckoutSuccess calls
 * startPurchase. startPurchase looks up the product through RevenueCat and buys it through
 * IDNRevenueCat, then sends the store token back as a TopUpSuccess intent, which brings render
 * round again. binding exists only from onCreateView to onDestroyView.
 */
package media.idn.core.presentation.widget.bottomsheet.topup

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getProductsWith
import media.idn.core.R
import media.idn.core.databinding.BottomsheetGoldPackagesBinding
import media.idn.core.extension.showToast
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.IDNAnnouncementTooltips
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.pending.PendingPaymentListener
import media.idn.core.presentation.widget.bottomsheet.topup.pending.TopUpGoldPendingBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.verification.TopUpGoldVerificationBottomSheet
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.navigation.IAccountRouter
import media.idn.navigation.IInAppBrowserRouter
import media.idn.payment.revenuecat.IDNRevenueCat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The top-up gold sheet: the gold packages on sale, bought through the store. A payment left
 * waiting is offered to continue or cancel; the listeners hear how the top-up went.
 */
class TopUpGoldBottomSheet(
    private val fm: FragmentManager,
    val pendingPaymentListener: PendingPaymentListener,
    val topUpGoldListener: TopUpGoldListener,
    private val onDismissListener: () -> Unit = {},
) : BottomSheetDialogFragment() {

    // Set in onCreateView and cleared in onDestroyView, so code that can run without a view
    // (setLoading, startPurchase, reloadPackages) reaches it through a null check.
    var binding: BottomsheetGoldPackagesBinding? = null

    // Koin view model scoped to this fragment; its currentState is read directly by indexOf,
    // openAnnouncement and startPurchase.
    val viewModel: TopUpGoldBottomSheetViewModel by viewModel()

    private val browserRouter: IInAppBrowserRouter by inject()

    private val accountRouter: IAccountRouter by inject()

    // Shows on the manager given at construction, under TAG.
    fun show() = show(fm, TAG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept in a local as well as the field, so the root returned is the binding just stored.
        val binding = BottomsheetGoldPackagesBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has just stored the binding, so the assertion holds; the local is captured
        // by the observers below.
        val binding = binding!!
        binding.titleText.text = getString(R.string.gold_top_up_title)
        binding.button.text = getString(R.string.gold_top_up_buy)
        // The close icon, badge icon and buy button share one listener class, told apart by kinds
        // 0, 1 and 2.
        binding.closeIcon.setOnClickListener(TopUpGoldClickListener(this, 0))
        binding.badgeIcon.setOnClickListener(TopUpGoldClickListener(this, 1))
        binding.button.setOnClickListener(TopUpGoldClickListener(this, 2))
        binding.tooltips.setOnClickListener { openAnnouncement() }
        // Observers are tied to viewLifecycleOwner, so they stop at onDestroyView, when binding is
        // cleared.
        viewModel.viewState.observe(viewLifecycleOwner) { render(binding, it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(binding, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed views are not held.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the caller's hook after each dismissal of the dialog.
        onDismissListener()
    }

    // Entry for outside callers; does nothing when the view is gone.
    fun setLoading(isLoading: Boolean) {
        binding?.let { setLoading(it, isLoading) }
    }

    // Position of the package with this name among the loaded packages: with packages A, B, C and
    // name "B" it gives 1; no data, no match or a null name gives -1.
    private fun indexOf(name: String?): Int =
        viewModel.currentState.data?.goldPackages?.indexOfFirst { it.name == name } ?: -1

    private fun render(binding: BottomsheetGoldPackagesBinding, state: TopUpGoldBottomSheetViewState) {
        // Buying needs a selection: with none, the button stays disabled whatever the status.
        binding.button.isEnabled = state.selectedPackage != null
        // On CheckoutSuccess, startPurchase gets the transaction and its package's place in the
        // list.
        when (val status = state.stateStatus) {
            TopUpGoldBottomSheetStateStatus.Idle -> setLoading(binding, false)
            TopUpGoldBottomSheetStateStatus.Loading -> setLoading(binding, true)
            TopUpGoldBottomSheetStateStatus.Success -> setLoading(binding, false)
            is TopUpGoldBottomSheetStateStatus.Error -> {
                setLoading(binding, false)
                // The error sheet sits in this sheet's child manager; retry goes to
                // TopUpGoldDialogAction kind 1, and cancel closes this sheet as well.
                ServerErrorBottomSheet.show(childFragmentManager) {
                    it.message = status.reason
                    it.onRetry = { TopUpGoldDialogAction(this, 1).invoke() }
                    it.onCancel = { dismiss() }
                }
            }
            is TopUpGoldBottomSheetStateStatus.TopUpInProgress -> {
                // While the store purchase runs, back and outside taps do not close the sheet; a
                // TopUpError effect turns this off again.
                isCancelable = false
                binding.button.isInProgress = true
                topUpGoldListener.onOpenInAppPurchase(true, status.goldPackage, indexOf(status.goldPackage.name))
            }
            is TopUpGoldBottomSheetStateStatus.CheckoutSuccess ->
                startPurchase(status.transaction, indexOf(status.transaction.packageName))
            is TopUpGoldBottomSheetStateStatus.PendingPayment -> {
                val transaction = status.transaction
                // The index is worked out once and shared by all three pending-sheet callbacks.
                val index = indexOf(transaction.packageName)
                binding.button.isInProgress = false
                TopUpGoldPendingBottomSheet(
                    childFragmentManager,
                    transaction,
                    onContinue = { TopUpGoldPaymentResultHandler(this, transaction, index, 1).invoke(it) },
                    onCancel = TopUpGoldDeferredAction(this, transaction, index, 0),
                    onCanceled = TopUpGoldDeferredAction(this, transaction, index, 1),
                ).showSheet(true)
            }
            is TopUpGoldBottomSheetStateStatus.TopUpSuccess -> {
                // The verification sheet gets the final price, SKU, order id, gold amount and
                // purchase token (which may be null).
                binding.button.isInProgress = false
                // The verification sheet outlives this one, which closes once the listener knows.
                TopUpGoldVerificationBottomSheet.Builder(
                    status.goldPackage.pricing.finalPrice,
                    status.transaction.packageSku,
                    status.transaction.orderId,
                    status.goldPackage.pricing.gold,
                    status.purchaseToken,
                ).build().show(fm, VERIFICATION_TAG)
                // Runs only after the verification sheet has been shown on fm.
                TopUpGoldDeferredAction(this, status.goldPackage, indexOf(status.goldPackage.name), 2).invoke()
            }
        }
        // Until packages load, the tooltip and list keep their current state.
        val data = state.data ?: return
        // An announcement shows as a warning tooltip with its title and message; no announcement
        // hides the tooltip.
        data.announcement?.let { announcement ->
            binding.tooltips.apply {
                isVisible = true
                this.status = IDNAnnouncementTooltips.Status.WARNING
                showTitle(announcement.title)
                showMessage(announcement.message, null)
            }
        } ?: run { binding.tooltips.isVisible = false }
        // The adapter is built once, from the first data and selection; later renders leave it
        // alone, so a new list shows only after reloadPackages clears it. A chosen package goes
        // back to the view model as SelectGoldPackage.
        if (binding.recycler.adapter == null) {
            binding.recycler.adapter = TopUpGoldsBottomSheetAdapter(data.goldPackages, state.selectedPackage) {
                viewModel.handleIntent(TopUpGoldBottomSheetIntent.SelectGoldPackage(it))
            }
        }
    }

    private fun handleEffect(binding: BottomsheetGoldPackagesBinding, effect: TopUpGoldBottomSheetEffect) {
        when (effect) {
            is TopUpGoldBottomSheetEffect.TopUpError -> {
                // Undoes the lock from TopUpInProgress and clears the progress so the user can
                // retry or leave; the toast falls back to a generic failure text.
                isCancelable = true
                setLoading(binding, false)
                binding.button.isInProgress = false
                showToast(requireContext(), effect.message ?: getString(R.string.gold_top_up_failed))
            }
            is TopUpGoldBottomSheetEffect.OpenIdnLiveGuidance -> openUrl(effect.data)
            TopUpGoldBottomSheetEffect.BottomSheetClosed -> dismiss()
        }
    }

    private fun openAnnouncement() {
        // Does nothing when there is no data, no announcement or no URL.
        viewModel.currentState.data?.announcement?.url?.let(::openUrl)
    }

    private fun openUrl(url: String) {
        browserRouter.setUrl(url)
        browserRouter.navigate(requireContext())
    }

    /** Buys the transaction's package from the store as the signed-in user. */
    fun startPurchase(transaction: PaymentTransaction, index: Int) {
        // Returns quietly when detached from an activity or when no account is signed in, before
        // any progress shows.
        val activity = activity ?: return
        val uuid = AccountWrapper.getAccount()?.uuid ?: return
        binding?.button?.isInProgress = true
        // Both a failed product lookup and a failed purchase end in TopUpGoldPaymentResultHandler
        // kind 0 with this transaction and index; a lookup failure is wrapped as Others with its
        // message.
        val onError: (IDNRevenueCat.Error) -> Unit = { TopUpGoldPaymentResultHandler(this, transaction, index, 0).invoke(it) }
        // The product is looked up by the transaction's SKU, then bought under its order id and
        // the user's uuid.
        Purchases.sharedInstance.getProductsWith(
            productIds = listOf(transaction.packageSku),
            onError = { onError(IDNRevenueCat.Error.Others(it.underlyingErrorMessage)) },
        ) { products ->
            IDNRevenueCat.purchases(activity, transaction.orderId, products, uuid, emptyMap(), onError) { token ->
                val selected = viewModel.currentState.selectedPackage ?: return@purchases
                // Goes ahead only if a package is still selected when the store answers; a token
                // that is not a String is passed on as null.
                viewModel.handleIntent(TopUpGoldBottomSheetIntent.TopUpSuccess(transaction, selected, token as? String))
            }
        }
    }

    /** The top-up went through: the listener hears of the package, and the sheet closes. */
    fun renderGoldPackage(goldPackage: GoldPackage, index: Int) {
        // The listener hears first, so it learns of the success before onDismiss runs.
        topUpGoldListener.onTopUpGoldSuccess(goldPackage, index)
        dismiss()
    }

    fun performSignOut() {
        // Logs out, then closes the sheet.
        accountRouter.logout()
        dismiss()
    }

    fun reloadPackages() {
        // Clearing the adapter makes the next render that has data build a fresh one from the
        // reloaded packages.
        binding?.recycler?.adapter = null
        viewModel.handleIntent(TopUpGoldBottomSheetIntent.LoadInitialData)
    }

    companion object {
        private const val TAG = "topupgold_bottom_sheet"
        private const val VERIFICATION_TAG = "TopUpGoldVerificationBottomSheet"

        /**
         * Progress and list are shown one at a time: loading shows the spinner and hides the list,
         * and the reverse when not loading.
         */
        fun setLoading(binding: BottomsheetGoldPackagesBinding, isLoading: Boolean) {
            binding.progress.isVisible = isLoading
            binding.recycler.isVisible = !isLoading
        }
    }
}
