/*
 * Builds analytics payloads for taps in a streamer carousel, both for opening a streamer's live
 * room and for opening the streamer's profile. As in the horizontal tracker, toBundle builds the
 * event bundle and then copies the second bundle over it, so shared keys take the second bundle's
 * values. ClickLive reads room data through the nullable item.room, so every room-derived field
 * can be sent as null. ClickCreatorProfile sends only navigation and position fields. Both report
 * positions one-based.
 */
package media.idn.core.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.presentation.widget.live.carousel.LiveCarouselDataView

abstract class LiveStreamerCarouselTracker : LiveCarouselTracker() {
  abstract fun buildEventParams(): Bundle
  abstract fun buildEmptyParams(): Bundle
  override fun toBundle(): Bundle = buildEventParams().apply { putAll(buildEmptyParams()) }

  class ClickLive(
    private val item: LiveCarouselDataView.Streamer,
    private val itemPosition: Int,
    private val sectionLabel: String?,
    private val sectionPosition: Int?,
  ) : LiveStreamerCarouselTracker() {
    override val eventName: String
      get() = "click_live"

    private val destination: String
      get() = "acme_app-live_streaming-live_room-${item.room?.category?.name}-${item.room?.roomIdentifier}"

    private val screenName: String
      get() = "acme_app-series-streamer_carousel"

    private val origin: String
      get() = "acme_app-series-streamer_carousel"

    override fun buildEventParams(): Bundle {
      // Every room-derived value below is null when the streamer has no room. The let blocks call
      // the helpers only with a non-null room.
      val room = item.room
      return bundleOf(
        "content_category_id" to room?.category?.slug,
        "content_creator_id" to item.uuid,
        "content_creator_role" to "streamer",
        "content_creator_username" to item.username,
        "content_id" to room?.roomIdentifier,
        "content_price" to room?.let { getRoomPrice(it) },
        "content_price_currency" to room?.let { getCurrencyIdentifier(it) },
        "content_published_date" to room?.let { getFormattedPublishDate(it) },
        "content_publisher" to "acmelive",
        "content_slug" to room?.slug,
        "content_type" to "livestream",
        "content_type_var" to room?.let { getRoomType(it) },
        "destination" to destination,
        "origin" to origin,
        "page_type" to "streamer_carousel",
        "position" to (itemPosition.inc()).toString(),
        "screen_name" to screenName,
        "section" to "dynamic_section",
        "section_name" to sectionLabel,
        "section_position" to sectionPosition?.inc()?.toString(),
      )
    }

    /**
     * Apart from the empty placeholders, this bundle also carries values read from the item and
     * room. content_category and content_title are null when room is null. toBundle merges all of
     * them over the event bundle.
     */
    override fun buildEmptyParams(): Bundle {
      val room = item.room
      return bundleOf(
        "content_category" to room?.category?.name,
        "content_creator_fullname" to item.name,
        "content_rating" to "",
        "content_subcategory" to "",
        "content_subcategory_id" to "",
        "content_tag" to "",
        "content_title" to room?.title,
        "content_updated_date" to "",
        "page_type_var" to "",
      )
    }
  }

  class ClickCreatorProfile(
    item: LiveCarouselDataView.Streamer,
    private val itemPosition: Int,
    private val sectionLabel: String?,
    private val sectionPosition: Int?,
  ) : LiveStreamerCarouselTracker() {
    override val eventName: String
      get() = "click_creator_profile"

    /**
     * Evaluated once when the tracker is constructed. item is a plain constructor parameter and
     * not a stored property, so it is only readable during initialization.
     */
    private val destination: String = "acme_app-profile-${item.uuid}"

    private val screenName: String
      get() = "acme_app-series-streamer_carousel"

    private val origin: String
      get() = "acme_app-series-streamer_carousel"

    override fun buildEventParams(): Bundle {
      return bundleOf(
        "destination" to destination,
        "origin" to origin,
        "page_type" to "streamer_carousel",
        "position" to (itemPosition.inc()).toString(),
        "screen_name" to screenName,
        "section" to "dynamic_section",
        "section_name" to sectionLabel,
        "section_position" to sectionPosition?.inc()?.toString(),
      )
    }

    override fun buildEmptyParams(): Bundle {
      // Only page_type_var is sent as an empty placeholder for this event.
      return bundleOf("page_type_var" to "")
    }
  }
}
