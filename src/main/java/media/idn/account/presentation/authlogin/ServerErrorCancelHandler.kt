package media.idn.account.presentation.authlogin

import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet

/**
 * The cancel button of the login error sheet. Type 0 gives the login up and closes the account
 * screen; any other type only closes the sheet.
 */
class ServerErrorCancelHandler(private val sheet: ServerErrorBottomSheet, private val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val activity = sheet.activity
        sheet.dismiss()
        if (type == 0) activity?.finish()
        return Unit
    }
}
