/*
 * Shows a bottom sheet for a pending gold top-up with a live countdown to the transaction's
 * expiry. On view creation it sets illustration, title, body and buttons and observes a view model
 * resolved lazily through Koin with the transaction as parameter. Each onResume parses the expiry
 * date, writes the remaining time into the body and starts a one-second CountDownTimer. The timer
 * refreshes the text and, on finish, calls onTimeout and dismisses. onStop cancels it, so each
 * resume restarts the countdown from the real remaining time.
 */
package media.idn.core.presentation.widget.bottomsheet.topup.pending

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentManager
import java.util.concurrent.TimeUnit
import media.idn.core.R
import media.idn.core.extension.number.formatNumber
import media.idn.core.extension.parseDate
import media.idn.core.extension.remainingMillis
import media.idn.core.presentation.widget.bottomsheet.DoubleButtonsStyle
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.domain.model.payment.PaymentTransaction
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.resolveViewModel

class TopUpGoldPendingBottomSheet(
    fragmentManager: FragmentManager,
    internal val transaction: PaymentTransaction,
    internal val onContinue: (PaymentTransaction) -> Unit,
    internal val onCancel: (() -> Unit)? = null,
    internal val onCanceled: (() -> Unit)? = null,
    private val onTimeout: (() -> Unit)? = null,
) : IDNBottomSheet(fragmentManager) {

    /**
     * Assigned anew on every resume that parses the expiry, replacing the timer cancelled in
     * onStop.
     */
    private lateinit var timer: CountDownTimer

    @OptIn(KoinInternalApi::class)
    internal val viewModelLazy: Lazy<TopUpGoldPendingBottomSheetViewModel> =
        lazy(LazyThreadSafetyMode.NONE) {
            // The view model is kept in this fragment's viewModelStore and receives transaction as
            // a Koin parameter.
            resolveViewModel(TopUpGoldPendingBottomSheetViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope()) { parametersOf(transaction) }
        }

    /**
     * remainingMillis is in milliseconds. When less than one minute remains the text shows minutes and seconds,
     * e.g. 45,000 gives "00 menit : 45 detik". Otherwise it shows hours and minutes, e.g.
     * 5,400,000 gives "01 jam : 30 menit". goldAmount is formatted and placed into the body string along
     * with this text.
     */
    fun formatRemainingTime(goldAmount: Int, remainingMillis: Long): String =
        if (TimeUnit.MILLISECONDS.toMinutes(remainingMillis) < 1) {
            "%02d menit : %02d detik".format(
                TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60,
                TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60,
            )
        } else {
            "%02d jam : %02d menit".format(
                TimeUnit.MILLISECONDS.toHours(remainingMillis),
                TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60,
            )
        }
            .run {
                getString(
                    R.string.string_top_up_gold_detail_body_pending,
                    goldAmount.formatNumber(),
                    this
                )
            }

    override fun onResume() {
        super.onResume()
        transaction.expiredAt.parseDate(
            transaction.expiredAtFormat
        )?.let {
            // The time until the parsed expiry seeds both the first message and the timer's total
            // length.
            val remainingMillis = it.time.remainingMillis()
            setMessage(text=formatRemainingTime(transaction.packageAmount.amount, remainingMillis))
            // onTick receives the time left, so with a 1000 ms interval the body text counts down
            // once per second.
            timer = object : CountDownTimer(remainingMillis, 1000) {
                override fun onFinish() {
                    onTimeout?.invoke()
                    dismiss()
                }

                override fun onTick(millisUntilFinished: Long) {
                    setMessage(
                        text = formatRemainingTime(
                            transaction.packageAmount.amount,
                            millisUntilFinished
                        )
                    )
                }
            }.apply { start() }
        }
    }

    override fun onStop() {
        // No timer is started when the expiry date can't be parsed
        if (::timer.isInitialized) {
            timer.cancel()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setIllustration(drawableRes = R.drawable.img_pending_payment_illustration)
        setTitle(stringRes = R.string.string_top_up_gold_detail_title_pending)
        // The body starts as the unformatted string resource; onResume replaces it with the
        // countdown text once the expiry date parses.
        setMessage(stringRes = R.string.string_top_up_gold_detail_body_pending)
        // TopUpGoldPendingCallback gets this sheet with 0 for the buttons and with 1 for view
        // state updates.
        setupDoubleButtons(
            style = DoubleButtonsStyle.MIX,
            block = TopUpGoldPendingCallback(this, 0)
        )
        viewModelLazy.value.viewState.observe(viewLifecycleOwner, TopUpGoldPendingCallback(this, 1))
    }
}
