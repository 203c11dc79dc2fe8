/*
 * Property delegate holding its value through a SoftReference; reads return null after the
 * collector clears it.
 */
package media.idn.core.util

import java.lang.ref.SoftReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SoftReferenceDelegate : ReadWriteProperty<Any?, Any?> {

    /**
     * Must be assigned before the first read or write.
     */
    lateinit var reference: SoftReference<Any?>
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return reference.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        reference = SoftReference(value)
    }

}
