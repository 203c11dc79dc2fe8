/*
 * Wraps the profile form's two calls in qnaRequest. Each call returns a LiveData of Resource typed
 * as ProfileResponse, and every call goes through qnaRequest anew.
 */
package com.alnonia.alnonia.ui.profile.editProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import api.ProfileResponse
import com.alnonia.alnonia.data.model.Resource
import media.idn.data.remote.service.factory.ApiServiceFactory
import okhttp3.MultipartBody
import okhttp3.RequestBody
import viewmodel.qnaRequest

/** Loads the signed-in user's profile for the form and saves the form. */
class EditProfileViewModel : ViewModel() {

    /**
     * A service is built from the factory on every call rather than kept.
     */
    private fun service(): EditProfileApiService =
        ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<EditProfileApiService>()

    fun getProfile(): LiveData<Resource<ProfileResponse>> =
        qnaRequest(ProfileResponse::class.java) { service().profile() }

    /**
     * The fields and the optional avatar part are passed to the service unchanged.
     */
    fun updateProfile(fields: Map<String, RequestBody>, avatar: MultipartBody.Part?): LiveData<Resource<ProfileResponse>> =
        qnaRequest(ProfileResponse::class.java) { service().update(fields, avatar) }
}
