package com.alnonia.alnonia.presentation.main

/**
 * Type 0 runs the wrapped [MainDeferredAction] on a permission result,
 * any other type applies a [MainIntent.ChangeHomeMenu] to a [MainState].
 */
class MainCallbackAdapter(
        val target: Any,
        val type: Int
) : (Any?) -> Any {

    /**
     * Type 0 returns Unit. Other types return the new state.
     */
    override fun invoke(value: Any?): Any = when (type) {
        0 -> {
            (target as MainDeferredAction).invoke()
            Unit
        }
        else -> {
            val intent = target as MainIntent
            val state = value as MainState
            // Only homeMenu changes. Every other state field is carried over by copy.
            state.copy(homeMenu = (intent as MainIntent.ChangeHomeMenu).menu)
        }
    }
}
