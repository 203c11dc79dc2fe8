/*
 * Lets a parcelable object restyle a tooltip by writing to its bound views.
 */
package media.idn.onboarding.tooltip

import android.os.Parcelable

interface TooltipCustomization : Parcelable {
    fun bindView(binding: TooltipViewBinding)
}
