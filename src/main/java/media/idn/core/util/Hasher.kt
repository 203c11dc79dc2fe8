/*
 * Hashes a string's UTF-8 bytes with the chosen MessageDigest algorithm and writes each byte as
 * two hex digits.
 */
package media.idn.core.util

import java.security.MessageDigest

/** Digests of text, written as lower-case hexadecimal. */
object Hasher {

    enum class HashType(val algorithm: String) {
        MD5("MD5"),
        SHA_1("SHA-1"),
        SHA_256("SHA-256"),
    }

    /**
     * E.g. SHA-256's 32 bytes become 64 characters.
     */
    fun hash(type: HashType, input: String): String =
        MessageDigest.getInstance(type.algorithm)
            .digest(input.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
