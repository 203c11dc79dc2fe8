/*
 * Wraps a no-argument action in its own class and forwards each invoke call to it.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DelegatingFunction0(private val delegate: ()->Unit) : () -> Unit {
    override fun invoke() {
        delegate()
    }
}
