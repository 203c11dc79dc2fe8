/*
 * Records the current TimeSource reading into the owner's time3 mark when invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class FieldGInitializer(
    private val owner: TimingMarks
) : () -> Unit {
    override fun invoke() {
        owner.time3 = TimeSource.now()
    }
}
