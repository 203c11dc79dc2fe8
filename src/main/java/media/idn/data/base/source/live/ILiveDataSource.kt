/*
 * Declares the live-streaming contracts as two nested interfaces: Remote, whose suspend calls each
 * return a domain Result, and Cache, whose plain calls read and write data kept on the device.
 */
package media.idn.data.base.source.live

import java.io.File
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LiveEntity
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LivePlusSortingGuide
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.model.live.LiveStreamerCard
import media.idn.domain.model.live.LiveType
import media.idn.domain.model.live.RelatedLiveRoom

/** The live rooms, their streamers and the streaming calls: from the API, and what is kept. */
interface ILiveDataSource {

    /**
     * Most calls are keyed by a room slug; the DynamicUrl variants take a whole URL in place of
     * paging and category arguments.
     */
    interface Remote {
        suspend fun categories(refresh: Boolean): Result<List<LiveCategory>>
        suspend fun liveStreamersDynamicUrl(url: String): Result<List<LiveStreamerCard>>
        suspend fun liveRooms(page: Int, category: String, sort: String?): Result<List<LiveRoomCard>>
        suspend fun liveRoomsDynamicUrl(url: String): Result<List<LiveRoomCard>>
        suspend fun scheduledLiveRooms(): Result<List<LiveRoom>>
        suspend fun streamerEntities(): Result<List<LiveEntity>>
        suspend fun livePlusSortingGuide(): Result<List<LivePlusSortingGuide>>
        /**
         * id is nullable, so a room can be asked for by slug alone.
         */
        suspend fun liveRoom(slug: String, id: Long?): Result<LiveRoom>
        suspend fun liveRoomStatistic(slug: String): Result<LiveRoom>
        /**
         * Joining a room and starting a stream both answer with the caller's role access list.
         */
        suspend fun joinRoom(slug: String): Result<List<LiveRoleAccess>>
        suspend fun relatedRooms(slug: String): Result<List<RelatedLiveRoom>>
        suspend fun startLiveStream(slug: String): Result<List<LiveRoleAccess>>
        suspend fun endLiveStream(slug: String, endAt: Long): Result<Boolean>
        suspend fun deleteLiveStream(slug: String): Result<Boolean>
        suspend fun loveLetter(slug: String, eventId: String): Result<LiveLoveLetterEvent>
        suspend fun sendLoveLetter(
            streamSlug: String,
            recipientUuid: String,
            message: String,
            loveLetterType: LiveLoveLetterEvent.Type
        ): Result<String>
        /**
         * Result<*> here and in shareRoom, updateObsStatus and updateVideoState leaves the payload
         * type open, so callers can rely only on success or failure.
         */
        suspend fun toggleReminder(slug: String): Result<*>
        suspend fun shareRoom(slug: String, channel: String, sharer: String?): Result<*>
        /**
         * Every nullable argument may be left out; file must always be given.
         */
        suspend fun createRoom(
            title: String,
            slug: String,
            categoryId: Long?,
            subCategoryId: Long?,
            tags: String?,
            requiredTierId: Long?,
            scheduledAt: String?,
            file: File,
            liveType: LiveType,
            isObs: Boolean
        ): Result<LiveRoom>
        suspend fun updateObsStatus(slug: String, isObs: Boolean): Result<*>
        suspend fun updateVideoState(state: LiveRoom.VideoState, enabled: Boolean): Result<*>
    }

    /**
     * These calls do not suspend, so they run synchronously on the caller's thread.
     */
    interface Cache {
        fun getLoveLetterTemplate(): Map<Int, String>
        /**
         * A LinkedHashSet keeps the slugs unique and in insertion order.
         */
        fun saveWatchedLivestreams(slugs: LinkedHashSet<String>)
    }
}
