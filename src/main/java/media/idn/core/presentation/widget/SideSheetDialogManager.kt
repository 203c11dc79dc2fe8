package media.idn.core.presentation.widget

import com.google.android.material.sidesheet.SideSheetDialog
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The side sheets open over a landscape screen, so that the screen can close them all when it
 * turns back (a sheet is added as it shows and removed as it is dismissed).
 */
object SideSheetDialogManager {

    @JvmField
    val sheets = CopyOnWriteArraySet<SideSheetDialog>()

    @JvmStatic
    fun register(sheet: SideSheetDialog) {
        sheets.add(sheet)
    }

    @JvmStatic
    fun remove(sheet: SideSheetDialog) {
        sheets.remove(sheet)
    }

    @JvmStatic
    fun dismissAll() {
        sheets.forEach { it.dismiss() }
        sheets.clear()
    }
}
