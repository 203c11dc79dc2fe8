/*
 * Global key-to-view map that holds views weakly, so its entries don't keep views from being
 * garbage collected.
 */
package media.idn.onboarding.onboarding

import android.view.View
import java.lang.ref.WeakReference

internal object OnboardingViewCache {

    val views = HashMap<Any?, WeakReference<View>>()
}
