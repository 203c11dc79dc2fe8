// Stand-in for the Zalmeza device-identification SDK: the service's answer; asJson is its body.
package com.zalmeza.android.fpjs_pro

class ZalmeZaProResponse(
    val requestId: String,
    val visitorId: String,
    val asJson: String
)
