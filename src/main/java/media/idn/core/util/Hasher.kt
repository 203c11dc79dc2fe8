package media.idn.core.util

import java.security.MessageDigest

/** Hex digests of text, for values that must not be sent in the clear. */
object Hasher {

    enum class HashType(val algorithm: String) {
        MD5("MD5"),
        SHA_1("SHA-1"),
        SHA_256("SHA-256")
    }

    /** The lowercase hex digest of the UTF-8 bytes of [text]. */
    fun hash(type: HashType, text: String): String =
        MessageDigest.getInstance(type.algorithm)
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
