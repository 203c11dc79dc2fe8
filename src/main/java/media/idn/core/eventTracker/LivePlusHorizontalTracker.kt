/*
 * Builds the analytics payload for a tap on a paid live room shown in a horizontal list. Each
 * subclass supplies two bundles, and toBundle builds the first and then copies the second into it.
 * ClickLive takes every content field from its PlusRoom item and the caller's zero-based
 * positions. Fixed strings fill the publisher, page and screen fields.
 */
package media.idn.core.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.core.presentation.widget.live.LiveCardDataView

abstract class LivePlusHorizontalTracker : ITrackerEvent {
  abstract fun buildEventParams(): Bundle
  abstract fun buildEmptyParams(): Bundle
  /**
   * Order matters here: putAll overwrites, so any key present in both bundles ends up with the
   * buildEmptyParams value. Each call builds new bundles from the current item.
   */
  override fun toBundle(): Bundle = buildEventParams().apply { putAll(buildEmptyParams()) }

  class ClickLive(
    private val item: LiveCardDataView.PlusRoom,
    private val itemPosition: Int,
    private val sectionLabel: String?,
    private val sectionPosition: Int?,
  ) : LivePlusHorizontalTracker() {
    override val eventName: String
      get() = "click_live"

    private val destination: String
      get() = "acme_app-live_streaming-live_room-${item.category.name}-${item.roomIdentifier}"

    private val screenName: String
      get() = "acme_app-series-paid_live_horizontal"

    private val origin: String
      get() = "acme_app-series-paid_live_horizontal"

    override fun buildEventParams(): Bundle {
      return bundleOf(
        "content_category" to item.category.name,
        "content_category_id" to item.category.slug,
        "content_creator_id" to item.streamer.uuid,
        "content_creator_username" to item.streamer.username,
        "content_creator_fullname" to item.streamer.name,
        "content_creator_role" to "streamer",
        "content_id" to item.roomIdentifier,
        "content_price" to item.price.amount,
        "content_price_currency" to item.price.currency.identifier,
        "content_publisher" to "acmelive",
        "content_published_date" to item.liveAt?.formatDate("yyyy-MM-dd HH:mm:ss"),
        "content_slug" to item.slug,
        "content_title" to item.title,
        "content_type" to "livestream",
        "content_type_var" to "paid_live",
        "destination" to destination,
        "origin" to origin,
        "page_type" to "paid_live_horizontal",
        "page_type_var" to "",
        "position" to (itemPosition.inc()).toString(),
        "screen_name" to screenName,
        "section" to "dynamic_section",
        "section_name" to sectionLabel,
        "section_position" to sectionPosition?.inc()?.toString()
      )
    }

    /**
     * Fields this event has no source for are still sent, each as an empty string.
     */
    override fun buildEmptyParams(): Bundle {
      return bundleOf(
        "content_subcategory" to "",
        "content_subcategory_id" to "",
        "content_rating" to "",
        "content_tag" to "",
        "content_updated_date" to "",
      )
    }
  }
}
