/*
 * Streamer-side contract for a live room's life: create, start, update OBS and video state, send
 * love letters, end and delete. Network work returns a Result, some of it wrapped in a Flow. The
 * last cover path is kept through a synchronous getter and setter.
 */
package media.idn.domain.repository.live

import java.io.File
import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveType

interface ILiveStreamingRepository {

    fun startLiveStream(roomId: String): Flow<Result<List<LiveRoleAccess>?>>

    suspend fun getLiveRoomDetail(roomId: String): Result<LiveRoom>

    fun updateObsStatus(roomId: String, isObsActive: Boolean): Flow<Result<Any?>>

    /**
     * Not suspend, so callers can build the video-state JSON string without a coroutine; the
     * result may be null.
     */
    fun buildVideoStateJson(type: LiveRoom.VideoState, isActive: Boolean): String?

    suspend fun endLiveStream(roomId: String, duration: Long): Result<Any?>

    fun sendLoveLetter(
        roomId: String,
        senderUuid: String,
        message: String,
        loveLetterType: LiveLoveLetterEvent.Type
    ): Flow<Result<String?>>

    /**
     * Deleting returns a list of LiveRoleAccess entries, the same element type that
     * startLiveStream emits.
     */
    suspend fun deleteLiveStream(roomId: String): Result<List<LiveRoleAccess>>

    suspend fun updateVideoState(
        state: LiveRoom.VideoState,
        isSuspended: Boolean
    ): Result<Any?>

    /**
     * The cover is passed as a File while thumbnailPath is a String; categoryId, subCategoryId and
     * durationLimit are optional, and the created room in the Result may be null.
     */
    suspend fun createLiveRoom(
        title: String,
        description: String,
        categoryId: Long?,
        subCategoryId: Long?,
        password: String,
        durationLimit: Long?,
        thumbnailPath: String,
        cover: File,
        type: LiveType,
        isPrivate: Boolean
    ): Result<LiveRoom?>

    fun getLastCoverPath(): String?

    fun saveLastCoverPath(coverPath: String)
}
