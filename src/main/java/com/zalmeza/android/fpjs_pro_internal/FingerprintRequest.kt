package com.zalmeza.android.fpjs_pro_internal

import android.net.Uri
import org.json.JSONObject

class FingerprintRequest(

    val baseUrl: String,
    val requestId: String,
    val secondaryId: String?,

    val tertiaryId: String,

    val quaternaryId: String,

    val publicKey: String,
    val certificateChain: CertificateChainHasher,
    val extraHeaders: Map<String, Any>,
    val sdkVersion: String,
    val userAgent: String?,
    val debugFlag: Boolean,
    val sensorPairs: List<Pair<String, String>>,
    val extraParam: String

) : RequestParams {

    // Static headers
    override val headers = mapOf(
        Headers.contentType.value to Headers.applicationJson.value
    )

    override val dataType = DataType.JsonDataType

    // Builds the URL with the sdk, request id and sensor pair query parameters appended to the baseUrl.
    override fun buildUrl(): String {
        // Parameters are appended, so a key already present in baseUrl keeps its value and the new
        // one follows it.
        val uriBuilder = Uri.parse(baseUrl).buildUpon()

        // Appends sdk meta infos to the url as query parameter
        // Pattern: <sdk prefix>/<versionName>
        uriBuilder.appendQueryParameter(
            QueryParams.sdk.name,
            SdkNames.name + '/' + sdkVersion
        )

        // Appends requestId to the url as query parameter
        uriBuilder.appendQueryParameter(QueryParams.requestId.name, requestId)

        // Appends each sensor pair to the request
        sensorPairs.forEach {
            // The sensorPair key repeats once per pair. For example, two pairs give two sensorPair
            // parameters.
            uriBuilder.appendQueryParameter(
                QueryParams.sensorPair.name,
                it.first + '/' + it.second
            )
        }

        return uriBuilder.build().toString()
    }


    // Builds payload params for the request
    override fun buildParams(certificateInfo: CertificateInfo): Map<String, Any> {
        // An empty identifier is sent with index -1 and no value. An identifier that has a value
        // is sent with index 0.
        val timestamp: Int = -1
        val revision: Int = 0
        val parameters = HashMap<String, Any>()

        // SDK info
        val sdkInfo = mapOf<String, Any?>(
            ValueAttributes.value.name to mapOf(
                ParamKeys.publicKey to publicKey,
                ParamKeys.sdkVersion to sdkVersion
            ),
            IndexAttributes.index.name to revision
        )

        //  Adding request id
        parameters[ParamKeys.requestId] = requestId
        // Adding original application user agent
        parameters[ParamKeys.userAgent] = userAgent ?: ""
        // Adding sdk info
        parameters[ParamKeys.sdkInfo] = sdkInfo
        // Adding secondary
        if (!secondaryId.isNullOrEmpty()) {
            // A null secondaryId is handled the same as an empty one. The tertiary and quaternary
            // ids are non-null and are only checked for emptiness.
            parameters[ParamKeys.secondaryId] = mapOf<String, Any?>(
                IndexAttributes.index.name to revision,
                ValueAttributes.value.name to (this@FingerprintRequest.secondaryId)
            )
        } else {
            parameters[ParamKeys.secondaryId] = mapOf<String, Any?>(
                IndexAttributes.index.name to timestamp
            )
        }
        // Adding tertiary
        if (tertiaryId.isEmpty()) {
            parameters[ParamKeys.tertiaryId] = mapOf<String, Any?>(
                IndexAttributes.index.name to timestamp
            )
        } else {
            parameters[ParamKeys.tertiaryId] = mapOf<String, Any?>(
                IndexAttributes.index.name to revision,
                ValueAttributes.value.name to tertiaryId
            )
        }
        // Adding quaternaryId
        if (quaternaryId.isEmpty()) {
            parameters[ParamKeys.quaternaryId] = mapOf<String, Any?>(
                IndexAttributes.index.name to timestamp
            )
        } else {
            parameters[ParamKeys.quaternaryId] = mapOf<String, Any?>(
                IndexAttributes.index.name to revision,
                ValueAttributes.value.name to quaternaryId
            )
        }
        // Adding debug
        if (debugFlag) {
            // The debug key appears only when the flag is set; there is no entry for false.
            parameters[ParamKeys.debug] = 1
        }

        // Adding extra param
        if (extraParam.isNotEmpty()) {
            parameters[ParamKeys.extraParam] = extraParam
        }

        // Adding extra headers
        if (extraHeaders.isNotEmpty()) {
            parameters[ParamKeys.extraHeaders] = extraHeaders
        }

        // Adding certificate chain info
        certificateChain(certificateInfo).forEach { entry ->
            parameters[entry.key] = JSONObject(
                mapOf(
                    IndexAttributes.index.name to entry.status.code,
                    ValueAttributes.value.name to entry.value
                )
            )
        }
        // Certificate entries are written last, so a certificate key replaces any earlier
        // parameter with the same name.
        return parameters
    }
}
