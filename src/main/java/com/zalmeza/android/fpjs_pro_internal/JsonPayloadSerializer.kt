package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject

internal class JsonPayloadSerializer(
    private val requestBuilder: RequestParams,
    private val options: SerializerOptions
) : (CertificateInfo) -> ByteArray {

    override fun invoke(cert: CertificateInfo): ByteArray {
        val json = JSONObject(requestBuilder.buildParams(cert))

        // Both renderings are produced although their results are not kept
        json.toString()
        json.toString(2)

        // The returned bytes are the compact JSON encoded as UTF-8, or the decryptor's output for
        // them.
        return json.toString().toByteArray().let { byteArray ->
            // Use the decryptor's output when a decryptor is set and returns one
            options.decryptor?.decrypt(byteArray) ?: byteArray
        }
    }
}
