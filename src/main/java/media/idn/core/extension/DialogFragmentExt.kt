package media.idn.core.extension

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog also when the screen's state is already saved (it is then added allowing the
 * state loss, where show() would throw).
 */
fun DialogFragment.showCompat(manager: FragmentManager, tag: String?) {
    if (manager.isStateSaved) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    } else {
        show(manager, tag)
    }
}
