package kotlin.text

/**
 * Helper callable that finds the first match of [regex] in [input].
 */
class RegexMatchFinder(
    /** The `Regex` to search with. */
    val regex: Regex,
    /** The `CharSequence` to search. */
    val input: CharSequence
) : Function0<MatchResult?> {
    /**
     * A fresh matcher searches from index 0. The result is null only when the input holds no match
     * at all.
     */
    override fun invoke(): MatchResult? =
        regex.nativePattern.matcher(input).let { matcher ->
            if (matcher.find(0)) {
                MatcherMatchResult(matcher, input)
            } else {
                null
            }
        }
}
