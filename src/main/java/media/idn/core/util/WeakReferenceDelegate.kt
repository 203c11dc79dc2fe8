/*
 * Typed property delegate holding its value through a WeakReference, so it does not keep the value
 * alive; reads return null once it is collected.
 */
package media.idn.core.util

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakReferenceDelegate<T> : ReadWriteProperty<Any?, T?> {

    /**
     * Set by weakReference before use; each write replaces the whole reference object.
     */
    lateinit var reference: WeakReference<T?>
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return reference.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}
