/*
 * Property delegate keeping its value behind a WeakReference inside an AtomicReference, so reads
 * return null once the value is collected.
 */
package media.idn.core.util

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AtomicWeakReferenceDelegate : ReadWriteProperty<Any?, Any?>  {

    /**
     * Must be assigned before any get or set, as atomicWeakReference does.
     */
    lateinit var reference: AtomicReference<WeakReference<Any?>>
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return reference.get().get()
    }
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        reference.set(WeakReference(value))
    }
}
