/*
 * Bottom-sheet callback that records the age confirmation through the player fragment's view
 * model, with the action code choosing how the screen responds afterwards.
 */
package media.idn.norberia.presentation.detail.player

import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet

class NorbeRiaAgeConfirmationAction(
    private val fragment: NorbeRiaPlayerFragment,
    private val ageConfirmation: String,
    private val action: Int,
) : (IDNBottomSheet) -> Unit {
    override fun invoke(bottomSheet: IDNBottomSheet) {
        when (action) {
            // Action 0 saves and then sends a back press, which is skipped if the fragment has no
            // activity.
            0 -> {
                fragment.viewModel.handleIntent(NorbeRiaPlayerIntent.SaveAgeConfirmation(ageConfirmation))
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            else -> {
                // Any other action value closes the sheet first and keeps the player open.
                bottomSheet.dismiss()
                fragment.viewModel.handleIntent(
                    NorbeRiaPlayerIntent.SaveAgeConfirmation(ageConfirmation)
                )
            }
        }
    }
}
