/*
 * Shows the subscription terms in a bottom sheet, switching between a skeleton placeholder, the
 * loaded text and an error view with a reload button. The fragment observes the view model's view
 * state and turns each SubscriptionTnCState into visibility changes through three companion
 * helpers. The reload button sends LoadTnC back to the view model, which restarts the same cycle.
 * The binding exists only between onCreateView and onDestroyView, and the observer is tied to the
 * view lifecycle, so updates stop along with the view.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.tnc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.R
import media.idn.core.databinding.BottomsheetSubscrtiptionTermsAndConditionBinding
import media.idn.core.presentation.widget.IDNEmptyView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionTermsAndConditionBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: SubscriptionTnCViewModel by viewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep a destroyed
     * view hierarchy; the double-bang reads below depend on that window.
     */
    private var binding: BottomsheetSubscrtiptionTermsAndConditionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because a DialogFragment builds its dialog from it later; setting
        // it after the dialog exists would have no effect.
        this.setStyle(STYLE_NO_FRAME, R.style.IDNBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val sheetBinding = BottomsheetSubscrtiptionTermsAndConditionBinding.inflate(inflater)
        binding = sheetBinding
        return sheetBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sheetBinding = binding!!

        sheetBinding.vTnCError.setImageResource(R.drawable.ic_idnlight)
        val buttonText = sheetBinding.vTnCError.resources.getString(R.string.reload)
        // Retry sends the same LoadTnC intent, which puts the state back to Loading before
        // fetching again.
        sheetBinding.vTnCError.configureButton(
            IDNEmptyView.ButtonStyle.FILL,
            buttonText,
            { viewModel.handleIntent(SubscriptionTnCIntent.LoadTnC) },
        )

        sheetBinding.skeletonFirst.root.setResetLoadingState()
        sheetBinding.skeletonSecond.root.setResetLoadingState()
        sheetBinding.skeletonThird.root.setResetLoadingState()
        sheetBinding.skeletonFourth.root.setResetLoadingState()

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            val currentBinding = binding!!
            when (val state = viewState.state) {
                // Hides the error view, shows the terms container and swaps the description for
                // the skeleton; passing true to setTermsTextVisible hides the text.
                SubscriptionTnCState.Loading -> {
                    setTermsAndErrorVisible(currentBinding, false)
                    setTermsTextVisible(currentBinding, true)
                    setSkeletonVisible(currentBinding, true)
                }

                is SubscriptionTnCState.Success -> {
                    // The error view is not touched here; this branch relies on the preceding
                    // Loading state having already hidden it.
                    setSkeletonVisible(currentBinding, false)
                    setTermsTextVisible(currentBinding, false)
                    currentBinding.tvTnCDescription.text = state.tncDescription
                }

                is SubscriptionTnCState.Error -> {
                    setSkeletonVisible(currentBinding, false)
                    setTermsTextVisible(currentBinding, false)
                    setTermsAndErrorVisible(currentBinding, true)

                    // A null title or message in the state falls back to a generic string
                    // resource.
                    val errorTitle =
                        state.title ?: resources.getString(R.string.something_wrong_generic)
                    val errorMessage = state.message ?: resources.getString(R.string.error_unknown)
                    val errorView = currentBinding.vTnCError
                    errorView.title = errorTitle
                    errorView.description = errorMessage
                }
            }
        }
    }

    companion object {
        /**
         * The flag is inverted: hide = true sets the description to GONE, and false makes it
         * VISIBLE.
         */
        private fun setTermsTextVisible(
            binding: BottomsheetSubscrtiptionTermsAndConditionBinding,
            hide: Boolean,
        ) {
            binding.tvTnCDescription.visibility = if (hide) View.GONE else View.VISIBLE
        }

        /**
         * Makes exactly one of the terms container and the error view visible: error = true shows
         * the error view and hides the container.
         */
        private fun setTermsAndErrorVisible(
            binding: BottomsheetSubscrtiptionTermsAndConditionBinding,
            error: Boolean,
        ) {
            binding.vTermsAndCondition.visibility = if (error) View.GONE else View.VISIBLE
            binding.vTnCError.visibility = if (error) View.VISIBLE else View.GONE
        }

        private fun setSkeletonVisible(
            binding: BottomsheetSubscrtiptionTermsAndConditionBinding,
            visible: Boolean,
        ) {
            binding.sklTnCDescription.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
