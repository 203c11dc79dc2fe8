package com.alnonia.alnonia.ui.auth.verificationAuth

import com.google.gson.annotations.SerializedName

/** An OTP request's answer: the token the code was sent for. */
data class OtpResponse(
    @SerializedName("token")
    var token: String? = null
)
