/*
 * Builds the two analytics events for a streamer's top-gifter list, a click and a view. Both are
 * keyed by the streamer's uuid and share the private key names and fixed values in the parent's
 * companion object. Each subclass rebuilds its bundle on every read, and toBundle returns it. The
 * click event fills origin and destination, while the view event sends them empty.
 */
package media.idn.core.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

sealed class TopGifterTracker : ITrackerEvent {
    abstract val bundle: Bundle

    override fun toBundle(): Bundle = bundle


    data class ClickAudienceTopGifter(val uuid: String) : TopGifterTracker() {
        /**
         * The prefix is joined to the uuid as is: uuid "u1" gives
         * "idn_app-profile-public--streamer-u1".
         */
        private val screenName = DEFAULT_ATTR_CREATOR + uuid
        private val destination = screenName
        /**
         * Declared after destination because it reads it. With uuid "u1", screenName, destination
         * and origin all hold the same profile string.
         */
        private val origin = destination

        override val eventName: String = CLICK_TOPGIFTER

        override val bundle: Bundle
            get() = bundleOf(
                SCREEN_NAME to screenName,

                ITEM_NAME to TOPGIFTER,
                SECTION to "",
                ORIGIN to origin,
                DESTINATION to destination,
                PAGE_TYPE to CREATOR_PROFILE,
                PAGE_TYPE_VAR to "",
                POSITION to "",
                SECTION_NAME to ALL_TIME_GIFTER,
            )
    }

    /**
     * Sends the same keys as the click event, but leaves origin and destination empty.
     */
    data class ViewAudienceTopGifter(val uuid: String) : TopGifterTracker() {
        private val screenName = DEFAULT_ATTR_CREATOR + uuid

        override val eventName: String = VIEW_TOPGIFTER

        override val bundle: Bundle
            get() = bundleOf(
                SCREEN_NAME to screenName,

                ITEM_NAME to TOPGIFTER,
                SECTION to "",
                ORIGIN to "",
                DESTINATION to "",
                PAGE_TYPE to CREATOR_PROFILE,
                PAGE_TYPE_VAR to "",
                POSITION to "",
                SECTION_NAME to ALL_TIME_GIFTER,
            )
    }

    /**
     * Private to the sealed parent, yet the nested event classes can still read these names, so
     * both events use identical keys.
     */
    companion object {
        private const val CLICK_TOPGIFTER = "click_topgifter"
        private const val VIEW_TOPGIFTER = "view_topgifter"
        private const val ORIGIN = "origin"
        private const val DESTINATION = "destination"
        private const val PAGE_TYPE = "page_type"
        private const val PAGE_TYPE_VAR = "page_type_var"
        private const val SECTION = "section"
        private const val SECTION_NAME = "section_name"
        private const val DEFAULT_ATTR_CREATOR = "idn_app-profile-public--streamer-"
        private const val SCREEN_NAME = "screen_name"
        private const val CREATOR_PROFILE = "creator-profile"
        private const val ALL_TIME_GIFTER = "All Time Gifter"
        private const val ITEM_NAME = "item_name"
        private const val TOPGIFTER = "Top Gifter"
        private const val POSITION = "position"
    }
}
