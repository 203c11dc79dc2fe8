/*
 * Mode 0 gives the double-button builder a left button handled by mode 1, which dismisses the
 * sheet. The right button is handled by the remaining branch, which opens login using the sheet's
 * source, title and message.
 */
package app.sheet.callbacks

import kotlin.Lazy
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.LoginRequiredAccountRouterLazy
import media.idn.core.presentation.widget.bottomsheet.LoginRequiredBottomSheet
import media.idn.navigation.IAccountRouter

class LoginRequiredSheetHandler(
    val sheet: LoginRequiredBottomSheet,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                p1 as IDNBottomSheet.DoubleButtonBuilder
                // string resource ids
                p1.setLeftButton(
                    text = 2132017348,
                    onClickListener = LoginRequiredSheetHandler(sheet, 1)
                )
                p1.rightButton(
                    text = 2132017394,
                    onClickListener = LoginRequiredSheetHandler(sheet, 2)
                )
            }

            1 -> {
                p1 as IDNBottomSheet
                sheet.dismissSheet()
            }

            else -> {
                p1 as IDNBottomSheet
                // The router is unwrapped in two steps. LoginRequiredAccountRouterLazy(null).value
                // is itself a Lazy, and its value is cast to IAccountRouter; any other type fails
                // the cast.
                val accountRouter =
                    (LoginRequiredAccountRouterLazy(null).value as Lazy<*>).value as IAccountRouter
                sheet.run {
                    // The source is set on the router before openLogin is called with the sheet's
                    // context, title and message. This branch does not dismiss the sheet.
                    accountRouter.setSource(source = loginSource)
                    accountRouter.openLogin(
                        context = requireContext(),
                        title = loginTitle,
                        category = loginMessage
                    )
                }
            }
        }
    }
}
