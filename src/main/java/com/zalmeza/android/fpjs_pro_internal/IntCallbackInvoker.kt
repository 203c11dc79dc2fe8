/*
 * Stores an Int and passes it to the given setter on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class IntCallbackInvoker(private val callback: RecordTimestampSetter, private val value: Int) : () -> Unit {

    override fun invoke() {
        callback.invoke(value)
    }
}
