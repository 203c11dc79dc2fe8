package com.alnonia.alnonia.ui.auth

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.alnonia.alnonia.data.model.AuthResponse
import com.alnonia.alnonia.data.model.Resource
import viewmodel.qnaRequest
import viewmodel.takeFrom

/** The sign-up screen's request: signing up with a social account (the backend makes the account). */
class RegisterViewModel : ViewModel() {

    val registerResult = MediatorLiveData<Resource<AuthResponse>>()

    fun register(body: Map<String, String>) {
        val request = body.toMap()
        val result = qnaRequest(AuthResponse::class.java) { authService().loginWithSocial(request) }
        registerResult.takeFrom(result)
    }
}
