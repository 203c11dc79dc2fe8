/*
 * Implements the remote side of the live-stream data source. Nearly every method gets a fresh
 * LiveApiService from the factory, calls one endpoint, turns the NetworkResponse into a Result
 * with toResult, and maps the payload into domain models. Errors pass through unchanged. Request
 * bodies are built per call, either as JSON objects or as multipart parts. The class keeps no
 * state besides the factory, so its methods need no particular call order.
 */
package media.idn.data.remote.source.live

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.base.source.live.ILiveDataSource
import media.idn.data.extension.toJsonRequestBody
import media.idn.data.remote.mapper.live.LiveLoveLetterMapper
import media.idn.data.remote.mapper.live.LivePlusTransactionMapper
import media.idn.data.remote.mapper.live.LiveRoleAccessMapper
import media.idn.data.remote.mapper.live.LiveRoomMapper
import media.idn.data.remote.mapper.user.TiersMapper
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.live.LiveApiService
import media.idn.data.remote.service.util.MediaTypeHelper
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LiveEntity
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LivePlusSortingGuide
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveStreamerCard
import media.idn.domain.model.live.LiveType
import media.idn.domain.model.live.RelatedLiveRoom
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The factory is the only dependency; each call asks it for the service again, so nothing here
 * caches responses or services between calls.
 */
class RemoteLiveDataSource(val apiServiceFactory: ApiServiceFactory) : ILiveDataSource.Remote {

    fun getLiveApiService(): LiveApiService {
        // Every method here calls this again instead of holding a service in a field.
        return apiServiceFactory.createService(LiveApiService::class.java)
    }

    /**
     * This is the common pattern: only a success payload is mapped, and a Result.Error is returned
     * as the same instance, so callers see the error toResult produced.
     */
    override suspend fun categories(refresh: Boolean): Result<List<LiveCategory>> {
        return when (val result = getLiveApiService().getCategories(refresh).toResult()) {
            is Result.Success -> Result.Success(result.data.map(LiveRoomMapper::mapCategory))
            is Result.Error -> result
        }
    }

    /**
     * The url is used as a complete endpoint address. Each streamer in the response becomes one
     * LiveStreamerCard, with its tiers, categories, groups and current room converted field by
     * field.
     */
    override suspend fun liveStreamersDynamicUrl(url: String): Result<List<LiveStreamerCard>> {
        return when (val result = getLiveApiService().getLiveStreamersDynamicUrl(url).toResult()) {
            is Result.Success -> Result.Success(result.data.map {
                // A missing tiers object stays null on the card instead of becoming an empty
                // value.
                val tiers = it.tiers?.let { t -> TiersMapper.toDomain(t) }
                val categories = it.categories.map { c ->
                    LiveStreamerCard.Category(c.name, c.slug)
                }
                val groups = it.groups.map { c ->
                    LiveStreamerCard.Group(c.name, c.slug)
                }
                // A streamer with no room in the payload gets a card whose room is null; the
                // nested mapping below runs only when a room is present.
                val room = it.room?.let { room ->
                    room.run {
                        // Plus pricing is optional: with no plus block the room's plus is null,
                        // otherwise the amount is kept and the currency is looked up from its
                        // identifier string.
                        val plus = plus?.run {
                            LiveStreamerCard.Plus(
                                price = LiveStreamerCard.Plus.Price(
                                    amount = price,
                                    currency = IDNCurrency.byIdentifier(currency)
                                )
                            )
                        }
                        // The fields come from the room object through run, so bare names such as
                        // slug, title and status are the room's, not the streamer's.
                        LiveStreamerCard.Room(
                            slug = slug,
                            roomIdentifier = roomIdentifier,
                            title = title,
                            thumbnail = thumbnail,
                            category = LiveRoomMapper.mapCategory(category),
                            liveType = LiveType.byValue(liveType ?: LiveType.PERSONAL.value),
                            isObs = isObs == true,
                            liveAt = TimeUnit.SECONDS.toMillis(liveAt),
                            scheduledAt = null,
                            playbackUrl = playbackUrl,
                            status = LiveRoomStatus.byValue(status),
                            plus = plus
                        )
                    }
                }
                LiveStreamerCard(
                    uuid = it.uuid,
                    username = it.username,
                    name = it.name,
                    avatar = it.thumbnail,
                    tiers = tiers,
                    shortId = it.shortId,
                    isFollowing = it.isFollowing,
                    categories = categories,
                    groups = groups,
                    room = room
                )
            })
            is Result.Error -> result
        }
    }

