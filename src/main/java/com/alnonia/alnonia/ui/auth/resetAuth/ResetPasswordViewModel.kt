package com.alnonia.alnonia.ui.auth.resetAuth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.ui.auth.authService
import com.google.gson.JsonObject
import viewmodel.qnaRequest

/** Asks the backend to send the reset instructions to an account's e-mail. */
class ResetPasswordViewModel : ViewModel() {

    fun requestResetPassword(email: String): LiveData<Resource<JsonObject>> {
        val body = mapOf("email" to email)
        return qnaRequest(JsonObject::class.java) { authService().resetPassword(body) }
    }
}
