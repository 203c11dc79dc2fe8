/*
 * Connects live-streaming callers to a remote data source for room lifecycle calls, and to a
 * preference-backed cache for the last chosen cover path. Some calls are cold Flows that run the
 * remote request only when collected and emit its single result. Others are suspend functions that
 * return the result directly. A few methods reshape results: an OBS status success without data
 * becomes a success holding a placeholder object, and a deletion success carries an empty role
 * list. buildVideoStateJson is purely local and serialises a system event with Moshi.
 */
package media.idn.data.repository.live

import android.util.Log
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.data.cache.PreferenceHelper
import media.idn.data.cache.source.live.CacheLiveDataSource
import media.idn.data.remote.model.live.LiveSystemEventResponse
import media.idn.data.remote.source.live.RemoteLiveDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.isSuccessWithoutData
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveType
import media.idn.domain.repository.live.ILiveStreamingRepository

class LiveStreamingRepository(
    private val cacheLiveDataSource: CacheLiveDataSource,
    private val remoteLiveDataSource: RemoteLiveDataSource
) : ILiveStreamingRepository {
    /**
     * Nothing is requested until the flow is collected, and each collection makes a new request.
     */
    override fun startLiveStream(roomId: String): Flow<Result<List<LiveRoleAccess>?>> = flow {
        val response = remoteLiveDataSource.startLiveStream(roomId)
        emit(response)
    }

    override suspend fun getLiveRoomDetail(roomId: String) =
        remoteLiveDataSource.liveRoom(roomId, null)

    override fun updateObsStatus(roomId: String, isObsActive: Boolean): Flow<Result<Any?>> = flow {
        val resultData = remoteLiveDataSource.updateObsStatus(roomId, isObsActive)
        // A success that isSuccessWithoutData matches is replaced with Success(Any()), so
        // collectors get a non-null payload. Any other result, whether an error or a success with
        // data, passes through unchanged.
        if (isSuccessWithoutData(resultData)) {
            emit(Result.Success(Any()))
        } else {
            emit(resultData)
        }
    }

    override fun buildVideoStateJson(type: LiveRoom.VideoState, isActive: Boolean): String? {
        // The boolean is stored as text, so true becomes the string "true" in the JSON.
        val videoSystemEventResponse = LiveSystemEventResponse(
            system = LiveSystemEventResponse.System(
                type = type.value,
                value = isActive.toString()
            ),
        )
        // A new Moshi instance is built on each call, and any serialisation exception is logged
        // and turned into null.
        return try {
            val moshi = Moshi.Builder().apply {
                add(KotlinJsonAdapterFactory())
            }.build()
            val jsonAdapter = moshi.adapter(LiveSystemEventResponse::class.java)
            jsonAdapter.toJson(videoSystemEventResponse)
        } catch (e: java.lang.Exception) {
            Log.d(TAG, "Parse to json error from $videoSystemEventResponse: ${e.message}")
            null
        }
    }

    override suspend fun endLiveStream(roomId: String, duration: Long): Result<Any?> =
        remoteLiveDataSource.endLiveStream(roomId, duration)

    override fun sendLoveLetter(
        roomId: String,
        senderUuid: String,
        message: String,
        loveLetterType: LiveLoveLetterEvent.Type
    ): Flow<Result<String?>> = flow {
        val response =
            remoteLiveDataSource.sendLoveLetter(roomId, senderUuid, message, loveLetterType)
        emit(response)
    }

    // The API answers a deletion with no body, so a success carries no access roles.
    override suspend fun deleteLiveStream(roomId: String): Result<List<LiveRoleAccess>> =
        when (val result = remoteLiveDataSource.deleteLiveStream(roomId)) {
            is Result.Success -> Result.Success(emptyList())
            is Result.Error -> result
        }

    override suspend fun updateVideoState(
        state: LiveRoom.VideoState,
        isSuspended: Boolean
    ): Result<Any?> {
        val result = remoteLiveDataSource.updateVideoState(state, isSuspended)
        // Only a status of exactly 200 is rewrapped as a Success that holds the whole original
        // result. Every other status returns that result as it is.
        return when (result.status == 200) {
            true -> Result.Success(result)
            false -> result
        }
    }

    override suspend fun createLiveRoom(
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
    ): Result<LiveRoom?> = remoteLiveDataSource.createRoom(
        title, description, categoryId, subCategoryId, password,
        durationLimit, thumbnailPath, cover, type, isPrivate
    )

    /**
     * Reads the path that saveLastCoverPath stored under the same preference key.
     */
    override fun getLastCoverPath() =
        cacheLiveDataSource.preferenceHelper.getString(KEY_LAST_COVER)

    override fun saveLastCoverPath(coverPath: String) {
        cacheLiveDataSource.preferenceHelper.putString(KEY_LAST_COVER, coverPath)
    }

    companion object {
        private const val TAG = "cek"
        private const val KEY_LAST_COVER = "KEY_PREF_CREATE_LIVE_LAST_COVER"
    }
}
