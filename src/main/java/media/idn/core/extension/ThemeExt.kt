package media.idn.core.extension

import android.content.Context
import android.content.res.Configuration

/** Whether this context is in night (dark) mode. */
fun Context.isDarkTheme(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/** Same as [isDarkTheme], as a property. */
val Context.isDarkMode: Boolean
    get() = isDarkTheme()
