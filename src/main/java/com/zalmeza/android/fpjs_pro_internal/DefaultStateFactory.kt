/*
 * Each call builds a new DefaultStateMachine over its own new DefaultStateStore, with
 * is_MarkTiming_exp turned off.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object DefaultStateFactory: () -> DefaultStateMachine {

    override fun invoke(): DefaultStateMachine {
        // The same store instance serves both roles
        val store = DefaultStateStore()
        return DefaultStateMachine(
            store = store,
            allStateLabels = store,
            is_MarkTiming_exp = false
        )
    }
}
