package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The author of a question or an answer, as the QnA pages show them. */
data class User(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("is_following")
    var isFollowing: Boolean? = null,
    @SerializedName("qr_code")
    var qrCode: String? = null
) : Serializable
