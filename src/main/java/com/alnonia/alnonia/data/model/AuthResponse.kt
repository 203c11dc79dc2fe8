package com.alnonia.alnonia.data.model

import com.alnonia.alnonia.models.obj.User
import com.google.gson.annotations.SerializedName

/** A sign-in's answer: the signed-in user, with their token. */
data class AuthResponse(
    @SerializedName("user")
    var user: User? = null
)
