/*
 * Runs the given block on the target view, then draws that view to a bitmap and saves it to the
 * files directory, passing a callback that lowers the pending count.
 */
package media.idn.onboarding.common

import android.view.View
import androidx.core.view.drawToBitmap
import media.idn.onboarding.util.BitmapUtil

internal class PreDrawRunnable(
    private val view: View,
    private val block: (View) -> Unit,
    private val targetView: View,
    private val fileName: String,
    private val executor: SaveBitmapExecutor,
) : Runnable {

    override fun run() {
        block.invoke(targetView)
        // Returns before drawing when there is no context, so no save starts and the count is not
        // lowered.
        val context = targetView.context ?: return
        val bitmap = targetView.drawToBitmap()
        BitmapUtil.saveBitmapToFilesDir(context, fileName, bitmap, DecrementPendingCount(executor))
    }
}
