package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.domain.model.IDNCurrency
import media.idn.live.presentation.room.animationSize
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode

/**
 * Analytics trackers for events that occur while an audience (viewer)
 * is inside a live room.
 *
 * All trackers produce event bundles compatible with
 * the application's analytics system.
 */
internal sealed class LiveRoomAudienceTracker(
    val room: LiveRoomAudienceDataView.Room,
) : ITrackerEvent {
  /**
   * Duration since the content playback started.
   */
  val durationSinceContentStart: Long? = null

  /**
   * Duration since the event started.
   */
  val durationSinceEventStart: Long? = null

  /**
   * Publish date of the content.
   */
  val publishedDate: String? = null

  /**
   * Price associated with the content.
   */
  val contentPrice: String? = null

  /**
   * Currency of the content price.
   */
  val contentPriceCurrency: String? = null

  /**
   * Additional content type metadata variable.
   */
  val contentTypeVar: String? = null

  /**
   * Returns the analytics page type variant for a given audience mode.
   *
   * Used when tracking audience interactions inside the live room.
   */
  fun LiveRoomMode.getScreenName(): String {
    // Exhaustive over LiveRoomMode, so a new mode will not compile until it is mapped here. The
    // result feeds "page_type_var", not "screen_name".
    return when (this) {
      LiveRoomMode.PORTRAIT -> "audience-on_swipe_portrait"
      LiveRoomMode.LANDSCAPE -> "audience-on_swipe_landscape"
      LiveRoomMode.ZOOMED -> "audience-zoomed"
      LiveRoomMode.SYNCHRONIZATION -> "audience-sync"
    }
  }

  /**
   * Analytics tracker triggered when an audience clicks a gift item.
   */
  class ClickGift(
    dataView: LiveRoomAudienceDataView.Room,
    private val mode: LiveRoomMode,
    private val sectionName: String,
    private val itemName: String? = null
  ) : LiveRoomAudienceTracker(room = dataView) {

    override val eventName: String = "click_gift"
    /**
     * Built from the room's category name and identifier. For example, category "music" and room
     * "abc123" give "idn_app-live_streaming-live_room-music-abc123".
     */
    private val screenName: String = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
    /**
     * The gift click keeps the user inside the room, so origin, destination and screen name are
     * the same string.
     */
    private val origin = screenName
    private val destination = screenName

    override fun toBundle(): Bundle {
      // Fields with no value for a gift click are sent as "" so the keys are still present. The
      // nullable base properties may put null values into the Bundle.
      return bundleOf(
        "content_category" to room.category.name,
        "content_category_id" to room.category.slug,
        "content_creator_fullname" to room.streamer.name,
        "content_creator_id" to room.streamer.uuid,
        "content_creator_role" to "streamer",
        "content_creator_username" to room.streamer.username,
        "content_id" to room.roomIdentifier,
        "content_price" to "",
        "content_published_date" to publishedDate,
        "content_publisher" to "idnlive",
        "content_slug" to room.slug,
        "content_tag" to "",
        "content_title" to room.title,
        "content_type" to "livestream",
        "content_type_var" to "",
        "destination" to destination,
        "duration_since_content_start" to durationSinceContentStart,
        "duration_since_event_start" to durationSinceEventStart,
        "item_name" to (itemName ?: ""),
        "origin" to origin,
        "page_type" to "live_room",
        "page_type_var" to mode.getPageTypeVar(),
        "position" to "",
        "screen_name" to screenName,
        "section" to "",
        "section_name" to sectionName,
      )
    }
  }

  /**
   * Tracker fired when a user interacts with a gift recommendation.
   */
  class ClickGiftRecommendation(
    dataView: LiveRoomAudienceDataView.Room,
    private val giftCampaign: LiveSuggestionDataView.GiftCampaign,
    private val mode: LiveRoomMode,
    private val position: Int
  ) : LiveRoomAudienceTracker(room = dataView) {

    override val eventName = "click_recommendation"
    /**
     * The click happens on the send-gift suggestion toast, so origin names that toast while
     * destination stays on the room screen.
     */
    private val origin = "idn_app-toast-suggestion_send_gift"
    private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
    val destination = screenName

    /**
     * Positions are sent as one-based strings. Index 0 becomes "1".
     */
    override fun toBundle() = bundleOf(
      "campaign_id" to giftCampaign.id,
      "campaign_title" to giftCampaign.title,
      "content_category" to room.category.name,
      "content_category_id" to room.category.slug,
      "content_creator_fullname" to room.streamer.name,
      "content_creator_id" to room.streamer.uuid,
      "content_creator_role" to "streamer",
      "content_creator_username" to room.streamer.username,
      "content_id" to room.roomIdentifier,
      "content_price" to giftCampaign.gift.price.gold,
      "content_price_currency" to IDNCurrency.GOLD.identifier,
      "content_published_date" to publishedDate,
      "content_publisher" to "idnlive",
      "content_slug" to room.slug,
      "content_tag" to "",
      "content_title" to room.title,
      "content_type" to "livestream",
      "content_type_var" to contentTypeVar,
      "destination" to destination,
      "device" to "android",
      "duration_since_content_start" to durationSinceContentStart,
      "duration_since_event_start" to durationSinceEventStart,
      "item_name" to giftCampaign.message,
      "origin" to origin,
      "page_type" to "live_room",
      "page_type_var" to mode.getScreenName(),
      "platform" to "app",
      "position" to (position + 1).toString(), // POSTION START FROM 1 FOR ANALYTIC
      "property" to "idn",
      "screen_name" to screenName,
      "section" to "",
      "section_name" to "Suggestion Send Gift",
      "gift_gold" to giftCampaign.gift.price.gold,
      "gift_id" to giftCampaign.gift.id,
      "gift_name" to giftCampaign.gift.name,
      "gift_point" to giftCampaign.gift.price.point,
      "gift_size" to giftCampaign.animationSize,
      "gift_theme" to giftCampaign.gift.theme.name,
      "gift_theme_id" to giftCampaign.gift.theme.id,
      "gift_type" to "regular",
    )
  }

  /**
   * Tracker fired when a user clicks the gift top-up button.
   */
  class ClickGiftTopUp(
    dataView: LiveRoomAudienceDataView.Room,
    private val giftCampaign: LiveSuggestionDataView.GiftCampaign,
    private val mode: LiveRoomMode,
    private val position: Int
  ) : LiveRoomAudienceTracker(room = dataView) {

    override val eventName = "click_topup"
    /**
     * Origin is the suggestion toast, not the room screen, because the click comes from that
     * toast. Keep it equal to ClickGiftRecommendation's origin so both events share a source.
     */
    private val origin = "idn_app-toast-suggestion_send_gift"
    private val screenName = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
    /**
     * Unlike ClickGiftRecommendation, the destination is the top-up bottom sheet rather than the
     * room screen, because this click leaves the room for the gold top-up flow.
     */
    private val destination = "idn_app-bottomsheet-top_up_gold"

    /**
     * "content_price" and "gift_gold" both carry the gift's gold price. The currency is always
     * GOLD, and "gift_type" is always "regular".
     */
    override fun toBundle() = bundleOf(
      "campaign_id" to giftCampaign.id,
      "campaign_title" to giftCampaign.title,
      "content_category" to room.category.name,
      "content_category_id" to room.category.slug,
      "content_creator_fullname" to room.streamer.name,
      "content_creator_id" to room.streamer.uuid,
      "content_creator_role" to "streamer",
      "content_creator_username" to room.streamer.username,
      "content_id" to room.roomIdentifier,
      "content_price" to giftCampaign.gift.price.gold,
      "content_price_currency" to IDNCurrency.GOLD.identifier,
      "content_published_date" to publishedDate,
      "content_publisher" to "idnlive",
      "content_slug" to room.slug,
      "content_tag" to "",
      "content_title" to room.title,
      "content_type" to "livestream",
      "content_type_var" to contentTypeVar,
      "destination" to destination,
      "device" to "android",
      "duration_since_content_start" to durationSinceContentStart,
      "duration_since_event_start" to durationSinceEventStart,
      "item_name" to "",
      "origin" to origin,
      "page_type" to "live_room",
      "page_type_var" to mode.getScreenName(),
      "platform" to "app",
      "position" to (position + 1).toString(), // POSTION START FROM 1 FOR ANALYTIC
      "property" to "idn",
      "screen_name" to screenName,
      "section" to "",
      "section_name" to "Suggestion Send Gift",
      "gift_gold" to giftCampaign.gift.price.gold,
      "gift_id" to giftCampaign.gift.id,
      "gift_name" to giftCampaign.gift.name,
      "gift_point" to giftCampaign.gift.price.point,
      "gift_size" to giftCampaign.animationSize,
      "gift_theme" to giftCampaign.gift.theme.name,
      "gift_theme_id" to giftCampaign.gift.theme.id,
      "gift_type" to "regular",
    )

  }

  /**
   * Tracker triggered when user clicks the button
   * that expands the video player from portrait to landscape.
   */
  class ClickLandscape(
    dataView: LiveRoomAudienceDataView.Room,
    private val position: Int
  ) : LiveRoomAudienceTracker(room = dataView) {

    override val eventName: String
      get() = "click_landscape"
    /**
     * Origin, destination and screen name are all this room screen string, since switching
     * orientation does not leave the room.
     */
    private val destination = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
    private val origin = destination
    private val screenName = destination

    /**
     * "page_type_var" is fixed to "audience-portrait" instead of coming from a LiveRoomMode,
     * because no mode is passed to this tracker.
     */
    override fun toBundle() = bundleOf(
      "content_category" to room.category.name,
      "content_category_id" to room.category.slug,
      "content_creator_fullname" to room.streamer.name,
      "content_creator_id" to room.streamer.uuid,
      "content_creator_role" to "streamer",
      "content_creator_username" to room.streamer.username,
      "content_id" to room.roomIdentifier,
      "content_price" to "",
      "content_published_date" to publishedDate,
      "content_publisher" to "idnlive",
      "content_slug" to room.slug,
      "content_tag" to "",
      "content_title" to room.title,
      "content_type" to "livestream",
      "content_type_var" to "",
      "destination" to destination,
      "duration_since_content_start" to durationSinceContentStart,
      "duration_since_event_start" to durationSinceEventStart,
      "item_name" to "",
      "origin" to origin,
      "page_type" to "live_room",
      "page_type_var" to "audience-portrait",
      "position" to (position + 1).toString(), // POSTION START FROM 1 FOR ANALYTIC
      "screen_name" to screenName,
      "section_name" to "",
    )

  }
}
