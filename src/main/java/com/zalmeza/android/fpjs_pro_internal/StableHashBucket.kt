/*
 * Maps the text to a stable integer inside range by digesting its UTF-8 bytes and reducing the
 * byte sum.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.security.MessageDigest
import kotlin.ranges.IntRange

internal class StableHashBucket(
    private val range: IntRange,
    private val text: String
) : () -> Int {
    override fun invoke(): Int {
        require(!range.isEmpty())
        val digest = MessageDigest.getInstance(HashAlgorithmName.value())
        val bytes = digest.digest(text.toByteArray(Charsets.UTF_8))
        // Bytes are signed, so the sum can be negative, but floorMod still gives 0 up to size
        // minus 1. For range 1..10, a sum of -3 gives 7, so the result is 8.
        val hash = bytes.sum()
        val bucket = Math.floorMod(
          hash, if (range.isEmpty()) 0 else range.last - range.first + 1
        )
        return range.first + bucket
    }
}
