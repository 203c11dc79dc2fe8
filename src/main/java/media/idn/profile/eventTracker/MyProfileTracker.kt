/*
 * Defines the profile page tracking events, each a sealed subtype that supplies an event name and
 * builds its bundle on demand with bundleOf. Most events send fixed origin, page type and screen
 * name values, while ViewProfile copies the user's profile and follow counts into its payload and
 * ClickProgress builds its screen identifiers from the user's uuid.
 */
package media.idn.profile.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.profile.presentation.profile.mypage.MyProfileDataView

internal sealed class MyProfileTracker : ITrackerEvent {

    /**
     * The destination is the screen name plus a suffix, which gives idn_app-profile-point.
     */
    data object ClickPoint : MyProfileTracker() {
        private const val EVENT_NAME = "click_point"
        override val eventName: String get() = EVENT_NAME

        override fun toBundle(): Bundle {
            val screenName = "idn_app-profile"
            return bundleOf(
                "destination" to "$screenName-point",
                "origin" to screenName,
                "page_type" to "profile-index",
                "screen_name" to screenName,
                "section" to screenName,
                "section_name" to "My Profile",
            )
        }
    }

    /**
     * Unlike ClickPoint, screen_name reports the gold top-up destination, while origin stays
     * idn_app-profile.
     */
    data object ClickGold : MyProfileTracker() {
        private const val EVENT_NAME = "click_topup"
        override val eventName: String get() = EVENT_NAME

        override fun toBundle(): Bundle {
            val screenName = "idn_app-profile"
            val screenNameDest = "idn_app-profile-gold_top_up"
            return bundleOf(
                "destination" to screenNameDest,
                "origin" to screenName,
                "page_type" to "profile-index",
                "screen_name" to screenNameDest,
                "section" to "gold",
                "section_name" to "Gold",
            )
        }
    }

    /**
     * Both views are read only when toBundle runs, not when the event is created.
     */
    class ViewProfile(
        val profileDataView: MyProfileDataView,
        val followCountDataView: MyProfileDataView.FollowCount,
    ) : MyProfileTracker() {
        override val eventName: String get() = "view_profile"

        override fun toBundle(): Bundle {
            // A stored date of birth of 0 means it was never set
            val dateOfBirth: Long? = when {
                profileDataView.dateOfBirth == null -> null
                profileDataView.dateOfBirth == 0L -> null
                else -> profileDataView.dateOfBirth
            }
            // Dates are formatted as yyyy-MM-dd only when present, so a missing birth or join date
            // is sent as null; location is the city name and is also null when there is no city.
            // Keys with no source are sent as empty strings.
            return bundleOf(
                "date_of_birth" to dateOfBirth?.formatDate("yyyy-MM-dd"),
                "follower" to followCountDataView.followers,
                "following" to followCountDataView.following,
                "gender" to profileDataView.gender,
                "join_date" to profileDataView.joinDate?.formatDate("yyyy-MM-dd"),
                "last_login" to "",
                "location" to profileDataView.city?.name,
                "pseudo_id" to "",
                "role" to "",
                "session_id" to "",
                "topic_preference" to "",
                "uuid" to profileDataView.uuid,
                "origin" to "",
                "page_type" to "profile-index",
                "screen_name" to "",
                "section" to "",
            )
        }

        companion object
    }

    /**
     * All four identifiers embed the uuid: for uuid abc the destination is
     * idn_app-profile-abc-level_detail, origin and screen name are idn_app-profile-abc, and
     * section uses a space, idn_app-profile abc. As a data class, two events with the same uuid
     * compare equal.
     */
    data class ClickProgress(val uuid: String) : MyProfileTracker() {
        val EVENT_NAME = "click_progress"
        val destination = "idn_app-profile-$uuid-level_detail"
        val origin = "idn_app-profile-$uuid"
        val screenName = "idn_app-profile-$uuid"
        val section = "idn_app-profile $uuid"
        override val eventName: String get() = EVENT_NAME

        override fun toBundle(): Bundle {
            return bundleOf(
                "destination" to destination,
                "item_name" to "",
                "origin" to origin,
                "page_type" to "profile-index",
                "page_type_var" to "",
                "screen_name" to screenName,
                "section" to section,
                "section_name" to "header-profile",
            )
        }

        companion object
    }

    /**
     * Reports that the points bottom sheet was shown, with page_type profile rather than the
     * profile-index used by the other events here.
     */
    data object PointsBottomSheet : MyProfileTracker() {
        private const val EVENT_NAME = "view_bottom_sheet"
        override val eventName: String get() = EVENT_NAME
        override fun toBundle(): Bundle {
            return bundleOf(
                "origin" to "idn_app-profile",
                "page_type" to "profile",
                "screen_name" to "idn_app-profile_point",
                "section" to "bottomsheet",
                "section_name" to "IDN Points",
            )
        }
    }
}
