/*
 * Builds a carousel streamer item from a live room card, always with a room attached. It copies
 * the streamer, room and category fields, plus the plus price when the card has one.
 */
package media.idn.core.presentation.widget.live.carousel

import media.idn.domain.model.live.LiveRoomCard

/** A live room card as the carousel's streamer item; a room whose slug is in [roomSlugs] counts as watched. */
internal fun LiveRoomCard.toItem(roomSlugs: Set<String>): LiveCarouselDataView.Item =
    LiveCarouselDataView.Streamer(
        uuid = streamer.uuid,
        username = streamer.username,
        name = streamer.name,
        avatar = streamer.avatar,
        isFollowing = streamer.isFollowing,
        room = LiveCarouselDataView.Streamer.Room(
            roomIdentifier = roomIdentifier,
            slug = slug,
            playbackUrl = playbackUrl,
            title = title,
            category = LiveCarouselDataView.Streamer.Room.Category(category.slug, category.name),
            plus = plus?.let {
                // A plus room keeps only its price here, and a free room gets a null plus.
                LiveCarouselDataView.Streamer.Room.Plus(
                    LiveCarouselDataView.Streamer.Room.Price(it.price.amount, it.price.currency),
                )
            },
            liveAt = liveAt,
            isWatched = slug in roomSlugs,
        ),
    )
