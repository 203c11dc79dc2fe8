package media.idn.core.presentation.widget.bottomsheet_v2.content

import android.graphics.drawable.Drawable

/** The resolved content of a sheet; a null part is not shown. */
data class ContentConfig(
    val title: CharSequence? = null,
    val message: CharSequence? = null,
    val illustration: Drawable? = null,
)
