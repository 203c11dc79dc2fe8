package link.idn.lifestream.storage

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
internal object EncryptionUtil {
  /**
   * Encrypts [data] using simple XOR encryption with the given [key].
   * The result is Base64 encoded.
   */
  fun encrypt(
    data: String,
    key: String,
  ): String {
    val keyBytes = key.toByteArray()
    val dataBytes = data.toByteArray()
    val resultBytes = ByteArray(dataBytes.size)

    for (i in dataBytes.indices) {
      resultBytes[i] = (dataBytes[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
    }

    return Base64.encode(resultBytes)
  }

  /**
   * Decrypts [encryptedData] using simple XOR decryption with the given [key].
   * Expects the input to be Base64 encoded.
   */
  fun decrypt(
    encryptedData: String,
    key: String,
  ): String {
    val keyBytes = key.toByteArray()
    val encryptedBytes = Base64.decode(encryptedData)
    val resultBytes = ByteArray(encryptedBytes.size)

    for (i in encryptedBytes.indices) {
      resultBytes[i] = (encryptedBytes[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
    }

    return String(resultBytes)
  }
}
