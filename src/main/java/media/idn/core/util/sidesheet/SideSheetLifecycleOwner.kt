package media.idn.core.util.sidesheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Custom LifecycleOwner for SideSheet content.
 * It is moved to the STARTED state as soon as it is created.
 */
class SideSheetLifecycleOwner : LifecycleOwner {
    private val registry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    /**
     * Sending ON_START from the initial state also passes through CREATED, so observers added
     * later are brought up to STARTED at once.
     */
    init {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override val lifecycle: Lifecycle
        get() = registry
}