    override suspend fun liveRooms(
        page: Int,
        category: String,
        sort: String?
    ): Result<List<LiveRoomCard>> {
        // The arguments are positional and go as category, sort, page, which is a different order
        // from this method's parameters. They must match the service's own parameter order.
        return when (val result = getLiveApiService().getLiveRooms(
            category,
            sort,
            page
        ).toResult()) {
            is Result.Success -> Result.Success(result.data.map(LiveRoomMapper::mapRoomCard))
            is Result.Error -> result
        }
    }

    override suspend fun liveRoomsDynamicUrl(url: String): Result<List<LiveRoomCard>> {
        return when (val result = getLiveApiService().getLiveRoomsDynamicUrl(url).toResult()) {
            is Result.Success -> Result.Success(result.data.map(LiveRoomMapper::mapRoomCard))
            is Result.Error -> result
        }
    }

    override suspend fun scheduledLiveRooms(): Result<List<LiveRoom>> {
        return when (val result = getLiveApiService().getScheduledLiveRooms().toResult()) {
            is Result.Success -> Result.Success(result.data.map(LiveRoomMapper::mapRoom))
            is Result.Error -> result
        }
    }

    override suspend fun streamerEntities(): Result<List<LiveEntity>> {
        return when (val result = getLiveApiService().getStreamerEntities().toResult()) {
            is Result.Success -> Result.Success(result.data.map(LiveRoomMapper::mapEntity))
            is Result.Error -> result
        }
    }

    /**
     * Each guide entry keeps its slug, and its transaction is converted by the plus-transaction
     * mapper.
     */
    override suspend fun livePlusSortingGuide(): Result<List<LivePlusSortingGuide>> {
        return when (val result = getLiveApiService().getLivePlusSortingGuide().toResult()) {
            is Result.Success -> Result.Success(result.data.map { item ->
                LivePlusSortingGuide(
                    slug = item.slug,
                    transaction = LivePlusTransactionMapper.map(item.transaction)
                )
            })
            is Result.Error -> result
        }
    }

    /**
     * The optional id is forwarded as given, including null.
     */
    override suspend fun liveRoom(slug: String, id: Long?): Result<LiveRoom> {
        return when (val result = getLiveApiService().getLiveRoom(slug, id).toResult()) {
            is Result.Success -> Result.Success(LiveRoomMapper.mapRoom(result.data))
            is Result.Error -> result
        }
    }

    /**
     * The statistics endpoint returns the same room shape, so it goes through the same mapRoom
     * conversion as a full room fetch.
     */
    override suspend fun liveRoomStatistic(slug: String): Result<LiveRoom> {
        return when (val result = getLiveApiService().getLiveRoomStatistic(slug).toResult()) {
            is Result.Success -> Result.Success(LiveRoomMapper.mapRoom(result.data))
            is Result.Error -> result
        }
    }

    /**
     * mapNotNull drops every access entry for which the mapper returns null, so the list can be
     * shorter than the response or empty.
     */
    override suspend fun joinRoom(slug: String): Result<List<LiveRoleAccess>> {
        return when (val result = getLiveApiService().joinRoom(slug).toResult()) {
            is Result.Success -> Result.Success(result.data.access.mapNotNull(LiveRoleAccessMapper::map))
            is Result.Error -> result
        }
    }

    override suspend fun relatedRooms(slug: String): Result<List<RelatedLiveRoom>> {
        return when (val result = getLiveApiService().getRelatedRooms(slug).toResult()) {
            is Result.Success -> Result.Success(result.data.map { relatedRoom ->
                RelatedLiveRoom(
                    roomIdentifier = relatedRoom.roomIdentifier,
                    slug = relatedRoom.slug,
                    title = relatedRoom.title,
                    cover = relatedRoom.cover,
                    playbackUrl = relatedRoom.playbackUrl,
                    category = LiveRoomMapper.mapCategory(relatedRoom.category)
                )
            })
            is Result.Error -> result
        }
    }

    /**
     * Starting a stream returns an access list like joinRoom and is filtered the same way.
     */
    override suspend fun startLiveStream(slug: String): Result<List<LiveRoleAccess>> {
        return when (val result = getLiveApiService().startLiveStream(slug).toResult()) {
            is Result.Success -> Result.Success(result.data.access.mapNotNull(LiveRoleAccessMapper::map))
            is Result.Error -> result
        }
    }

    /**
     * This skips toResult and only checks for the success variant. The body is ignored, and any
     * other response becomes a Result.Error with no details.
     */
    override suspend fun endLiveStream(slug: String, endAt: Long): Result<Boolean> {
        return when (getLiveApiService().endLiveStream(slug, endAt)) {
            is NetworkResponse.Success -> Result.Success(true)
            else -> Result.Error()
        }
    }

