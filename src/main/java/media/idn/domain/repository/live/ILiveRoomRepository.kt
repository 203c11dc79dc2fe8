/*
 * Live room contract for room lists by category or by dynamic endpoint, related and scheduled
 * rooms, one room's detail, love letters and joining. Each of these is a Flow of Result. Raw event
 * strings are parsed here into typed events, and sharing is reported through a suspend call.
 */
package media.idn.domain.repository.live

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LivePlusSortingGuide
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.model.live.RelatedLiveRoom

interface ILiveRoomRepository {

    fun liveRooms(
        page: Int,
        categorySlug: String,
        filter: String?,
    ): Flow<Result<List<LiveRoomCard>>>

    fun relatedRooms(roomSlug: String?): Flow<Result<List<RelatedLiveRoom>>>

    /**
     * RoomId is nullable, so a room can be requested by slug alone.
     */
    fun liveRoom(
        slug: String,
        roomId: Long?,
    ): Flow<Result<LiveRoom>>

    /**
     * Turns a raw event string into a typed ILiveEvent, delivered inside a Flow.
     */
    fun processRawEvent(rawData: String): Flow<Result<ILiveEvent>>

    fun livePlusSortingGuide(): Flow<Result<List<LivePlusSortingGuide>>>

    fun liveRoomsDynamicUrl(endpoint: String): Flow<Result<List<LiveRoomCard>>>

    fun scheduledLiveRooms(): Flow<Result<List<LiveRoom>>>

    fun loveLetter(
        roomSlug: String,
        token: String,
    ): Flow<Result<LiveLoveLetterEvent>>

    /**
     * RoomSlug may be null; the result is a list of LiveRoleAccess entries.
     */
    fun joinRoom(roomSlug: String?): Flow<Result<List<LiveRoleAccess>>>

    /** Tells the backend the room was shared through [channel]; the room counts its shares. */
    suspend fun shareRoom(slug: String, channel: String): Result<*>
}
