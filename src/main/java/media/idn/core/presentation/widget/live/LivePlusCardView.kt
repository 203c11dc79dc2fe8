/*
 * Renders one paid "Plus" live-room card from a PlusRoom and forwards taps on the card to a
 * caller-supplied receiver. The constructor inflates the layout into this ConstraintLayout and
 * keeps the binding, and bindRoom then fills it in a fixed order: images, texts, date,
 * accessibility labels, quota and reward visibility, and finally a branch on the room's view
 * state. That last branch runs after the quota and reward logic, so where both touch the same
 * view, the state branch's visibility wins.
 */
package media.idn.core.presentation.widget.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import coil.load
import java.util.Date
import media.idn.core.R
import media.idn.core.databinding.ViewLivePlusCardBinding
import media.idn.core.extension.createDateFormatter
import media.idn.core.extension.number.formatNumber
import media.idn.core.extension.number.formatPrettyNumber
import media.idn.core.presentation.widget.live.LiveCardDataView.PlusRoom
import media.idn.domain.model.live.LiveRoomStatus

class LivePlusCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyle) {
    private val binding = ViewLivePlusCardBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_live_plus_card, this, true)
    )

    /**
     * Each label is formatted with the list position, so screen readers can tell cards in a list
     * apart; bindRoom calls this on every bind because the position of a reused card changes.
     */
    private fun setupContentDescription(position: Int) = binding.run {
        root.contentDescription = context.getString(R.string.live_plus_item, position)
        coverImage.contentDescription = context.getString(R.string.label_plus_item_room_image, position)
        avatarImage.contentDescription = context.getString(R.string.label_plus_item_streamer_image, position)
        likeCountText.contentDescription = context.getString(R.string.label_plus_item_streamer_name, position)
        categoryText.contentDescription = context.getString(R.string.label_plus_item_room_category, position)
        giftCountText.contentDescription = context.getString(R.string.label_plus_item_price, position)
        commentCountText.contentDescription = context.getString(R.string.label_plus_item_room_title, position)
        viewerCountText.contentDescription = context.getString(R.string.label_plus_item_quota, position)
        usernameText.contentDescription = context.getString(R.string.label_plus_item_live_schedule, position)
        followerCountText.contentDescription = context.getString(R.string.label_plus_item_room_viwer_count, position)
        headerLayout.contentDescription = context.getString(R.string.label_plus_buy_room, position)
    }

    fun bindRoom(room: PlusRoom, position: Int, receiver: ((PlusRoom) -> Unit)?) = binding.run {
        // Coil shows the placeholder while loading, the error drawable on failure and the fallback
        // when the URL is null, so the cover is never left blank.
        coverImage.load(room.coverUrl) {
            placeholder(R.drawable.quiz_cover_placeholder)
            error(R.drawable.quiz_cover_placeholder)
            fallback(R.drawable.quiz_cover_placeholder)
        }
        avatarImage.load(room.streamer.avatarUrl) {
            placeholder(R.drawable.ic_streamer_default)
            error(R.drawable.ic_streamer_default)
            fallback(R.drawable.ic_streamer_default)
        }
        val streamer = room.streamer
        categoryText.text = streamer.name
        val tierLabelIcon = binding.tierLabelIcon
        val tierLabelBadgeIcon = room.streamer.badgeIcon
        // The icon is only set when a badge exists, and the view is hidden otherwise, so a reused
        // card's leftover icon stays invisible.
        tierLabelIcon.isVisible = tierLabelBadgeIcon != null
        tierLabelBadgeIcon?.let(tierLabelIcon::setIcon)

        likeCountText.text = room.title
        usernameText.text = room.category.name
        // Adds a trailing " |" after the formatted view count so it reads as the first part of a
        // combined line.
        liveBadgeText.text = "%s |".format(room.viewCount.formatPrettyNumber())
        // Scheduled rooms show their planned start and other rooms show when they went live; the
        // Long is treated as epoch milliseconds, and a null time leaves the text null.
        val startDate = (if (room.isScheduled) room.scheduledAt else room.liveAt)?.let { Date(it) }
        followerCountText.text = startDate?.let { createDateFormatter("dd MMM yyyy | HH:mm z", false).format(it) }
        setupContentDescription(position)
        val audienceQuota = room.audienceQuota
        // A quota of 0 shows the sold-out label, null clears the text, and any other value such as
        // 25 shows the stock label filled with formatNumber(25).
        commentCountText.text = when (audienceQuota) {
            0 -> context.getString(R.string.label_ticket_sold_out)
            null -> null
            else -> context.getString(R.string.label_stock, audienceQuota.formatNumber())
        }
        commentCountText.isVisible = audienceQuota != null
        val expRewards = room.expRewards
        // The reward line shows only when there is a reward and the ticket is not already bought;
        // its text is still set in every case.
        viewerCountText.isVisible = expRewards != null && room.viewState != PlusRoom.State.TicketPurchased
        viewerCountText.text = viewerCountText.context.getString(
            R.string.live_plus_exp_prize,
            expRewards?.formatNumber()
        )
        // The stats block is shown only while the room is LIVE, and the other line only for
        // scheduled rooms.
        statsLayout.isVisible = room.roomStatus == LiveRoomStatus.LIVE
        shareCountText.isVisible = room.isScheduled
        val headerLayout = headerLayout
        val nameText = nameText
        val giftCountText = giftCountText
        val verifiedIcon = verifiedIcon
        val infoLayout = infoLayout
        val footerLayout = footerLayout
        val commentCountText = commentCountText
        when (room.viewState) {
            // commentCountText is left alone here, so it keeps the quota-based visibility set above.
            PlusRoom.State.TicketAvailable -> {
                val price = room.price
                headerLayout.isEnabled = true
                nameText.text = context.getString(R.string.label_buy_ticket)
                // The price amount is shown without the currency from the price.
                giftCountText.text = price.amount.formatNumber()
                giftCountText.isVisible = true
                footerLayout.isVisible = false
                infoLayout.isVisible = false
                verifiedIcon.isVisible = true
            }

            PlusRoom.State.TicketSoldOut -> {
                headerLayout.isEnabled = false
                nameText.text = context.getString(R.string.label_ticket_sold_out)
                footerLayout.isVisible = false
                infoLayout.isVisible = false
                // Forced visible even when the quota is null, which overrides the quota-based
                // visibility set above.
                commentCountText.isVisible = true
                verifiedIcon.isVisible = false
                giftCountText.isVisible = false
            }

            PlusRoom.State.TicketPurchased -> {
                headerLayout.isEnabled = true
                // A bought ticket offers joining while the room is LIVE and opening the details in
                // any other status.
                nameText.text = context.getString(
                    when (room.roomStatus) {
                        LiveRoomStatus.LIVE -> R.string.label_ticket_join_room
                        else -> R.string.label_ticket_see_details
                    }
                )
                footerLayout.isVisible = true
                infoLayout.isVisible = false
                commentCountText.isVisible = false
                verifiedIcon.isVisible = false
                giftCountText.isVisible = false
            }

            PlusRoom.State.TransactionPending -> {
                headerLayout.isEnabled = true
                nameText.text = context.getString(R.string.label_ticket_refresh_payment_status)
                footerLayout.isVisible = false
                infoLayout.isVisible = true
                commentCountText.isVisible = false
                verifiedIcon.isVisible = false
                giftCountText.isVisible = false
            }
        }
        // The listener is replaced on every bind, so a recycled card reports its current room;
        // with a null receiver a tap does nothing.
        root.setOnClickListener { receiver?.invoke(room) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
