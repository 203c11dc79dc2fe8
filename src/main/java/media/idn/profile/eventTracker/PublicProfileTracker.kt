/*
 * Describes analytics events raised from a public profile page, one subclass per event, each
 * giving a fixed event name and a Bundle of string-keyed parameters built by toBundle. Most
 * subclasses take the viewed profile's uuid. Some also read username, name, gender and follow
 * counts from BasicInfoDataView and FollowCountDataView at the moment toBundle runs. Several
 * events derive origin, screen name and section from the uuid at construction and send the
 * remaining keys as empty strings, so their key set stays fixed. Instances share no state, so
 * events can be built and converted in any order.
 */
package media.idn.profile.eventTracker

import android.os.Bundle

import androidx.core.os.bundleOf

import media.idn.core.base.ITrackerEvent
import media.idn.profile.presentation.profile.publicpage.BasicInfoDataView
import media.idn.profile.presentation.profile.publicpage.FollowCountDataView

/**
 * Sealed, so subclasses stay within this module and package and a when over it can be checked for
 * exhaustiveness. ClickProgress, though nested inside, extends MyProfileTracker and is not one of
 * them.
 */
sealed class PublicProfileTracker: ITrackerEvent{

    /**
     * Has the same keys and values as ClickFollow and differs only in event name.
     * FollowUserActivity also reports "follow_user", and its bundle is told apart by page_type
     * "user_profile" instead of "public-profile".
     */
    class FollowUser(
        val uuid: String
    ): PublicProfileTracker(){

        override val eventName: String
            get() = "follow_user"

        override fun toBundle(): Bundle {
            // Only uuid and the three uuid-derived values vary per instance; the other person
            // fields are always sent empty.
            return bundleOf(
                "date_of_birth" to "",
                "follower" to "",
                "following" to "",
                "gender" to "",
                "join_date" to "",
                "last_login" to "",
                "location" to "",
                "role" to "",
                "uuid" to uuid,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "origin" to origin,
                "page_type" to "public-profile",
                "screen_name" to screenName,
                "section" to section
            )
        }

        /**
         * Set during construction, before any toBundle call can run, so declaring it after
         * toBundle is fine. For uuid "abc" this is "idn_app-profile-abc", the same text as
         * screenName and section.
         */
        private val origin = "idn_app-profile-$uuid"

        private val screenName = "idn_app-profile-$uuid"

        private val section = "idn_app-profile-$uuid"
    }

    class ClickFollow(
        val uuid: String
    ): PublicProfileTracker(){
        override val eventName: String
            get() = "click_follow"

        override fun toBundle(): Bundle {
            return bundleOf(
                "date_of_birth" to "",
                "follower" to "",
                "following" to "",
                "gender" to "",
                "join_date" to "",
                "last_login" to "",
                "location" to "",
                "role" to "",
                "uuid" to uuid,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "origin" to origin,
                "page_type" to "public-profile",
                "screen_name" to screenName,
                "section" to section
            )
        }

        private val origin = "idn_app-profile-$uuid"

        private val screenName = "idn_app-profile-$uuid"

        private val section = "idn_app-profile-$uuid"
    }

    /**
     * Username, name and follow counts are read from the data views when toBundle is called, so
     * the bundle shows their values at that time. Unlike the follow events, it sends no page_type
     * key.
     */
    class Unfollow(
        val profileDataView: BasicInfoDataView,
        val followCountDataView: FollowCountDataView,
        val uuid: String
    ): PublicProfileTracker(){

        override val eventName: String
            get() = "public_profile_unfollow"

        override fun toBundle(): Bundle {
            return bundleOf(
                "uuid" to uuid,
                "username" to profileDataView.username,
                "fullname" to profileDataView.name,
                "following" to followCountDataView.following,
                "follower" to followCountDataView.followers
            )
        }
    }

    /**
     * Sends the same parameters as Unfollow plus medium, which carries the given channel
     * unchanged.
     */
    class ShareProfile(
        val profileDataView: BasicInfoDataView,
        val followCountDataView: FollowCountDataView,
        val uuid: String,
        val channel: String
    ): PublicProfileTracker(){

        override val eventName: String
            get() = "public_profile_share"

        override fun toBundle(): Bundle {
            return bundleOf(
                "uuid" to uuid,
                "username" to profileDataView.username,
                "fullname" to profileDataView.name,
                "following" to followCountDataView.following,
                "follower" to followCountDataView.followers,
                "medium" to channel
            )
        }
    }

    class FollowUserActivity(
        val dataView: BasicInfoDataView,
        val uuid: String
    ): PublicProfileTracker(){
        override val eventName: String
            get() = "follow_user"

        override fun toBundle(): Bundle {
            // Sends only identity fields and the page type, with no follow counts.
            return bundleOf(
                "uuid" to uuid,
                "username" to dataView.username,
                "fullname" to dataView.name,
                "page_type" to "user_profile"
            )
        }
    }

    class ClickLogin(val uuid: String): PublicProfileTracker(){
        override val eventName: String
            get() = "click_login"

        /**
         * Destination is a fixed account URL whatever the uuid. Only origin, screenName and
         * section depend on the uuid, and page_type is left empty.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "destination" to "https://account.app.example",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to section
            )
        }

        private val origin = "idn_app-profile-$uuid"

        private val screenName = "idn_app-profile-$uuid"

        private val section = "idn_app-profile-$uuid"

    }

    // Nested here but reported as a my-profile event
    internal data class ClickProgress(
        val uuid: String
    ): MyProfileTracker(){
        override val eventName: String
            get() = "click_progress"

        /**
         * Appends "-level_detail" to the profile prefix, so uuid "abc" gives
         * "idn_app-profile-abc-level_detail".
         */
        private val destination = "idn_app-profile-$uuid-level_detail"

        private val origin = "idn_app-profile-$uuid"

        private val screenName = "idn_app-profile-$uuid"

        private val section = "idn_app-profile $uuid"

        /**
         * As a data class, two ClickProgress instances with the same uuid are equal. The other
         * events here are plain classes and compare by identity.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "destination" to destination,
                "item_name" to "",
                "origin" to origin,
                "page_type" to "profile-index",
                "page_type_var" to "",
                "screen_name" to screenName,
                "section" to section,
                "section_name" to "header-profile"
            )
        }
    }

    /**
     * Combines person data from both data views with many empty fields. Its page_type
     * "profile-index" is the same one ClickProgress uses, and page_type_var "public" marks the
     * public variant.
     */
    class ViewProfile(
        val profileDataView: BasicInfoDataView,
        val followCountDataView: FollowCountDataView,
        val uuid: String
    ): PublicProfileTracker(){

        override val eventName: String
            get() = "view_profile"

        override fun toBundle(): Bundle {
            return bundleOf(
                "date_of_birth" to "",
                "follower" to followCountDataView.followers,
                "following" to followCountDataView.following,
                "fullname" to profileDataView.name,
                "gender" to profileDataView.gender,
                "last_login" to "",
                "location" to "",
                "join_date" to "",
                "pseudo_id" to "",
                "role" to "",
                "session_id" to "",
                "topic_preference" to "",
                "username" to profileDataView.username,
                "uuid" to uuid,
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "page_type" to "profile-index",
                "page_type_var" to "public",
                "position" to ""
            )
        }
    }
}
