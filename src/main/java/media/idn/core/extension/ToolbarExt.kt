package media.idn.core.extension

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import media.idn.core.R

/**
 * Gives a screen's own [toolbar] its [title]; with [showBack] its navigation icon goes back.
 */
fun ComponentActivity.setupToolbar(toolbar: Toolbar, title: String, showBack: Boolean) {
    toolbar.title = title
    if (showBack) {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    } else {
        toolbar.navigationIcon = null
    }
}
