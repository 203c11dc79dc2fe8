/*
 * Wraps the remote live data source so that most calls return a cold Flow. That Flow runs its
 * request only when collected, and again on each collection, emitting that call's single Result.
 * processRawEvent instead parses event text locally: it emits an Error for invalid JSON, emits
 * nothing for non-system events, and decodes system events with Moshi and LiveSystemActivityMapper
 * into domain events. shareRoom alone is a suspend call that returns its Result directly.
 */
package media.idn.data.repository.live

import android.util.Log

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import media.idn.data.extension.hasEventType
import media.idn.data.remote.mapper.live.LiveSystemActivityMapper
import media.idn.data.remote.model.live.LiveSystemEventResponse
import media.idn.data.remote.source.live.RemoteLiveDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LivePlusSortingGuide
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.model.live.RelatedLiveRoom
import media.idn.domain.repository.live.ILiveRoomRepository

import org.json.JSONException
import org.json.JSONObject

class LiveRoomRepository(
	private val remoteDataSource: RemoteLiveDataSource,
) : ILiveRoomRepository {
	override fun liveRooms(
		page: Int,
		categorySlug: String,
		filter: String?,
	): Flow<Result<List<LiveRoomCard>>> =
		flow {
			emit(remoteDataSource.liveRooms(page, categorySlug, filter))
		}

	override fun relatedRooms(roomSlug: String?): Flow<Result<List<RelatedLiveRoom>>> =
		flow {
			// A null slug is sent as an empty string rather than skipping the request.
			emit(remoteDataSource.relatedRooms(roomSlug.orEmpty()))
		}

	override fun liveRoom(
		slug: String,
		roomId: Long?,
	): Flow<Result<LiveRoom>> =
		flow {
			emit(remoteDataSource.liveRoom(slug, roomId))
		}

	override fun processRawEvent(rawData: String): Flow<Result<ILiveEvent>> =
		flow {
			val rootJson: JSONObject =
				try {
					JSONObject(rawData)
				} catch (e: JSONException) {
					// Invalid JSON yields exactly one Error, and return@flow ends the flow so no
					// decoding is attempted.
					emit(
						Result.Error(message = "Error parsing raw event to json: $rawData"),
					)
					return@flow
				}

			// Only system events are handled; anything else emits nothing
			if (hasEventType("system", rootJson)) {
				val systemActivity =
					try {
						// A fresh Moshi instance is built for every system event;
						// KotlinJsonAdapterFactory lets it decode the Kotlin response class by
						// reflection.
						Moshi.Builder().apply {
							add(KotlinJsonAdapterFactory())
						}.build().adapter(LiveSystemEventResponse::class.java).fromJson(rawData)
					} catch (e: Exception) {
						// A decode failure is only logged and becomes null, so it reaches the
						// Error branch below instead of failing the flow.
						Log.d("cek", "Parse from json error from $rawData: ${e.message}")
						null
					}
				// Both a failed decode and a null mapping result lead to the same "not found"
				// Error.
				val liveEvent = if (systemActivity != null) LiveSystemActivityMapper.map(systemActivity) else null

				if (liveEvent != null) {
					emit(
						Result.Success(data = liveEvent),
					)
				} else {
					emit(
						Result.Error(message = "Raw event not found: $rawData"),
					)
				}
			}
		}

	override fun livePlusSortingGuide(): Flow<Result<List<LivePlusSortingGuide>>> =
		flow {
			emit(remoteDataSource.livePlusSortingGuide())
		}

	override fun liveRoomsDynamicUrl(endpoint: String): Flow<Result<List<LiveRoomCard>>> =
		flow {
			emit(remoteDataSource.liveRoomsDynamicUrl(endpoint))
		}

	override fun scheduledLiveRooms(): Flow<Result<List<LiveRoom>>> =
		flow {
			emit(remoteDataSource.scheduledLiveRooms())
		}

	override fun loveLetter(
		roomSlug: String,
		token: String,
	): Flow<Result<LiveLoveLetterEvent>> =
		flow {
			emit(remoteDataSource.loveLetter(roomSlug, token))
		}

	override fun joinRoom(roomSlug: String?): Flow<Result<List<LiveRoleAccess>>> =
		flow {
			// As in relatedRooms, a null slug becomes an empty string.
			emit(remoteDataSource.joinRoom(roomSlug.orEmpty()))
		}

	/**
	 * The request runs as soon as this suspends, not on collection, and the third argument is
	 * always null.
	 */
	override suspend fun shareRoom(slug: String, channel: String): Result<*> =
		remoteDataSource.shareRoom(slug, channel, null)
}
