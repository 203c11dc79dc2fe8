package media.idn.core.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Replaces what containerId shows with fragment, on the back stack under tag, so back brings the
 * previous screen back.
 */
fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction()
        .replace(containerId, fragment, tag)
        .addToBackStack(tag)
        .commit()
}

/**
 * Runs block after delayMillis on the main thread, unless this owner is destroyed first.
 */
fun LifecycleOwner.launchDelayed(delayMillis: Long, block: () -> Unit) {
    lifecycleScope.launch {
        delay(delayMillis)
        block()
    }
}
