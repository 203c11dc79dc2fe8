/*
 * Decompresses raw deflate data, the format DeflateCompressor produces, into a byte array held
 * fully in memory.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

internal class InflateDecompressor(
    private val bytes: ByteArray
) : () -> ByteArray {

    override fun invoke(): ByteArray {
        val inflater = Inflater(INFLATE_NO_WRAP)
        val inflate = InflaterInputStream(
            ByteArrayInputStream(bytes),
            inflater
        )
        return try {
            inflate.use { inputStream ->
                inputStream.readBytes()
            }
        } finally {
            // Ends the supplied inflater even on failure, since closing the stream does not end an
            // inflater it was given.
            inflater.end()
        }
    }

    private companion object {
        const val INFLATE_NO_WRAP = true
    }
}
