/*
 * Bundles small callbacks into one (Any?) -> Any function chosen by kind, each combining the
 * captured target with the argument. Kinds 2 to 6 return a copied TopUpGoldBottomSheetViewState
 * with a new status; kinds 0, 1 and the rest act on a fragment, a snackbar or an adapter and
 * return Unit. Target and argument are cast to the types each kind expects, so a mismatched pair
 * throws ClassCastException.
 */
package media.idn.core.presentation.widget.bottomsheet.topup

import media.idn.core.extension.scanForActivity
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.domain.model.payment.PaymentTransaction

internal class TopUpGoldStateReducer(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(it: Any?): Any =
        when (kind) {
            0 -> {
                val fragment = target as ServerErrorBottomSheet
                // The argument is only cast, not used. The back press goes to the activity found
                // from the target fragment's context; the safe calls skip it when no activity is
                // found.
                it as ServerErrorBottomSheet
                fragment.requireContext().scanForActivity()?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }
            1 -> {
                val title = target as String
                val bar = it as media.idn.core.presentation.widget.IDNSnackBar
                // The snackbar's title comes from the captured target string, not from the
                // argument.
                bar.setTitle(title)
                bar.showIcon()
                bar.setDismissible(true)
                Unit
            }
            2 -> {
                // The success payload must be a PaymentTransaction; it becomes the CheckoutSuccess
                // status.
                val success = target as media.idn.domain.model.Result.Success<*>
                val state = it as media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheetViewState
                state.copy(
                    stateStatus = TopUpGoldBottomSheetStateStatus.CheckoutSuccess(
                        success.data as PaymentTransaction,
                    ),
                )
            }
            3 -> {
                val intent = target as media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheetIntent
                val state = it as media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheetViewState
                // Only a SelectGoldPackage intent passes the cast; the status returns to Idle and
                // its package becomes the selection.
                state.copy(
                    stateStatus = TopUpGoldBottomSheetStateStatus.Idle,
                    selectedPackage = (intent as TopUpGoldBottomSheetIntent.SelectGoldPackage).goldPackage,
                )
            }
            4 -> {
                val goldPackage = target as media.idn.domain.model.gold.GoldPackage
                val state = it as media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheetViewState
                state.copy(stateStatus = TopUpGoldBottomSheetStateStatus.TopUpInProgress(goldPackage))
            }
            5 -> {
                val e = target as Exception
                val state = it as media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheetViewState
                // The type is always SERVER; reason is the exception's localized message, which
                // may be null.
                state.copy(
                    stateStatus = TopUpGoldBottomSheetStateStatus.Error(
                        type = media.idn.domain.model.ResultError.SERVER,
                        reason = e.localizedMessage,
                    ),
                )
            }
            6 -> {
                val view = target as media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldsBottomSheetDataView
                val state = it as media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheetViewState
                // first() throws NoSuchElementException on an empty goldPackages list, so loaded
                // data must hold at least one package; that first package becomes the default
                // selection.
                state.copy(
                    stateStatus = TopUpGoldBottomSheetStateStatus.Success,
                    data = view,
                    selectedPackage = view.goldPackages.first(),
                )
            }
            else -> {
                val adapter = target as media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldsBottomSheetAdapter
                val goldPackage = it as media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldsBottomSheetDataView.GoldPackage
                // The adapter's onPackageSelected runs before selectPackage.
                adapter.onPackageSelected(goldPackage)
                adapter.selectPackage(goldPackage)
                Unit
            }
        }
}
