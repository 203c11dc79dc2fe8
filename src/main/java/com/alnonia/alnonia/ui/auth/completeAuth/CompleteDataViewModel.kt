package com.alnonia.alnonia.ui.auth.completeAuth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.alnonia.alnonia.data.model.AuthResponse
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.ui.auth.authService
import viewmodel.qnaRequest

/** The data step's request: the new user's name, for the user whose token is given. */
class CompleteDataViewModel : ViewModel() {

    fun completeData(token: String, name: String): LiveData<Resource<AuthResponse>> {
        val body = mapOf("name" to name)
        return qnaRequest(AuthResponse::class.java) { authService().completeData("Bearer $token", body) }
    }
}
