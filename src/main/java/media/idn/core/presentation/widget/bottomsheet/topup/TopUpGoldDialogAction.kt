/*
 * Runs one of three sheet actions chosen by kind: 0 signs out and 1 reloads packages, both in
 * main-dispatcher coroutines bound to the sheet's lifecycle. Any other kind shows a dismissible
 * feature-unavailable warning snackbar on the dialog window's decor view.
 */
package media.idn.core.presentation.widget.bottomsheet.topup

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.core.R
import media.idn.core.presentation.widget.IDNSnackBar

internal class TopUpGoldDialogAction(
    private val sheet: TopUpGoldBottomSheet,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> sheet.lifecycleScope.launch(Dispatchers.Main) { sheet.performSignOut() }
            1 -> sheet.lifecycleScope.launch(Dispatchers.Main) { sheet.reloadPackages() }
            else -> IDNSnackBar.makeWarning(
                sheet.dialog?.window!!.decorView,
                sheet.getString(R.string.string_feature_unavailable),
            ) { setDismissible(true) }.show()
        }
    }
}
