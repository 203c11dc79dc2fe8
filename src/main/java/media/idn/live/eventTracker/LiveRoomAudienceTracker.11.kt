package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode

// This excerpt holds the nested view-event trackers of LiveRoomAudienceTracker and the bundles they build.
// Members used here but declared in other parts of the class:
//   durationSinceContentStart, durationSinceEventStart, publishedDate,
//   contentPrice, contentPriceCurrency, contentTypeVar,
//   fun getScreenName(mode: LiveRoomMode): String
internal sealed class LiveRoomAudienceTracker(
    val room: LiveRoomAudienceDataView.Room,
) : ITrackerEvent {
    /**
     * Fired when the onboarding bottom sheet is viewed. labels is nullable, and when it is null
     * bundleOf stores a null value under "item_name" rather than leaving the key out.
     */
    class ViewOnboardingFeature(
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
        val labels: String?,
    ) : LiveRoomAudienceTracker(dataView) {
        /**
         * Built once when the tracker is constructed, from the same Room passed to the base class.
         * For category name "music" and roomIdentifier "r42", this gives
         * "acme_app-live_streaming-live_room-music-r42". The same template appears in every
         * tracker here, so a change to the format must be made in each one.
         */
        val screenName: String =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun getEventName(): String = "view_onboarding_feature"

        /**
         * This is the only tracker here that sends "device", "platform" and "property", and the
         * only one whose section is "bottomsheet". The pause, resume and mute bundles omit those
         * three keys entirely rather than sending them empty.
         */
        override fun toBundle(): Bundle {
            // Fields with no value are sent as "", so each key is still present in the bundle.
            // durationSinceContentStart and durationSinceEventStart are read each time toBundle
            // runs, not when the tracker is constructed.
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_id" to room.streamer.id,
                "content_creator_username" to room.streamer.username,
                "content_creator_fullname" to room.streamer.fullName,
                "content_creator_role" to "streamer",
                "content_id" to room.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_publisher" to "acmelive",
                "content_published_date" to publishedDate,
                "content_rating" to "",
                "content_slug" to room.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to "",
                "device" to "android",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to labels,
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "platform" to "app",
                "property" to "acme",
                "position" to "",
                "screen_name" to screenName,
                "section" to "bottomsheet",
                "section_name" to "What's New",
            )
        }
    }

    /**
     * Pause, resume and mute build identical bundles and differ only in their event name. A key
     * added to one of them must also be added to the other two to keep their payloads matching.
     */
    class ViewPauseLive(
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {
        val screenName: String =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun getEventName(): String = "view_pause_live"

        /**
         * page_type_var comes from getScreenName(mode), so the mode passed at construction decides
         * it. Unlike ViewTopGifter, it is not fixed.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_id" to room.streamer.id,
                "content_creator_username" to room.streamer.username,
                "content_creator_fullname" to room.streamer.fullName,
                "content_creator_role" to "streamer",
                "content_id" to room.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_publisher" to "acmelive",
                "content_published_date" to publishedDate,
                "content_rating" to "",
                "content_slug" to room.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "",
            )
        }
    }

    class ViewResumeLive(
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {
        val screenName: String =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun getEventName(): String = "view_resume_live"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_id" to room.streamer.id,
                "content_creator_username" to room.streamer.username,
                "content_creator_fullname" to room.streamer.fullName,
                "content_creator_role" to "streamer",
                "content_id" to room.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_publisher" to "acmelive",
                "content_published_date" to publishedDate,
                "content_rating" to "",
                "content_slug" to room.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "",
            )
        }
    }

    class ViewMuteLive(
        dataView: LiveRoomAudienceDataView.Room,
        val mode: LiveRoomMode,
    ) : LiveRoomAudienceTracker(dataView) {
        val screenName: String =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun getEventName(): String = "view_mute_live"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_id" to room.streamer.id,
                "content_creator_username" to room.streamer.username,
                "content_creator_fullname" to room.streamer.fullName,
                "content_creator_role" to "streamer",
                "content_id" to room.roomIdentifier,
                "content_price" to contentPrice,
                "content_price_currency" to contentPriceCurrency,
                "content_publisher" to "acmelive",
                "content_published_date" to publishedDate,
                "content_rating" to "",
                "content_slug" to room.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "content_updated_date" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to getScreenName(mode),
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "",
            )
        }
    }

    /**
     * Unlike the other view trackers this takes no mode. page_type_var is fixed to
     * "audience-portrait" whatever the room's mode, content_price and content_type_var are sent
     * empty, and content_price_currency, content_rating, content_subcategory and
     * content_updated_date are not sent at all.
     */
    class ViewTopGifter(
        dataView: LiveRoomAudienceDataView.Room,
        val buttonLabel: String,
    ) : LiveRoomAudienceTracker(dataView) {
        /**
         * Kept in a private field, but getEventName still always returns this constant.
         */
        private val eventName: String = "view_topgifter"

        val screenName: String =
            "acme_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"

        override fun getEventName(): String = eventName

        /**
         * Keys are listed alphabetically here, while the other trackers group them differently.
         * Bundle key order does not affect what is sent, so either order yields the same payload.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.fullName,
                "content_creator_id" to room.streamer.id,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.roomIdentifier,
                "content_price" to "",
                "content_published_date" to publishedDate,
                "content_publisher" to "acmelive",
                "content_slug" to room.slug,
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to "",
                "destination" to "",
                "duration_since_content_start" to durationSinceContentStart,
                "duration_since_event_start" to durationSinceEventStart,
                "item_name" to buttonLabel,
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to "audience-portrait",
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to "Top Gifter",
            )
        }
    }
}
