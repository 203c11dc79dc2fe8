/*
 * Sealed base for chat-list items, each stamped with its construction time and declaring whether
 * it is shown.
 */
package media.idn.live.presentation.room

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import media.idn.core.base.IDataView
import media.idn.live.R

sealed class IChatDataView : IDataView {
    /**
     * Set when the instance is built, copy() included, and left out of subclass data-class
     * equality.
     */
    val createdAtMillis: Long = System.currentTimeMillis()

    abstract val isVisible: Boolean

    /**
     * Each role pairs a display-name string resource with a colour resource.
     */
    sealed class Role(@StringRes val nameResId: Int, @ColorRes val colorResId: Int) {
        data object Admin : Role(
            nameResId = R.string.role_admin,
            colorResId = R.color.role_admin,
        )

        data object Streamer : Role(
            nameResId = R.string.role_streamer,
            colorResId = R.color.role_streamer,
        )
    }
}
