/*
 * Shows a bottom sheet with a pending-transaction animation while a gold top-up purchase is
 * verified, and closes it when the view model reports a payment result. Callers create it through
 * Builder, which sets the purchase fields before the sheet is shown. The view model is created
 * lazily from packageSku, purchaseToken and orderId when it is first read in onViewCreated, so
 * those fields must be set by then. Each effect shows its message as a toast and dismisses the
 * sheet.
 */
package media.idn.core.presentation.widget.bottomsheet.topup.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment.STYLE_NORMAL
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.R
import media.idn.core.databinding.BottomsheetVerificationBinding
import media.idn.core.extension.number.formatNumber
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TopUpGoldVerificationBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView, then cleared to null so the sheet does not
     * hold views that no longer exist.
     */
    private var binding: BottomsheetVerificationBinding? = null
    internal lateinit var packageSku: String
    internal lateinit var orderId: String
    internal var purchaseToken: String? = null
    internal var price: Double = 0.toDouble()
    internal var amount: Int = 0
    internal var callback: (() -> Unit)? = null

    /**
     * The parameter lambda runs only when viewModel is first read, and it reads the lateinit
     * fields, so reading it before Builder has set them throws.
     */
    private val viewModel: TopUpGoldVerificationViewModel by viewModel {
        parametersOf(packageSku, purchaseToken, orderId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = BottomsheetVerificationBinding.bind(
            inflater.inflate(R.layout.bottomsheet_verification, container, false)
        )
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
        this.callback = null
    }

    internal class Builder(
        private val price: Double,
        private val packageSku: String,
        private val orderId: String,
        private val amount: Int,
        private val token: String?,
    ) {
        private var callback: (() -> Unit)? = null

        /**
         * Copies the builder arguments onto a new sheet, and token becomes purchaseToken.
         */
        fun build(): TopUpGoldVerificationBottomSheet =
            TopUpGoldVerificationBottomSheet().also { customBottomSheet ->
                customBottomSheet.callback = callback
                customBottomSheet.price = price
                customBottomSheet.packageSku = packageSku
                customBottomSheet.purchaseToken = token
                customBottomSheet.orderId = orderId
                customBottomSheet.amount = amount
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireNotNull(binding).apply {
            animationView.setAnimation("transaction_pending_animation.json")
            animationView.playAnimation()

            messageText.text = amount.formatNumber()
            // The binding keeps no view for the price (the layout's text_content is not bound).
            titleText.text = orderId
        }

        // Effects are tied to the view's lifecycle, so none are delivered after onDestroyView.
        viewModel.effect.observe(viewLifecycleOwner, ::dispatchEffect)
    }

    private fun dispatchEffect(effect: TopUpGoldVerificationEffect) {
        when (effect) {
            is TopUpGoldVerificationEffect.ShowToastMessage -> {
                // If the sheet is no longer attached to a context, the toast is skipped, but the
                // sheet is dismissed either way. The effect's title is never shown.
                context?.let { Toast.makeText(it, effect.message, Toast.LENGTH_SHORT).show() }
                this@TopUpGoldVerificationBottomSheet.dismiss()
            }
        }
    }
}
