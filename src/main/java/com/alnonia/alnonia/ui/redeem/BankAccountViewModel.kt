/*
 * Sends the bank account form to the redeem API as one multipart request of text fields and the
 * picture, and reports the call as LiveData.
 */
package com.alnonia.alnonia.ui.redeem

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import api.FollowResult
import com.alnonia.alnonia.data.model.Resource
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.redeem.RedeemApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import viewmodel.qnaAction

/** Sends the bank account form. */
class BankAccountViewModel : ViewModel() {

    fun changeBankAccount(fields: Map<String, String>, picture: MultipartBody.Part): LiveData<Resource<FollowResult>> {
        // Each value becomes a plain-text part under its own key, so the map's keys name the
        // form's parts.
        val body = fields.mapValues { (_, value) -> value.toRequestBody("text/plain".toMediaTypeOrNull()) }
        return qnaAction {
            // The service is built anew on each call.
            ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<RedeemApiService>().changeBankAccount(body, picture)
        }
    }
}
