package media.idn.core.extension

/** Milliseconds from this moment (epoch milliseconds) until [now]. */
fun Long.elapsedMillis(now: Long = System.currentTimeMillis()): Long = now - this
