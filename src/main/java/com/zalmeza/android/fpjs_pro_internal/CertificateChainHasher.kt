/*
 * Turns a certificate chain into one Base64 string and returns it as the first entry, followed by
 * the constructor's extras. When the settings flag is off, the entry is marked Disabled and has no
 * value. Otherwise each certificate is length-prefixed and concatenated. An exception during
 * encoding gives an Error entry instead of propagating.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.util.Base64
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class CertificateChainHasher(
    private val extras: List<CertificateChainEntry>,
    private val settings: DeviceSignalsCollector
) : (CertificateInfo) -> List<CertificateChainEntry> {

    override fun invoke(cert: CertificateInfo): List<CertificateChainEntry> {
        val certificates = cert.certificates

        // Certificate chain collection is switched off in the settings
        val geocoderConfig = settings.geocoderConfig
        if (!geocoderConfig.enabled) {
            return listOf(
                ChainHash(
                    raw = null,
                    entity = ChainStatus.Disabled
                )
            ).plus(extras)
        }

        // Every encoded certificate is prefixed with its size as a little-endian int
        val rawLength = 4
        // runCatching traps exceptions from reading encoded bytes, building the buffer or
        // encoding, so invoke does not throw for them.
        val concatenated = runCatching {
            val chunks = certificates
                .map { it.encoded }
                .map { byteArray ->
                    val lengthBytes = ByteBuffer
                        .allocate(rawLength)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(byteArray.size)
                        .array()
                    // For example, a 300-byte certificate becomes the chunk 2C 01 00 00 followed
                    // by its 300 bytes, and two such certificates fill 608 bytes.
                    arrayOf(lengthBytes, byteArray)
                }
                .flatMap { it.asIterable() }
            // The buffer is sized to exactly the sum of the chunks, so array() has no unused tail.
            // NO_WRAP keeps the Base64 on a single line.
            val buffer = ByteBuffer.allocate(chunks.sumOf { it.size })
            chunks.forEach { buffer.put(it) }
            Base64.encodeToString(buffer.array(), Base64.NO_WRAP)
        }

        val result = when (val converted = concatenated.toOperationResult()) {
            is OperationResult.Success -> ChainHash(
                raw = converted.value,
                entity = ChainStatus.Computed
            )
            is OperationResult.Failure -> ChainHash(
                raw = null,
                entity = ChainStatus.Error
            )
        }

        // The chain entry always comes first, with the extras after it in their given order.
        return listOf(result).plus(extras)
    }
}
