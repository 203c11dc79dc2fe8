package link.idn.lifestream.util

import org.kotlincrypto.random.CryptoRand

/**
 * Slug/short-code generator that prevents collisions by asking the caller which
 * candidates are still available before picking one.
 *
 * Usage example:
 *   SlugGenerator.generate(
 *       config = SlugGenerator.Config(minLength = 6, maxLength = 10),
 *       fetchAvailable = { candidates -> availableSubsetOf(candidates) }, // returns the subset that is still free
 *       prefix = "GRP"
 *   )
 *
 * Notes:
 * - The `prefix` is optional. If provided, it is sanitized and prepended to the generated token with a '-'.
 * - The `fetchAvailable` function should return the subset of `candidates` that are still available.
 * - The token length grows by one on each attempt until it reaches `maxLength`.
 */
object SlugGenerator {

    /** Base36 (a-z0-9) */
    val ALPHABET_BASE36: CharArray = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray()

    /** Base62 (A-Za-z0-9) */
    val ALPHABET_BASE62: CharArray = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()

    /**
     * Overrides equals and hashCode because a data class compares a CharArray by reference; these
     * compare the alphabet's contents instead.
     */
    data class Config(
        val alphabet: CharArray = ALPHABET_BASE36,
        val minLength: Int = 6,   // Start tokens at 6 chars (36^6 ~ 2.18B space for base36)
        val maxLength: Int = 10,  // Max token length
        val maxAttempts: Int = 10, // Max total attempts
        val batchSize: Int = 32    // How many candidates to check per batch
    ) {
        override fun equals(other: Any?): Boolean {
            return other is Config &&
                    alphabet.contentEquals(other.alphabet) &&
                    minLength == other.minLength &&
                    maxLength == other.maxLength &&
                    maxAttempts == other.maxAttempts &&
                    batchSize == other.batchSize
        }

        override fun hashCode(): Int {
            return alphabet.contentHashCode() xor minLength xor maxLength xor maxAttempts xor batchSize
        }
    }

    /**
     * Generate a unique value, checking each batch of candidates with a single availability call.
     *
     * Returns a [Result] rather than throwing when all attempts are exhausted, so callers can map to their own error types.
     */
    fun generate(
        config: Config = Config(),
        fetchAvailable: (List<String>) -> Set<String>,
        prefix: String? = null,
        random: RandomSource = SecureRandomSource
    ): Result<String> {
        // Keeps maxLength - minLength non-negative for the length bump below, and guarantees
        // tokens at least one character long.
        require(config.minLength in 1..config.maxLength)
        // nextBounded reduces with % alphabet size, so an empty alphabet would divide by zero.
        require(config.alphabet.isNotEmpty())

        val cleanPrefix = sanitizePrefix(prefix)
        var currentLen = config.minLength
        repeat(config.maxAttempts) { attempt ->
            // bump length if we need more entropy over time
            val lenThisAttempt = config.minLength + attempt.coerceAtMost(config.maxLength - config.minLength)
            val candidates = ArrayList<String>(config.batchSize)
            repeat(config.batchSize) {
                val core = randomString(config.alphabet, lenThisAttempt, random)
                val candidate = if (cleanPrefix == null) core else "$cleanPrefix-$core"
                candidates.add(candidate)
            }
            // One availability call per batch; an empty result moves on to the next attempt.
            val existing = fetchAvailable(candidates)

            if (existing.isNotEmpty())
                // Any returned slug is accepted; when several are free, the pick follows the set's
                // iteration order.
                return Result.success(existing.first())
        }

        // Reached only when every batch came back empty, or at once when maxAttempts is 0.
        return Result.failure(IllegalStateException("Exhausted ${config.maxAttempts} attempts without finding a unique slug"))
    }

    /**
     * Random source abstraction to make non-secure testing easier.
     */
    interface RandomSource {
        fun nextBounded(boundExclusive: Int): Int
    }

    /** Secure random source that uses CSPRNG. */
    object SecureRandomSource : RandomSource {
        override fun nextBounded(boundExclusive: Int): Int {
            val rand = CryptoRand.Default
            val bytes = ByteArray(4)
            rand.nextBytes(bytes)
            // Packs the four bytes big-endian into one Int, which may be negative until the sign
            // bit is masked off.
            val value = ((bytes[0].toInt() and 0xFF) shl 24) or
                    ((bytes[1].toInt() and 0xFF) shl 16) or
                    ((bytes[2].toInt() and 0xFF) shl 8) or
                    (bytes[3].toInt() and 0xFF)
            // keep non-negative before reducing to the bound
            return (value and 0x7FFFFFFF) % boundExclusive
        }
    }

    private fun randomString(alpha: CharArray, length: Int, random: RandomSource): String {
        val sb = StringBuilder(length)
        val n = alpha.size
        var i = 0
        while (i < length) {
            val idx = random.nextBounded(n)
            sb.append(alpha[idx])
            i++
        }
        return sb.toString()
    }

    /**
     * Returns null for null, empty, or a prefix with nothing left after cleaning, so no bare "-"
     * is ever prepended. For example, "My_Group!" becomes "my-group".
     */
    private fun sanitizePrefix(prefix: String?): String? {
        if (prefix.isNullOrEmpty()) return null
        // Basic slug normalization: lowercase ASCII, replace spaces/underscores with '-', strip other symbols,
        // then trim and collapse dashes.
        var cleaned = buildString(prefix.length) {
            for (ch in prefix) {
                when {
                    ch in 'a'..'z' || ch in '0'..'9' -> append(ch)
                    ch in 'A'..'Z' -> append(ch.lowercaseChar())
                    ch.isWhitespace() || ch == '_' -> append('-')
                    ch == '-' -> append('-')
                    else -> { /* drop */ }
                }
            }
        }.trim('-')
        // replace works on non-overlapping pairs, so "---" becomes "--" first; loop until a single
        // dash remains.
        while (cleaned.contains("--")) {
            cleaned = cleaned.replace("--", "-")
        }
        return cleaned.ifEmpty { null }
    }
}
