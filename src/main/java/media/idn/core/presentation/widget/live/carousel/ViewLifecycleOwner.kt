/*
 * Lifecycle owner backed by a public registry that is moved to STARTED on construction; later
 * states depend on events sent to lifecycleRegistry.
 */
package media.idn.core.presentation.widget.live.carousel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

internal class ViewLifecycleOwner : LifecycleOwner {
  val lifecycleRegistry = LifecycleRegistry(this)

  init {
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
  }

  override val lifecycle: Lifecycle
    get() = lifecycleRegistry
}
