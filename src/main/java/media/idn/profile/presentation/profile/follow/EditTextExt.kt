package media.idn.profile.presentation.profile.follow

import android.widget.EditText
import media.idn.profile.R

/**
 * Shows the clear icon at the end of the search field while [isVisible], keeping the other
 * compound drawables.
 */
fun EditText.toggleDrawableEnd(isVisible: Boolean) {
    val drawables = compoundDrawablesRelative
    val end = if (isVisible) context.getDrawable(R.drawable.profile_ic_search_clear) else null
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3])
}
