/*
 * Progress is a single flag. Its setter swaps the label for an indeterminate circular drawable
 * shown as the button's icon, and puts the saved label back when progress ends.
 */
package media.idn.core.presentation.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

/**
 * The app's button. While in progress it shows a spinner in place of its text and ignores clicks;
 * leaving progress brings the text back.
 */
class IDNButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * Holds the label only while in progress and is null at all other times.
     */
    private var textBeforeProgress: CharSequence? = null

    var isInProgress: Boolean = false
        set(value) {
            // Repeated values are ignored, so the saved label is never overwritten by the null
            // text shown during progress.
            if (field == value) return
            field = value
            if (value) {
                textBeforeProgress = text
                text = null
                icon = IndeterminateDrawable.createCircularDrawable(
                    context,
                    CircularProgressIndicatorSpec(context, null)
                )
                iconGravity = ICON_GRAVITY_TEXT_START
                // Adds no gap beside the empty text.
                iconPadding = 0
            } else {
                icon = null
                text = textBeforeProgress
                textBeforeProgress = null
            }
            // Only clickability changes; the button stays enabled, so it does not take on a
            // disabled look.
            isClickable = !value
        }
}
