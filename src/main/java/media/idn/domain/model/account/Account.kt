/*
 * Holds a user account profile as a data class with small nested value types for location, status
 * and general type, and checks permission keys against the account's permission list.
 */
package media.idn.domain.model.account

/**
 * Only token and refreshToken are var, so they can be reassigned in place while other fields
 * change through copy(); data class equality compares every field, including both tokens.
 */
data class Account(
    val username: String,
    var token: String,
    var refreshToken: String,
    val name: String,
    val avatar: String,
    val description: String?,
    val birthDate: Long?,
    val birthDateLegacy: String?,
    val email: String?,
    val phoneNumber: String?,
    val gender: String?,
    val isEmailValid : Boolean?,
    val isPhoneValid : Boolean?,
    val isPasswordEmpty : Boolean?,
    val city: City?,
    val province: Province?,
    val country: Country?,
    val permissions: List<String>,
    val uuid: String? = null,
    val status: Status? = null,
    val cover: String?,
    val age: Int?,
    val acquisitionType: String?,
    val registrationDateLegacy: String?,
    val registrationDate: Long?,
    val lastLogin: Long?,
    val signUpFrom: String?,
    val generalType: UserGeneralType?,
    val roles: List<String>?,
    val isVerified: Boolean,
    val userStatus: String,
    val isPointsHidden: Boolean,
    val shortID: String?,
    val referralProgram: ReferralProgram? = null
) {

    /**
     * hasPermission matches these keys exactly and case-sensitively, so
     * hasPermission(PERMISSION_LIVE_OBS) is true only when permissions holds the string
     * "livestream.obs".
     */
    companion object {
        const val PERMISSION_LIVE_CREATE = "livestream.create"
        const val PERMISSION_LIVE_CREATE_PLUS = "livestream.create-plus"
        const val PERMISSION_LIVE_CAMERA_EFFECT = "livestream.camera-effect"
        const val PERMISSION_LIVE_MODERATOR = "livestream.moderator"
        const val PERMISSION_LIVE_OBS = "livestream.obs"
        const val PERMISSION_LIVE_SCHEDULE = "livestream.schedule"
    }

    data class City(
        val name: String?,
        val slug: String?
    )

    data class Province(
        val name: String?,
        val slug: String?
    )

    data class Country(
        val name: String?,
        val slug: String?
    )

    data class Status(
        val userIdentity: String?,
        val nextPage: String?,
        val activityOtp: String?,
        val resetPasswordToken: String?
    )

    data class UserGeneralType(
        val name: String?,
        val slug: String?
    )

    /**
     * Scans the list linearly; an empty permissions list returns false for every key, and
     * duplicate entries do not change the result.
     */
    fun hasPermission(key: String) : Boolean = permissions.contains(key)



}
