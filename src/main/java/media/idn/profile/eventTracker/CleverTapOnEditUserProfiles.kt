package media.idn.profile.eventTracker

import media.idn.core.base.ITrackerUserPropertyV2
import media.idn.core.util.clevertap.IDNCleverTapConstant
import java.util.Date

internal data class CleverTapOnEditUserProfiles(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val gender: String? = null,
    val dob: Date? = null,
    val country: String? = null,
    val province: String? = null,
    val city: String? = null,
    val age: Int? = null
) : EditProfileTracker(), ITrackerUserPropertyV2 {
    /**
     * Every key is sent even when its value is null, and gender goes through
     * formatGender first. Key casing differs between keys.
     */
    override val properties: HashMap<String, Any?> get() {
        return hashMapOf(
            "Name" to name,
            "Email" to email,
            "Phone" to phone,
            "Gender" to IDNCleverTapConstant.formatGender(gender),
            "DOB" to dob,
            "country" to country,
            "province" to province,
            "city" to city,
            "Age" to age
        )
    }
}
