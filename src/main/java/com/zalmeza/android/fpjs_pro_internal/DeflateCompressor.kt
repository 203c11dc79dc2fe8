/*
 * Compresses a byte array with raw deflate at the default level, with no zlib header or checksum,
 * and reads the whole compressed output into memory.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Deflater
import java.util.zip.DeflaterInputStream

internal class DeflateCompressor(
    private val bytes: ByteArray
) : () -> ByteArray {

    override fun invoke(): ByteArray {
        val deflater = Deflater(
            Deflater.DEFAULT_COMPRESSION,
            DEFLATE_NO_WRAP
        )
        val deflateInputStream = DeflaterInputStream(
            ByteArrayInputStream(bytes),
            deflater
        )
        return try {
            deflateInputStream.use { inputStream ->
                inputStream.readBytes()
            }
        } finally {
            // Ends the supplied deflater even if reading throws, because the stream's close does
            // not end a deflater it was given.
            deflater.end()
        }
    }

    private companion object {
        const val DEFLATE_NO_WRAP = true
    }
}
