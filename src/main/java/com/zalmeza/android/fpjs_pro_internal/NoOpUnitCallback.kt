/*
 * A callback that does nothing when invoked and has no side effects.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object NoOpUnitCallback: () -> Unit {

    override operator fun invoke() {
    }
}
