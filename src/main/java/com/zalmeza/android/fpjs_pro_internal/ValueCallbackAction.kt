/*
 * Captures a callback and an int so the call can run later as a no-argument action.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ValueCallbackAction(
    private val callback: (Int) -> Unit,
    private val value: Int
) : () -> Unit {

    override fun invoke() {
        return callback(value)
    }

}
