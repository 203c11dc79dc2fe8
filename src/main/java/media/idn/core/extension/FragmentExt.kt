package media.idn.core.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows fragment over what containerId shows, on the back stack under tag, so back brings the
 * previous screen back. The screen below keeps its view (the news screens keep their pagers'
 * adapters and layout managers, which serve one view each), invisible while fragment's view is up.
 */
fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment, tag: String) {
    hideCoveredViews(fragment, findViewById(containerId))
    supportFragmentManager.beginTransaction()
        .add(containerId, fragment, tag)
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
