package media.idn.live.presentation.plus

import kotlinx.coroutines.flow.single
import media.idn.domain.model.Result
import media.idn.domain.repository.live.ILiveRepository
import media.idn.domain.repository.live.ILiveRoomRepository

/**
 * Sets the reminder of the room [slug] for a ticket bought before it starts. The route toggles, so
 * a reminder already set (the room's is_notified) is kept as it is; the room's read or the route's
 * failure is the result.
 */
internal suspend fun setPlusRoomReminder(
    liveRoomRepository: ILiveRoomRepository,
    liveRepository: ILiveRepository,
    slug: String,
): Result<*> {
    val room = liveRoomRepository.liveRoom(slug, null).single()
    return if (room is Result.Success && room.data.isNotified != true) liveRepository.refreshStreamer(slug) else room
}
