/*
 * Runs one of two actions for the top up screen: index 1 shows an error snackbar on the binding's
 * root with a string resource as its title, and every other index calls the fragment's
 * handleAnnouncementAction.
 */
package media.idn.profile.presentation.gold.topup

import media.idn.core.presentation.widget.IDNSnackBar

/**
 * Actions of the top up gold screen; [index] picks the action.
 */
class TopUpGoldRetryAction(
    val fragment: TopUpGoldFragment,
    val index: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            0 -> {
                fragment.handleAnnouncementAction()
            }

            1 -> {
                val root = fragment.binding!!.root
                val title = fragment.getString(2132019145)
                IDNSnackBar
                    .makeErrorWithDefaults(root, title, null)
                    .show()
            }

            else -> {
                fragment.handleAnnouncementAction()
            }
        }
    }
}
