package org.eldalia.random

import java.security.SecureRandom

public abstract class CryptoRand {
    /**
     * Fills [buf] with cryptographically secure random bytes and returns it.
     */
    public abstract fun nextBytes(buf: ByteArray): ByteArray

    /**
     * The companion is itself a CryptoRand, so CryptoRand.Default works wherever one is expected.
     */
    public companion object Default : CryptoRand() {
        private val secureRandom = SecureRandom()

        override fun nextBytes(buf: ByteArray): ByteArray {
            secureRandom.nextBytes(buf)
            return buf
        }

        override fun toString(): String = "CryptoRand.Default"
    }
}
