package kotlin.text

/**
 * Helper callable that finds a string in a `CharSequence` starting at
 * the specified startIndex and returns a [Pair] comprising the
 * index of the found string and the length of the delimiter found.
 *
 * @param delimiters The delimiters to be matched, treated as literal strings.
 * @param ignoreCase `true` to ignore character case when matching strings.
 */
class StringDelimiterFinder(
    /** The delimiters to be matched. */
    val delimiters: List<String>,
    /** `true` to ignore character case when matching the String. */
    val ignoreCase: Boolean
) : Function2<CharSequence, Int, Pair<Int, Int>?> {

    /**
     * findAnyOf yields the index and the delimiter that matched, or null when none occurs. The
     * pair carries the matched length, e.g. "ab" found at 3 gives 3 to 2.
     */
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? =
        sequence.findAnyOf(delimiters, startIndex, ignoreCase)?.let { (index, delimiter) ->
            index to delimiter.length
        }
}
