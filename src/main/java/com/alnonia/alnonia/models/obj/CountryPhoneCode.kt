/*
 * Country name paired with its numeric phone code, which Gson maps from the keys name and
 * phone_code; a missing key leaves its field null.
 */
package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CountryPhoneCode(
    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("phone_code")
    var phoneCode: Int? = null
)
