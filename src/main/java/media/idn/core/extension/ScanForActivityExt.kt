package media.idn.core.extension

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Walks the chain of context wrappers to the activity behind a view's context; null when there is
 * none (an application or service context).
 */
fun Context.scanForActivity(): AppCompatActivity? {
    var context: Context? = this
    while (context != null) {
        if (context is AppCompatActivity) return context
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}

/** The fragment manager of the activity behind this context, if there is one. */
fun Context.scanForFragmentManager(): FragmentManager? =
    (scanForActivity() as FragmentActivity?)?.supportFragmentManager
