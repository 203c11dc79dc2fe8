package media.idn.core.base

/**
 * Holds a value that is handled once: consume runs its block only the first time, so an observer
 * that is attached again does not repeat the effect.
 */
class OneTimeEvent<out T>(private val value: T) {

    private var consumed = false

    fun consume(block: (T) -> Unit) {
        if (consumed) return
        consumed = true
        block(value)
    }
}

val <T> T.oneTimeEvent: OneTimeEvent<T>
    get() = OneTimeEvent(this)
