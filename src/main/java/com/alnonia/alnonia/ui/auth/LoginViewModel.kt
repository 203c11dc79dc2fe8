package com.alnonia.alnonia.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.alnonia.alnonia.data.model.AuthResponse
import com.alnonia.alnonia.data.model.Resource
import media.idn.data.remote.service.factory.ApiServiceFactory
import viewmodel.qnaRequest

/** The sign-in screen's requests: with e-mail and password, or with a social account. */
class LoginViewModel : ViewModel() {

    private var email = ""
    private var password = ""
    private var socialBody: Map<String, String> = emptyMap()

    fun setEmail(email: String) {
        this.email = email
    }

    fun setPassword(password: String) {
        this.password = password
    }

    /** Signs in with the e-mail and password set. */
    fun emailResult(): LiveData<Resource<AuthResponse>> {
        val body = mapOf("email" to email, "password" to password)
        return qnaRequest(AuthResponse::class.java) { authService().login(body) }
    }

    fun loginWithSocial(body: Map<String, String>) {
        socialBody = body.toMap()
    }

    /** Signs in with the social account given to [loginWithSocial]. */
    fun socialLoginResult(): LiveData<Resource<AuthResponse>> {
        val body = socialBody
        return qnaRequest(AuthResponse::class.java) { authService().loginWithSocial(body) }
    }
}

/** The account calls, built with the app's client. */
internal fun authService(): AuthApiService =
    ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<AuthApiService>()
