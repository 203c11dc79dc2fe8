/*
 * Calls callback with one of emptyView's three binding buttons, picked by mode.
 */
package media.idn.core.presentation.widget

import android.view.View

class EmptyViewButtonClickListener(
    val callback: (IDNButton) -> Unit,
    val emptyView: IDNEmptyView,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Mode 0 gives firstButton, mode 1 gives thirdButton, and any other value gives
        // secondButton.
        when(mode) {
            0 -> callback(emptyView.binding.firstButton)
            1 -> callback(emptyView.binding.thirdButton)
            else -> callback(emptyView.binding.secondButton)
        }
    }
}
