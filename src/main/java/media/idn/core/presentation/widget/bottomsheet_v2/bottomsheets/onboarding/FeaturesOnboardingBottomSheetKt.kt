/*
 * Shows the onboarding sheet under a fixed tag, but only when no fragment already holds that tag
 * and the list is neither null nor empty; otherwise it does nothing.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding

import androidx.fragment.app.FragmentManager
import media.idn.domain.model.common.FeatureOnboarding

fun FragmentManager.showOnboardingBottomSheet(domain: List<FeatureOnboarding>?) {

    val fragment =
        findFragmentByTag("onboarding-bottomsheet")

    if (fragment == null) {
        if (!domain.isNullOrEmpty()) {
            val bottomSheet = FeaturesOnboardingBottomSheet.newInstance(domain)
            bottomSheet.show(
                this,
                "onboarding-bottomsheet"
            )
        }
    }
}
