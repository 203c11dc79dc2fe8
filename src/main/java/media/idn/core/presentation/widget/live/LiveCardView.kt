/*
 * A ConstraintLayout that inflates the live card layout into itself and fills it from a FreeRoom.
 * Construction inflates first and then binds the generated binding to this view, so binding is
 * ready before bind is called. bind loads the cover and avatar with Coil and fills the texts from
 * the room and its streamer. It also toggles the scheduled and live indicators from roomStatus,
 * sets position-based accessibility descriptions, and forwards root clicks with the same room.
 * Visibilities are assigned both ways on each call, so a recycled view does not keep the previous
 * room's state.
 */
package media.idn.core.presentation.widget.live

import android.content.Context
import android.util.AttributeSet
import coil.load
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import media.idn.core.R
import media.idn.core.databinding.ViewLiveCardBinding
import media.idn.core.extension.createDateFormatter
import media.idn.core.extension.number.formatPrettyNumber
import media.idn.domain.model.live.LiveRoomStatus

/**
 * JvmOverloads emits the one-, two- and three-argument constructors that Java callers and XML
 * inflation expect.
 */
class LiveCardView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle) {
  val binding: ViewLiveCardBinding

  init {
    // Passing this as the root attaches the layout's children here, which bind(this) then looks up
    // by id, so this order is required.
    inflate(context, R.layout.view_live_card, this)
    binding = ViewLiveCardBinding.bind(this)
  }

  /**
   * Each description is formatted with the card's position so accessibility services can tell
   * cards in a list apart.
   */
  private fun setupContentDescription(position: Int) {
    binding.root.contentDescription = context.getString(
      R.string.content_description_live_card_root_view,
      position
    )

    binding.thumbnailImage.contentDescription = context.getString(
      R.string.content_description_live_card_avatar_image,
      position
    )

    binding.avatarImage.contentDescription = context.getString(
      R.string.content_description_live_card_thumbnail_image,
      position
    )

    binding.categoryText.contentDescription = context.getString(
      R.string.content_description_live_card_category_text,
      position
    )

    binding.titleText.contentDescription = context.getString(
      R.string.content_description_live_card_title_text,
      position
    )

    binding.subtitleText.contentDescription = context.getString(
      R.string.content_description_live_card_subtitle_text,
      position
    )

    binding.durationText.contentDescription = context.getString(
      R.string.content_description_live_card_duration_text,
      position
    )

    binding.categoryText.contentDescription = context.getString(
      R.string.content_description_live_card_view,
      position
    )
  }

  fun bind(
    room: LiveCardDataView.FreeRoom,
    position: Int,
    onClick: (LiveCardDataView.FreeRoom) -> Unit
  ) {
    // The same drawable covers loading, load failure and null data.
    binding.thumbnailImage.load(room.coverUrl) {
      placeholder(R.drawable.background_thumbnail_placeholder)
      error(R.drawable.background_thumbnail_placeholder)
      fallback(R.drawable.background_thumbnail_placeholder)
    }

    binding.durationText.text = room.title
    binding.subtitleText.text = room.category.name

    // Shown only for a SCHEDULED room; a LIVE or null status hides it.
    binding.categoryText.isGone = !room.isScheduled
    binding.liveBadgeText.isVisible = room.roomStatus == LiveRoomStatus.LIVE

    val formattedViews = room.viewCount.formatPrettyNumber()
    // The count lands in liveBadgeText, which is visible only while the room is LIVE.
    binding.liveBadgeText.text = formattedViews

    binding.viewerCountText.isVisible = room.isScheduled
    // A null scheduledAt yields null text, which clears any text left on a recycled view; the
    // timestamp is read as epoch milliseconds.
    val scheduledAt = room.scheduledAt?.let { timestamp ->
      createDateFormatter(pattern = "dd MMMM | HH:mm").format(java.util.Date(timestamp))
    }
    binding.viewerCountText.text = scheduledAt

    val streamer = room.streamer

    binding.avatarImage.load(streamer.avatarUrl) {
      placeholder(R.drawable.background_avatar_placeholder)
      error(R.drawable.background_avatar_placeholder)
      fallback(R.drawable.background_avatar_placeholder)
    }

    binding.titleText.text = streamer.name

    // setIcon runs only for a non-null badge, so a recycled view's old icon is kept but hidden.
    binding.tierLabelIcon.isGone = streamer.badgeIcon == null
    streamer.badgeIcon?.let(binding.tierLabelIcon::setIcon)

    setupContentDescription(position)

    // Each bind replaces the listener, so a click always reports the room bound last.
    binding.root.setOnClickListener { onClick(room) }
  }
}
