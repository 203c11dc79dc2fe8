/*
 * Packs a string into a Base64 JSON envelope and unpacks it again. The envelope holds a Base64 IV,
 * Base64 AES-CBC ciphertext and a hex HMAC-SHA256 over those two Base64 strings. The same UTF-8
 * key bytes serve as both the AES key and the HMAC key, so they must be 16, 24 or 32 bytes long,
 * or cipher init fails and the call returns null. decrypt checks the MAC before any decryption,
 * and both directions use toHexString, so the hex they compare has the same form.
 */
package media.idn.data.remote.util

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.Formatter
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * AESUtil: Utility for AES/CBC/PKCS5Padding encryption and decryption.
 *
 * Usage:
 * - decrypt(value, key): Verifies the "mac" of a Base64-encoded JSON payload holding "iv", "value" and "mac", then decrypts it using AES/CBC/PKCS5Padding and the provided key.
 * - encrypt(plainText, key): Encrypts a string using AES/CBC/PKCS5Padding and the provided key, returning Base64-encoded JSON with "iv", "value" and "mac".
 */
object AESUtil {

    @JvmStatic
    fun decrypt(value: String?, encryptionKey: String): String? {
        // Only the listed crypto and JSON exceptions are caught and turned into null; anything
        // else, such as a Base64 decode error on malformed input, propagates to the caller.
        try {
            // The outer layer is Base64 of the JSON text produced by encrypt; no value decrypts to
            // none (a Plus room not yet live has no address).
            val b64String = String(Base64.decode(value ?: return null, Base64.DEFAULT))

            val jsonObj = JSONObject(b64String)
            val base64IV = jsonObj.getString("iv")
            val base64Value = jsonObj.getString("value")
            val receivedMac = jsonObj.getString("mac")

            val mSecretKey = SecretKeySpec(
                encryptionKey.toByteArray(
                    Charset.forName("UTF-8")
                ), "HmacSHA256"
            )
            val sha256HMAC = Mac.getInstance("HmacSHA256")
            sha256HMAC.init(mSecretKey)
            // The MAC covers the Base64 text of iv and value exactly as found in the JSON,
            // including any line breaks Base64.DEFAULT added in encrypt, so those strings must not
            // be re-encoded before hashing.
            val expectedMac = toHexString(
                sha256HMAC.doFinal((base64IV + base64Value).toByteArray(Charsets.UTF_8))
            )
            // The received hex is lowercased because toHexString emits lowercase, so an uppercase
            // MAC still matches; MessageDigest.isEqual compares every byte rather than stopping at
            // the first difference.
            if (!MessageDigest.isEqual(
                    expectedMac.toByteArray(Charsets.UTF_8),
                    receivedMac.lowercase().toByteArray(Charsets.UTF_8)
                )
            ) {
                return null
            }

            // The decoded IV must be 16 bytes, the AES block size, or cipher init throws
            // InvalidAlgorithmParameterException and null is returned.
            val iv = Base64.decode(base64IV, Base64.DEFAULT)
            val ivSpec = IvParameterSpec(iv)

            val raw = Base64.decode(base64Value, Base64.DEFAULT)

            val skeySpec = SecretKeySpec(
                encryptionKey.toByteArray(Charset.forName("UTF-8")),
                "AES"
            )

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec)
            val originalBytes = cipher.doFinal(raw)

            return String(originalBytes, Charsets.UTF_8)
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e)
        } catch (e: JSONException) {
            Timber.d(e)
        } catch (e: InvalidKeyException) {
            Timber.d(e)
        } catch (e: NoSuchPaddingException) {
            Timber.d(e)
        } catch (e: BadPaddingException) {
            Timber.d(e)
        } catch (e: UnsupportedEncodingException) {
            Timber.d(e)
        } catch (e: IllegalBlockSizeException) {
            Timber.d(e)
        } catch (e: InvalidAlgorithmParameterException) {
            Timber.d(e)
        }

        return null
    }

    @JvmStatic
    fun encrypt(value: String, encryptionKey: String): String? {
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // A fresh random 16-byte IV on each call means encrypting the same text twice gives
            // different output; it travels in the envelope so decrypt can reuse it.
            val iv = ByteArray(16)
            val prng = SecureRandom()
            prng.nextBytes(iv)
            val ivSpec = IvParameterSpec(iv)
            val base64IV = Base64.encodeToString(ivSpec.iv, Base64.DEFAULT)
            val secretKey = SecretKeySpec(
                encryptionKey.toByteArray(Charset.forName("UTF-8")),
                "AES"
            )
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
            // Ciphertext length is the UTF-8 length rounded up to the next multiple of 16: a
            // 5-byte string gives 16 bytes, and a 16-byte string gives 32.
            val encryptedValue = cipher.doFinal(value.toByteArray(Charsets.UTF_8))

            val base64Value = Base64.encodeToString(encryptedValue, Base64.DEFAULT)

            //calculating mac
            val mSecretKey = SecretKeySpec(
                encryptionKey.toByteArray(
                    Charset.forName("UTF-8")
                ), "HmacSHA256"
            )
            val sha256HMAC = Mac.getInstance("HmacSHA256")
            sha256HMAC.init(mSecretKey)
            // This is the same input that decrypt hashes: the two Base64 strings concatenated, IV
            // first.
            val mAdd = base64IV + base64Value
            val mac = sha256HMAC.doFinal(mAdd.toByteArray(Charsets.UTF_8))
            val macString = toHexString(mac)

            val json = JSONObject()
            json.put("iv", base64IV)
            json.put("value", base64Value)
            json.put("mac", macString)

            // The outer layer uses NO_WRAP so the result is a single line, while the inner fields
            // keep Base64.DEFAULT formatting.
            return Base64.encodeToString(json.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } catch (e: NoSuchAlgorithmException) {
            Timber.d(e)
        } catch (e: JSONException) {
            Timber.d(e)
        } catch (e: InvalidKeyException) {
            Timber.d(e)
        } catch (e: NoSuchPaddingException) {
            Timber.d(e)
        } catch (e: BadPaddingException) {
            Timber.d(e)
        } catch (e: UnsupportedEncodingException) {
            Timber.d(e)
        } catch (e: IllegalBlockSizeException) {
            Timber.d(e)
        } catch (e: InvalidAlgorithmParameterException) {
            Timber.d(e)
        }

        return null
    }

    @JvmStatic
    fun toHexString(bytes: ByteArray): String {
        val formatter = Formatter()
        var b: Byte
        val length = bytes.size
        for (i in 0 until length) {
            b = bytes[i]
            formatter.format("%02x", b)
        }
        return formatter.toString()
    }
}
