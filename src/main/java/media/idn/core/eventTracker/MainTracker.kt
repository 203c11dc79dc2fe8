/*
 * Builds analytics events: each subclass of the sealed MainTracker supplies an event name and a
 * Bundle of string keys, and toBundle hands back that bundle, so callers holding an ITrackerEvent
 * get both. CreateContent and AuthLogout fill their bundle once, when the object is made, while
 * ViewProgressLevelChanged and MiniProfileClick rebuild it from their constructor values on every
 * read. Several keys are always sent as empty strings, so an event's key set stays the same
 * whatever its input. The events share no state.
 */
package media.idn.core.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.domain.model.account.Account
import media.idn.domain.model.user.tier.UserTierLevelChange

sealed class MainTracker : ITrackerEvent {
    /**
     * Each subclass either stores this bundle or computes it in a getter; toBundle returns
     * whichever the subclass provides.
     */
    abstract val bundle: Bundle

    override fun toBundle(): Bundle = bundle

    /**
     * The event name is fixed, so the only input that changes what is sent is the chosen type.
     */
    data class CreateContent(val type: Type) : MainTracker() {
        /**
         * Each constant carries the exact content_type and screen_name values that go into the
         * bundle.
         */
        enum class Type(
            val contentType: String,
            val screenName: String,
        ) {
            LIVESTREAM(
                contentType = "Live Streaming",
                screenName = "IDN App_Create Content_Live Streaming"
            ),
            NEWS(
                contentType = "Berita",
                screenName = "IDN App_Create Content_Tulis Berita"
            ),
        }
        override val eventName: String = "click_create_contentpage"
        /**
         * Built once at construction. Because it is declared in the class body, equals and
         * hashCode ignore it and compare only type.
         */
        override val bundle: Bundle = bundleOf(
            CONTENT_TYPE to type.contentType,
            SCREEN_NAME to type.screenName
        )

        companion object {
            private const val CONTENT_TYPE = "content_type"
            private const val SCREEN_NAME = "screen_name"
        }
    }

    data class ViewProgressLevelChanged(
        val levelChange: UserTierLevelChange,
        val tierName: String?,
        val trackerType: TrackerType
    ) : MainTracker() {
        enum class TrackerType(val trackerId: String) {
            FIREBASE(trackerId = "view_progress"),
            ACTIVITY_LEVEL_UP(trackerId = "user_level_up"),
            ACTIVITY_LEVEL_DOWN(trackerId = "user_level_down")
        }
        /**
         * The same level data can be sent under any of three event names; only trackerType decides
         * which.
         */
        override val eventName: String
            get() = trackerType.trackerId
        /**
         * A getter, so a new Bundle is built on every read. Any type other than UP falls into the
         * "Down to" branch: a levelTier that prints as 5 gives "Up to 5" or "Down to 5". A null
         * tierName is sent as an empty string.
         */
        override val bundle: Bundle
            get() = bundleOf(
                ACTIVITY_NAME to "IDN App",
                ACTIVITY_DESCRIPTION to levelChange.message,
                ACTIVITY_SLUG to "idn-app",
                ACTIVITY_TOPICS to emptyList<String>(),
                CONTENT_PUBLISHER to "idnapp",
                CONTENT_TITLE to (tierName ?: ""),
                CONTENT_TYPE to "user_level",
                ORIGIN to "",
                PAGE_TYPE to "",
                PAGE_TYPE_VAR to "",
                SCREEN_NAME to "",
                SECTION to "bottomsheet",
                SECTION_NAME to if (levelChange.type == UserTierLevelChange.LevelChangeType.UP)
                    "Up to ${levelChange.levelTier}" else "Down to ${levelChange.levelTier}"
            )

        companion object {
            private const val ACTIVITY_NAME = "activity_name"
            private const val ACTIVITY_DESCRIPTION = "activity_description"
            private const val ACTIVITY_SLUG = "activity_slug"
            private const val ACTIVITY_TOPICS = "activity_topics"
            private const val CONTENT_PUBLISHER = "content_publisher"
            private const val CONTENT_TITLE = "content_title"
            private const val CONTENT_TYPE = "content_type"
            private const val ORIGIN = "origin"
            private const val PAGE_TYPE = "page_type"
            private const val PAGE_TYPE_VAR = "page_type_var"
            private const val SCREEN_NAME = "screen_name"
            private const val SECTION = "section"
            private const val SECTION_NAME = "section_name"
        }
    }

    /**
     * The bundle copies uuid, username and name from the account when the event is constructed.
     */
    data class AuthLogout(val account: Account) : MainTracker() {
        override val eventName: String = "logout_successful"
        override val bundle: Bundle = bundleOf(
            "uuid" to account.uuid,
            "username" to account.username,
            "fullname" to account.name
        )
    }

    data class MiniProfileClick(
        val userId: String,
        val uuidContent: String,
        val contentCategory: String,
        val contentType: ContentType
    ) : MainTracker() {
        /**
         * The contentType chooses the path prefix, and the category and content uuid follow it.
         * For example, ARTICLE with category "sport" and uuid "abc" gives
         * "idn_app-berita-detail-sport-abc".
         */
        private val screenName = when (contentType) {
            ContentType.ARTICLE -> {
                "idn_app-berita-detail-$contentCategory-$uuidContent"
            }
            ContentType.LIVE -> {
                "idn_app-live_streaming-live_room-$contentCategory-$uuidContent"
            }
        }
        /**
         * Computed with the same branches as screenName, so both hold the same string.
         */
        private val origin = when (contentType) {
            ContentType.ARTICLE -> {
                "idn_app-berita-detail-$contentCategory-$uuidContent"
            }
            ContentType.LIVE -> {
                "idn_app-live_streaming-live_room-$contentCategory-$uuidContent"
            }
        }
        /**
         * Again the same string as screenName for either content type.
         */
        private val section = when (contentType) {
            ContentType.ARTICLE -> {
                "idn_app-berita-detail-$contentCategory-$uuidContent"
            }
            ContentType.LIVE -> {
                "idn_app-live_streaming-live_room-$contentCategory-$uuidContent"
            }
        }

        override val eventName: String = "click_mini_profile"
        /**
         * Only uuid, screen_name, origin and section take values from the constructor; every other
         * key is sent empty.
         */
        override val bundle: Bundle
            get() = bundleOf(
                "uuid" to userId,
                "screen_name" to screenName,
                "origin" to origin,
                "destination" to "",
                "item_name" to "",
                "role" to "",
                "section" to section,
                "join_date" to "",
                "follower" to "",
                "following" to "",
                "position" to "",
                "page_type" to "",
                "location" to "",
                "gender" to "",
                "date_of_birth" to "",
                "topic_preference" to "",
                "session_id" to "",
                "pseudo_id" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "last_login" to ""
            )
    }

    /**
     * Chooses which path prefix MiniProfileClick uses for its screen, origin and section strings.
     */
    enum class ContentType {
        ARTICLE,
        LIVE
    }
}
