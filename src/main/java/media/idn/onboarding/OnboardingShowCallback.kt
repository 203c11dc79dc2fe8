/*
 * Once every target snapshot is saved, shows the onboarding dialog for the builder's scenario, but
 * only when the lifecycle owner is resumed.
 */
package media.idn.onboarding

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import kotlinx.coroutines.launch

import media.idn.onboarding.common.SaveBitmapExecutor
import media.idn.onboarding.onboarding.OnboardingDialog

class OnboardingShowCallback(
  private val lifecycleOwner: LifecycleOwner,
  private val fragmentManager: FragmentManager,
  private val builder: OnboardingScenario.Builder,
): SaveBitmapExecutor.OnAllBitmapSaved {
  override fun onAllBitmapsSaved() {
    lifecycleOwner.lifecycleScope.launch {
      // Suspends until the lifecycle reaches RESUMED, so the dialog is never added while the
      // screen is paused or stopped.
      lifecycleOwner.lifecycle.withResumed {
        // The scenario is built only here, so it reads the builder's values as they stand after
        // every snapshot is saved.
        OnboardingDialog.show(
          fragmentManager,
          OnboardingScenario(builder),
        )
      }
    }
  }
}
