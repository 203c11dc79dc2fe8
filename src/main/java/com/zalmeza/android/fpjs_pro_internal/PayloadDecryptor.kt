/*
 * Reads a four-byte header, skips padding, takes a 16-byte key and decrypts the remaining bytes
 * into a DecryptedPayload wrapped in an Outcome. Header checks use require, so a malformed header
 * throws IllegalArgumentException, while cipher setup and decryption errors are returned as
 * Failure.
 */
package com.zalmeza.android.fpjs_pro_internal

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class PayloadDecryptor(
    private val data: ByteArray,
    owner: PayloadDecryptorOwner
) : () -> Outcome<DecryptedPayload> {

    override fun invoke(): Outcome<DecryptedPayload> {
        require(data.size >= 4)
        val headerSize: UByte = data[0].toUByte()
        val version: UByte = data[1].toUByte()
        val cipherSuite: UByte = data[2].toUByte()
        val paddedSize: UInt = data[3].toUByte().toUInt()

        // Version and cipher suite must both be derived from the header size.
        require(version == (headerSize + 3u).toUByte())
        require(cipherSuite in listOf((headerSize + 12u).toUByte(), (headerSize + 11u).toUByte()))

        // Unsigned subtraction wraps modulo 256, so paddedSize 40 and headerSize 8 give 32, which
        // passes the 127 limit.
        val padding: UByte = (paddedSize - headerSize).toUByte()
        require(padding <= 127u)
        // Ensures at least one byte follows the key, so the encrypted range is never empty.
        require(data.lastIndex > padding.toInt() + 19)

        // After the 4 header bytes and the padding come a 16-byte key and then the encrypted body
        val keyBytes = data.copyOfRange(padding.toInt() + 4, padding.toInt() + 20)
        val encrypted = data.copyOfRange(padding.toInt() + 20, data.size)

        val result: Outcome<ByteArray> = try {
            val secretKey = SecretKeySpec(keyBytes, SecretKeyAlgorithm.getName())
            val initialVector = IvParameterSpec(ByteArray(16))

            val primaryCipher: Outcome<Cipher> = try {
                Success(Cipher.getInstance(CipherTransformation.getName()))
            } catch (e: Throwable) {
                Failure(e)
            }
            // The fallback cipher is created up front, whether or not the primary one is available
            val decCipher: Cipher = primaryCipher.getOrDefault(Cipher.getInstance(FallbackCipherTransformation.getName()))

            decCipher.init(Cipher.DECRYPT_MODE, secretKey, initialVector)
            Success(decCipher.doFinal(encrypted))
        } catch (e: Throwable) {
            Failure(e)
        }

        // The flag is true when the cipher suite is the headerSize + 12 variant.
        return when (result) {
            is Success -> Success(DecryptedPayload(result.value, cipherSuite == (headerSize + 12u).toUByte()))
            is Failure -> result
        }
    }
}