    /**
     * Handled like endLiveStream: success means true, and any failure gives a bare Result.Error.
     */
    override suspend fun deleteLiveStream(slug: String): Result<Boolean> {
        return when (getLiveApiService().deleteLiveStream(slug)) {
            is NetworkResponse.Success -> Result.Success(true)
            else -> Result.Error()
        }
    }

    override suspend fun loveLetter(
        slug: String,
        eventId: String
    ): Result<LiveLoveLetterEvent> {
        return when (val result = getLiveApiService().getLoveLetter(slug, eventId).toResult()) {
            is Result.Success -> Result.Success(LiveLoveLetterMapper.map(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun sendLoveLetter(
        streamSlug: String,
        recipientUuid: String,
        message: String,
        loveLetterType: LiveLoveLetterEvent.Type
    ): Result<String> {
        // The JSON keys are snake_case field names, and the letter type is sent by its id rather
        // than its enum name.
        val requestBody = JSONObject().apply {
            put("livestream_slug", streamSlug)
            put("recipient_uuid", recipientUuid)
            put("message", message)
            put("type", loveLetterType.id)
        }
        // Only the token from the response reaches the caller; the rest of the payload is dropped.
        return when (val result = getLiveApiService().sendLoveLetter(requestBody.toJsonRequestBody()).toResult()) {
            is Result.Success -> Result.Success(result.data.token)
            is Result.Error -> result
        }
    }

    override suspend fun shareRoom(slug: String, channel: String, sharer: String?): Result<*> {
        // The sharer is the account's username, a guest's generated id, or absent.
        val body = JSONObject().apply {
            put("channel", channel)
            // When sharer is null the key is left out of the body entirely instead of being sent
            // as a JSON null.
            sharer?.let { put("sharer", it) }
        }
        // The Result is returned untyped and its payload is not mapped, so callers can only check
        // success or error.
        return getLiveApiService().shareRoom(slug, body.toJsonRequestBody()).toResult()
    }

    override suspend fun toggleReminder(slug: String): Result<*> {
        // No request body is sent; the server decides the new reminder state, and the result is
        // passed back without mapping.
        return getLiveApiService().toggleReminder(slug).toResult()
    }

    override suspend fun createRoom(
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
    ): Result<LiveRoom> {
        // Text fields and the poster file use different media types, so each part is built with
        // the matching one.
        val plainTextMediaType = MediaTypeHelper.textType
        val mediaType = MediaTypeHelper.fileType
        // Optional numeric ids, tags and scheduledAt become null parts when absent, never empty
        // strings. Numbers are sent as their decimal text, for example 12 becomes "12".
        return when (val result = getLiveApiService().createRoom(
            title = title.toRequestBody(plainTextMediaType),
            slug = slug.toRequestBody(plainTextMediaType),
            categoryId = categoryId?.toString()?.toRequestBody(plainTextMediaType),
            subCategoryId = subCategoryId?.toString()?.toRequestBody(plainTextMediaType),
            hashTags = tags?.toRequestBody(plainTextMediaType),
            requiredTierId = requiredTierId?.toString()?.toRequestBody(plainTextMediaType),
            scheduledAt = scheduledAt?.toRequestBody(plainTextMediaType),
            poster = MultipartBody.Part.createFormData(
                "media",
                file.name,
                file.asRequestBody(mediaType)
            ),
            liveType = liveType.value.toRequestBody(plainTextMediaType),
            isObs = isObs.toString().toRequestBody(plainTextMediaType)
        ).toResult()) {
            is Result.Success -> Result.Success(LiveRoomMapper.mapRoom(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun updateObsStatus(slug: String, isObs: Boolean): Result<*> {
        return getLiveApiService().updateObsStatus(
            slug = slug,
            isObs = JSONObject().apply {
                // Unlike createRoom, this body carries is_obs as a JSON boolean, not as text.
                put("is_obs", isObs)
            }.toJsonRequestBody()
        ).toResult()
    }

    override suspend fun updateVideoState(
        state: LiveRoom.VideoState,
        enabled: Boolean
    ): Result<*> {
        return getLiveApiService().updateVideoState(
            JSONObject().apply {
                // The video state's value selects which track is toggled, and value carries the
                // enabled flag as a JSON boolean.
                put("type", state.value)
                put("value", enabled)
            }.toJsonRequestBody()
        ).toResult()
    }
}
