/*
 * Builds a request whose URL comes from a format string filled with a bucket number and the
 * arguments' text. One query parameter is added, carrying the SDK version and the arguments'
 * value, and the request has no params.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.Uri

internal class QueryUrlRequest(
    queryUrlArguments: QueryUrlArguments
): RequestParams {

    override val url: String

    override val source: RequestSource = SourceTypes.DEFAULT

    override val params: Map<String, String> = emptyMap()

    init {
        // The bucket is computed under the fixed timeout. If that fails or times out, the range's
        // first value is used instead, so a range of 1..5 yields 1.
        queryUrlArguments.let { urlArgs ->
            val bucket = ResultUnwrapper.unwrapOrDefault(
                TimeoutResultWrapper.runWithFixedTimeout(
                    StableHashBucket(
                        range = urlArgs.range,
                        text = urlArgs.text
                    )
                ),
                default = urlArgs.range.first
            )
            url = Uri.parse(
                urlArgs.format.format(
                    bucket,
                    urlArgs.text
                )
            ).buildUpon().appendQueryParameter(
                SdkKeys.queryKey(),
                "${SdkVersions.version()}/${urlArgs.value}"
            ).build().toString()
        }
    }

    override fun getParamsFor(info: CertificateInfo?): Map<String, String> {
        return emptyMap()
    }

}
