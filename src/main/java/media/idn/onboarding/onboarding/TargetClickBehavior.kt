/*
 * These click-handling flags are Parcelable, so they can be passed through a Bundle or
 * SavedStateHandle.
 */
package media.idn.onboarding.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TargetClickBehavior(
  val enableClickToDismiss: Boolean,
  val dismissOnSingleTarget: Boolean,
  val ignoreViewClickEvent: Boolean,
  val targetClickFirst: Boolean,
) : Parcelable {

  companion object {
    /**
     * Only ignoreViewClickEvent is off, so clickTarget still clicks cached views.
     */
    val DEFAULT = TargetClickBehavior(true, true, false, true)
  }
}
