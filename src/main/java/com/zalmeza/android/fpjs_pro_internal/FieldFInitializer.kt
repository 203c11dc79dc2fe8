/*
 * Records the current TimeSource reading into the owner's time2 mark when invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class FieldFInitializer(
    private val owner: TimingMarks
) : () -> Unit {
    override fun invoke() {
        owner.time2 = TimeSource.now()
    }
}
