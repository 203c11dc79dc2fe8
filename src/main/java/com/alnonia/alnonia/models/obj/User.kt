package com.alnonia.alnonia.models.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The author of a question or an answer, as the QnA pages show them; the signed-in user as the
 * sign-in answers give them (with their token and what of their sign-up is still to do).
 */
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
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("phone_number")
    var phoneNumber: String? = null,
    /** In seconds. */
    @SerializedName("birth_date")
    var birthDate: Int? = null,
    /** 1 male, 0 female, 2 other. */
    @SerializedName("gender")
    var genderCode: Int? = null,
    @SerializedName("country")
    var country: Country? = null,
    @SerializedName("city")
    var city: City? = null,
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("is_data_complete")
    var isDataComplete: Boolean = true,
    @SerializedName("is_topic_complete")
    var isTopicComplete: Boolean = true,
    @SerializedName("qr_code")
    var qrCode: String? = null,
    @SerializedName("is_verified")
    var isVerified: Boolean? = false,
    @SerializedName("rank_number")
    var rankNumber: Int? = null,
    @SerializedName("follower_count")
    var followerCount: Int? = null,
    @SerializedName("following_count")
    var followingCount: Int? = null
) : Serializable
