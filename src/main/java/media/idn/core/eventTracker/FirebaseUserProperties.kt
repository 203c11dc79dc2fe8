/*
 * Builds lists of key/value pairs for user properties, with every value given as a string. One
 * list holds the full set of defaults, and the other holds only the level and XP values.
 */
package media.idn.core.eventTracker

import media.idn.core.base.ITrackerUserProperty

class FirebaseUserProperties : ITrackerUserProperty {
    class Params {
    }

    class Constants {
    }

    companion object {
        @JvmStatic
        fun defaultProperties(isTablet: Boolean?): List<Pair<String, String>> {
            // Counters default to "0" and flags to "false", and fields with no known value default
            // to an empty string.
            return listOf(
                "date_of_birth" to "",
                "device_category" to when (isTablet) {
                    // An unknown device type gives an empty value, and false gives "mobile".
                    null -> ""
                    true -> "tablet"
                    else -> "mobile"
                },
                "following" to "0",
                "follower" to "0",
                "is_login" to "false",
                "gender" to "",
                "join_date" to "",
                "last_login" to "",
                "roles" to "user",
                "signup_from" to "",
                "total_gold" to "0",
                "total_point" to "0",
                "total_xp" to "0",
                "user_level" to "",
                "uuid" to "0",
                "is_subscribed" to "false"
            )
        }

        @JvmStatic
        fun levelAndXpProperties(totalXp: Int, userLevel: String): List<Pair<String, String>> {
            // Uses the same two keys as the defaults; for example, totalXp 250 with level "Gold"
            // gives total_xp "250" and user_level "Gold".
            return listOf(
                "user_level" to userLevel,
                "total_xp" to totalXp.toString()
            )
        }
    }
}
