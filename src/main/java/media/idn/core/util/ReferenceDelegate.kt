package media.idn.core.util

import java.lang.ref.WeakReference

/**
 * Fills reference up front; a null initialValue makes reads return null.
 */
fun <T: Any> weakReference(initialValue:T?) =
    WeakReferenceDelegate<T>().apply {
        reference = WeakReference(initialValue)
    }
