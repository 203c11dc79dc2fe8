/*
 * Holds resolved bottom sheet content: optional title, message and illustration drawable.
 */
package media.idn.core.presentation.widget.bottomsheetV2.content

import android.graphics.drawable.Drawable

data class ContentConfig(
    val title: CharSequence? = null,
    val message: CharSequence? = null,
    val illustration: Drawable? = null
)
