/*
 * Models the account payload that Moshi turns from JSON into one data class, with nested types for
 * place, status, general type and referral data. The JsonClass annotations ask Moshi to generate
 * adapters, and the Json annotations map snake_case keys onto the Kotlin names. Every property is
 * nullable, so callers must handle null for any field. The only logic is the computed username,
 * which picks between the two username keys.
 */
package media.idn.data.remote.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties without a Json annotation, such as birthDateLegacy, are read from keys spelled
 * exactly like the property. Birth date and registration date each come in a string form and a
 * Long form under separate keys.
 */
@JsonClass(generateAdapter = true)
data class AccountResponse(
    @Json(name = "username") val usernameNew: String?,
    @Json(name = "username_acc") val usernameOld: String?,
    val name: String?,
    val avatar: String?,
    @Json(name = "bio_description") val description: String?,
    val birthDateLegacy: String?,
    @Json(name = "birth_date") val birthDate: Long?,
    val email: String?,
    @Json(name = "phone_number") val phoneNumber: String?,
    val gender: String?,
    @Json(name = "is_email_valid") val isEmailValid: Boolean?,
    @Json(name = "is_phone_valid") val isPhoneValid: Boolean?,
    @Json(name = "is_follow") val isFollow: Boolean?,
    @Json(name = "is_password_empty") val isPasswordEmpty: Boolean?,
    val city: City?,
    val province: Province?,
    val country: Country?,
    val token: String?,
    @Json(name = "refresh_token") val refreshToken: String?,
    val permissions: List<String>?,
    val uuid: String?,
    @Json(name = "idn_acc_status") val status:Status?,
    @Json(name = "cover_image") val cover: String?,
    val age: Int?,
    @Json(name = "acquisition_type") val acquisitionType: String?,
    @Json(name = "registration_start_date") val registrationDateLegacy: String?,
    @Json(name = "registration_date") val registrationDate: Long?,
    @Json(name = "last_login") val lastLogin: Long?,
    @Json(name = "signup_from") val signUpFrom: String?,
    @Json(name = "user_general_type") val generalType: UserGeneralType?,
    @Json(name = "user_role") val roles: List<String>?,
    @Json(name = "user_status") val userStatus: String?,
    @Json(name = "is_verified") val isVerified: Boolean?,
    @Json(name = "is_point_hidden") val isPointHidden: Boolean?,
    @Json(name = "short_id") val shortID: String?,
    @Json(name = "referral_program") val referralProgram: ReferralProgram? = null,
) {
    // Returns usernameOld, from the username_acc key, when it is not null, and falls back to
    // usernameNew otherwise. For example, username_acc "a" with username "b" gives "a", and
    // username_acc null with username "b" gives "b".
    val username: String?
    get() = usernameOld ?: usernameNew

    // Name and slug pair, both nullable, like Country, Province and City.
    // The user's place in the referral program: its slug, the user's own code, whether the user
    // may still claim a friend's code, and whether one was claimed.
    @JsonClass(generateAdapter = true)
    data class ReferralProgram(
        val slug: String?,
        val code: String?,
        @Json(name = "is_eligible") val isEligible: Boolean?,
        @Json(name = "is_claimable") val isClaimable: Boolean?,
        @Json(name = "is_claimed") val isClaimed: Boolean?,
    )

    // Filled from the user_general_type key.
    @JsonClass(generateAdapter = true)
    data class UserGeneralType(
        val name: String?,
        val slug: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Country(
        val name: String?,
        val slug: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Province(
        val name: String?,
        val slug: String?,
    )

    @JsonClass(generateAdapter = true)
    data class City(
        val name: String?,
        val slug: String?,
    )

    // Filled from the idn_acc_status key, with four nullable string fields, each mapped from its
    // own snake_case key.
    @JsonClass(generateAdapter = true)
    data class Status(
        @Json(name = "user_identity") val userIdentity: String?,
        @Json(name = "next_page") val nextPage: String?,
        @Json(name = "activity_otp") val activityOtp: String?,
        @Json(name = "reset_password_token") val resetPasswordToken: String?
    )
}
