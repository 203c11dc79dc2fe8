/*
 * Holds the logged-in user's account data for the login screen, with nested types for the account
 * status and the user type.
 */
package media.idn.account.presentation.authlogin

/**
 * registrationDate, birthDate and lastLogin are Long values that the login handler passes to
 * formatDate for tracking.
 */
data class AccountLoginDataView(
    val username: String,
    val usernameIDN: String?,
    val token: String,
    val refreshToken: String,
    val name: String,
    val avatar: String?,
    val permissions: List<String>,
    val uuid: String?,
    val status: Status?,
    val email: String?,
    val userType: UserType = UserType.NON_STREAMER,
    val phoneNumber: String?,
    val country: String?,
    val province: String?,
    val city: String?,
    val gender: String?,
    val acquisitionType: String?,
    val age: Int?,
    val registrationDate: Long?,
    val registrationDateLegacy: String?,
    val birthDate: Long?,
    val lastLogin: Long?,
    val signUpFrom: String?
) {
    /**
     * userIdentity and nextPage are required, while activityOtp and resetPasswordToken may be
     * null.
     */
    data class Status(
        val userIdentity: String,
        val nextPage: String,
        val activityOtp: String?,
        val resetPasswordToken: String?,
    )

    /**
     * value is the string sent to CleverTap as the user type.
     */
    enum class UserType(val value: String) {
        STREAMER("streamer"), NON_STREAMER("non-streamer")
    }
}
