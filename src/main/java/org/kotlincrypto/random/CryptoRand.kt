/*
 * Abstract random source whose companion object serves as the default instance.
 */
package org.kotlincrypto.random

public abstract class CryptoRand {
    public companion object Default : CryptoRand() {
        override fun toString(): String = "CryptoRand.Default"
    }
}
