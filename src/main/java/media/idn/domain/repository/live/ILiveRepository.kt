package media.idn.domain.repository.live

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LiveStreamerCard

interface ILiveRepository {

    fun categories(skipCache: Boolean): Flow<Result<List<LiveCategory>>>

    fun liveStreamersDynamicUrl(endpoint: String): Flow<Result<List<LiveStreamerCard>>>

    /** Sets the viewer's reminder of the room when it is off, removes it when it is on. */
    suspend fun refreshStreamer(slug: String): Result<*>

    suspend fun fetchLiveStreamerStatus(
        slug: String,
        streamerId: String,
        roomSlug: String,
    )

    /** Tells the backend [sharer] shared the room, with the text shared. */
    suspend fun shareLiveRoom(roomId: String, shareText: String, sharer: String)
}
