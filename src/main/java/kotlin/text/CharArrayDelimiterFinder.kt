package kotlin.text

/**
 * Helper callable that finds the next of [delimiters] in a `CharSequence`
 * starting at the given index, case-sensitively, and returns its index
 * paired with the delimiter length 1.
 */
class CharArrayDelimiterFinder(
    /** The `CharArray` of delimiters. */
    val delimiters: CharArray
) : Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // indexOfAny gives -1 when no delimiter occurs, which maps to null. A hit is paired with
        // length 1, e.g. ',' at 4 gives 4 to 1.
        return sequence.indexOfAny(delimiters, startIndex, false).takeIf { it >= 0 }?.let { it to 1 }
    }
}
