/*
 * Maps a user's details onto the property keys of a CleverTap profile at login, and every
 * constructor field defaults to null so callers set only what they have.
 */
package media.idn.account.eventTracker

import java.util.Date
import java.util.HashMap
import media.idn.core.base.ITrackerUserPropertyV2
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.util.clevertap.IDNCleverTapConstant
import media.idn.domain.interactor.account.isLoggedIn

data class CleverTapOnLoginUserProfiles(
    val uuid: String? = null,
    val name: String? = null,
    val username: String? = null,
    val userType: String? = null,
    val phone: String? = null,
    val gender: String? = null,
    val dob: Date? = null,
    val acquisitionType: String? = null,
    val country: String? = null,
    val province: String? = null,
    val city: String? = null,
    val age: Int? = null,
    val appVersion: String? = null,
    val email: String? = null
) : LoginTracker(), ITrackerUserPropertyV2 {

    /**
     * The map is rebuilt on each read, so isLoggedIn reflects the AccountWrapper account at that
     * moment rather than at construction. A phone gets a plus prefix, so 628123 becomes +628123,
     * and stays null if absent; gender passes through formatGender, and platform is always
     * Android.
     */
    override val properties: HashMap<String, Any?>
        get() = hashMapOf(
            "Identity" to uuid,
            "Name" to name,
            "Username" to username,
            "userType" to userType,
            "Phone" to phone?.let { "+${it}" },
            "Gender" to IDNCleverTapConstant.formatGender(gender),
            "DOB" to dob,
            "acquisitionType" to acquisitionType,
            "country" to country,
            "province" to province,
            "city" to city,
            "Age" to age,
            "appVersion" to appVersion,
            "platform" to "Android",
            "Email" to email,
            "isLoggedIn" to AccountWrapper.getAccount.isLoggedIn()
        )
}
