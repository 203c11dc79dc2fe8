/*
 * Does nothing when invoked, for use wherever a no-argument Unit function is expected.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object NoOpUnitSupplier: () -> Unit {

    override operator fun invoke() {
    }
}
