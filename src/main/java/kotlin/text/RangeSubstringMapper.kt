package kotlin.text

import kotlin.ranges.IntRange

/**
 * Shared single-argument mapper: case 0 takes the substring of [target] for a range,
 * any other case looks up a group of the [target] group collection by index.
 */
class RangeSubstringMapper(val target: Any, val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * caseIndex fixes the input type. Case 0 expects an IntRange and any other case an Int, and a
     * mismatch throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> {
            (target as CharSequence).substring(input as IntRange)
        }

        else -> {
            (target as MatchGroupCollection)[input as Int]
        }
    }
}
