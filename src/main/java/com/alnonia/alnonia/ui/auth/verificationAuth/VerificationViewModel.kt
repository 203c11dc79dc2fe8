package com.alnonia.alnonia.ui.auth.verificationAuth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.ui.auth.authService
import viewmodel.qnaRequest

/**
 * The phone verification step's requests: [requestOtp] sets what the next request sends (the
 * OTP's type and, to verify, the code typed), [resendOtp] has a code sent to the user's phone and
 * [verifyAccount] checks the code set.
 */
class VerificationViewModel : ViewModel() {

    private var body: Map<String, String> = emptyMap()

    fun requestOtp(body: HashMap<String, String>) {
        this.body = body.toMap()
    }

    fun resendOtp(token: String): LiveData<Resource<OtpResponse>> {
        val request = body - "code"
        return qnaRequest(OtpResponse::class.java) { authService().sendOtp("Bearer $token", request) }
    }

    fun verifyAccount(token: String): LiveData<Resource<OtpResponse>> {
        val request = body
        return qnaRequest(OtpResponse::class.java) { authService().verifyOtp("Bearer $token", request) }
    }
}
