package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

/**
 * Expects raw deflate data with no zlib header, as DeflateCompressor writes; the whole output is
 * held in memory.
 */
internal class InflateDecompressor(
    private val bytes: ByteArray
) : () -> ByteArray {

    override fun invoke(): ByteArray {
        val inflate = InflaterInputStream(
            ByteArrayInputStream(bytes),
            Inflater(INFLATE_NO_WRAP)
        )
        return inflate.use { inputStream ->
            inputStream.readBytes()
        }
    }

    private companion object {
        const val INFLATE_NO_WRAP = true
    }
}
