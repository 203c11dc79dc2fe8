/*
 * Queries a content provider for an ID and returns it as hex text. It returns null when the query
 * throws, when no usable row comes back, or when the value is not a number.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.Uri

internal class AndroidIdReader(
    private val holder: ContentResolverHolder
) : () -> String? {

    override fun invoke(): String? {
        val uri = Uri.parse(AndroidIdUris.CONTENT_URI)
        try {
            val cursor = holder.contentResolver.query(uri, null, null, arrayOf("android_id"), null)
            cursor?.let {
                if (!it.moveToFirst() || it.columnCount < 2) {
                    it.close()
                    return null
                }
                try {
                    // Column 1 must hold a decimal long, so "255" becomes "ff".
                    val id = java.lang.Long.toHexString(java.lang.Long.parseLong(it.getString(1)))
                    it.close()
                    return id
                } catch (e: NumberFormatException) {
                    it.close()
                    return null
                }
            }
        } catch (e: Exception) {
            // Any exception from the query or the cursor yields null instead of propagating.
            return null
        }
        return null
    }
}
