/*
 * Sets the keyboard height as the root view's bottom margin. The fragment detaches this listener
 * in onDestroyView, before binding becomes null.
 */
package media.idn.profile.presentation.subscription

import media.idn.core.extension.setLayoutMargins
import media.idn.core.util.keyboard.KeyboardHeightProvider

class SubscriptionDetailKeyboardListener(
    private val fragment: SubscriptionDetailFragment
) : KeyboardHeightProvider.KeyboardListener {
    override fun onKeyboardHeightChanged(height: Int) {
        fragment.binding!!.root.setLayoutMargins(bottom = height)
    }
}
