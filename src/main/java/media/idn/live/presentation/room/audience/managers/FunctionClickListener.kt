/*
 * Turns a no-argument callback into a View click listener that runs it on every click, whatever
 * the kind or the clicked view.
 */
package media.idn.live.presentation.room.audience.managers

import android.view.View

class FunctionClickListener(
    private val callback: () -> Unit,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                callback()
            }

            else -> {
                callback()
            }
        }
    }

}
