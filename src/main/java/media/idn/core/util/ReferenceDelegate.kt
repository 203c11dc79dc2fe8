package media.idn.core.util

import java.lang.ref.WeakReference

/**
 * Fills reference up front; a null initialValue makes reads return null.
 */
fun <T: Any> weakReference(initialValue:T?) =
    WeakReferenceDelegate<T>().apply {
        reference = WeakReference(initialValue)
    }

/**
 * Like [weakReference], for a value that may be read and replaced from several threads.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> atomicWeakReference(initialValue: T?): kotlin.properties.ReadWriteProperty<Any?, T?> =
    AtomicWeakReferenceDelegate().apply {
        reference = java.util.concurrent.atomic.AtomicReference(WeakReference(initialValue))
    } as kotlin.properties.ReadWriteProperty<Any?, T?>
