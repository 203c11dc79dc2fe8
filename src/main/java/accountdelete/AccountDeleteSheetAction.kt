/*
 * Acts as a function object for the account-deletion success sheet, chosen by kind: kind 0
 * configures the sheet's button, and any other kind ends the signed-in session and moves from the
 * sheet to its target.
 */
package accountdelete

import kotlin.Lazy
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.navigation.IAccountRouter
import media.idn.profile.presentation.setting.bottomsheet.AccountDeleteSuccessBottomSheet
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountDeleteSheetAction(
    val sheet: AccountDeleteSuccessBottomSheet,
    val kind: Int
    ) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Sets up the sheet's single button, whose click runs kind 1
            0 -> {
                val builder = p1 as IDNBottomSheet.SingleButtonBuilder
                builder.setButton(2132017423, onClick = AccountDeleteSheetAction(sheet, 1))
            }
            else -> {
                // The account router is resolved from Koin only when this branch runs, so Koin
                // must already be started by the time the button is clicked, and the session is
                // cleared before navigation begins.
                val router = object : KoinComponent {
                    val value: Lazy<IAccountRouter> = inject(null)
                }.value.value
                router.clearSession()
                router.navigate(sheet.requireContext(), sheet.target)
            }
        }
    }
}
