/*
 * Remote source for paid live rooms: each method gets a LivePlusApiService from the injected
 * factory, awaits its DataResult and turns a successful response into domain models. Most methods
 * pass error results through unchanged, while checkLastEndLive turns every failure into a 500
 * server error. Times arrive in seconds and are turned into milliseconds, with a scheduled time of
 * zero read as no schedule. The playback call sends a JSON body and decrypts the returned URL with
 * a key read through the Context. Beyond the context and factory no state is kept between calls,
 * so the methods need no particular order.
 */
package media.idn.data.remote.source.live

import android.content.Context
import java.util.concurrent.TimeUnit
import media.idn.config.SecureEnvs
import media.idn.data.base.source.live.ILivePlusDataSource
import media.idn.data.extension.toJsonRequestBody
import media.idn.data.remote.mapper.live.LivePlusTransactionMapper
import media.idn.data.remote.mapper.live.LiveRoomMapper
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.live.LivePlusApiService
import media.idn.data.remote.util.AESUtil
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LivePlusTransactionDetail
import media.idn.domain.model.live.LiveRoomPlus
import media.idn.domain.model.live.LiveRoomStatus
import org.json.JSONObject

/**
 * The context is used only to read the encryption key in requestPlaybackToken.
 */
class RemoteLivePlusDataSource(
    private val context: Context,
    private val apiServiceFactory: ApiServiceFactory
) : ILivePlusDataSource.Remote {

    /**
     * A success yields only the response slug, and a success with null data becomes a GeneralError
     * with a bare Throwable. Every other result, whatever its kind, becomes ServerError with code
     * 500, so callers never see the original error type or code here.
     */
    override suspend fun checkLastEndLive(): DataResult<String?> = createLivePlusService().checkLastEndLive().let {
        if (it is DataResult.Success) {
            it.data?.let { response -> DataResult.Success(data = response.slug) }
                ?: DataResult.GeneralError(Throwable())
        } else {
            DataResult.ServerError(code = 500)
        }
    }

    /**
     * Called afresh by each method rather than held in a field, so the class keeps no service
     * reference of its own.
     */
    private fun createLivePlusService() =
        apiServiceFactory.createService(LivePlusApiService::class.java)

    /**
     * Unlike checkLastEndLive, a success with null data stays a Success whose data is null, and
     * title and message are carried over.
     */
    override suspend fun orderTicket(slug: String): DataResult<LivePlusTransaction?> =
        createLivePlusService().orderTicket(slug).let {
            // The when lists the four DataResult variants as its branches, so a new variant would
            // need a branch in this method and in the methods below.
            when (it) {
                is DataResult.Success -> {
                    DataResult.Success(
                        data = with(it) {
                            // The status value is turned into an enum by
                            // LivePlusTransaction.Status.byValue, and the third constructor
                            // argument is passed as null by position.
                            data?.let { response ->
                                LivePlusTransaction(
                                    id = response.id,
                                    status = LivePlusTransaction.Status.byValue(response.status),
                                    null
                                )
                            }
                        },
                        title = it.title,
                        message = it.message
                    )
                }
                is DataResult.GeneralError,
                is DataResult.NetworkError,
                is DataResult.NoInternetError,
                is DataResult.ServerError -> it
            }
        }

    /**
     * Keeps the response's title and message, and passes errors through as they are.
     */
    override suspend fun preview(slug: String): DataResult<LiveRoomPlus?> =
        createLivePlusService().preview(slug).let {
            when (it) {
                is DataResult.Success -> {
                    DataResult.Success(
                        data = with(it) {
                            // liveAt stays null when absent, and a scheduledAt of 0 becomes null,
                            // so 0 never turns into an epoch timestamp. For example, 90 seconds
                            // becomes 90000 ms. Audience limit, exp, description, price and order
                            // all come from the response's info block.
                            data?.let { response ->
                                LiveRoomPlus(
                                    slug = response.slug,
                                    roomId = response.roomIdentifier,
                                    title = response.title,
                                    coverUrl = response.coverUrl,
                                    category = LiveRoomMapper.mapCategory(response.category),
                                    streamer = LiveRoomMapper.mapStreamer(response.streamer),
                                    liveAt = response.liveAt?.let { time -> TimeUnit.SECONDS.toMillis(time) },
                                    scheduledAt = response.scheduledAt.takeIf { time -> time != 0L }?.let { time ->
                                        TimeUnit.SECONDS.toMillis(time)
                                    },
                                    totalViewers = response.totalViewers,
                                    maxAudience = response.info.audienceLimit,
                                    exp = response.info.expRewards,
                                    description = response.info.description,
                                    price = LiveRoomPlus.Price(
                                        value = response.info.price,
                                        currency = IDNCurrency.byIdentifier(response.info.currency)
                                    ),
                                    status = LiveRoomStatus.byValue(response.status),
                                    order = LivePlusTransactionMapper.map(response.info.order)
                                )
                            }
                        },
                        title = it.title,
                        message = it.message
                    )
                }
                is DataResult.GeneralError,
                is DataResult.NetworkError,
                is DataResult.NoInternetError,
                is DataResult.ServerError -> it
            }
        }

    /**
     * The room id is sent under the key slug and the streamer id under streamer_uuid.
     */
    override suspend fun requestPlaybackToken(roomId: String, streamerId: String): DataResult<String> {
        val jsonRequest = JSONObject().apply {
            put("slug", roomId)
            put("streamer_uuid", streamerId)
        }
        val requestBody = jsonRequest.toJsonRequestBody()
        // On success only the decrypted string is returned, so the title and message of the
        // response are dropped, unlike the other success branches.
        return createLivePlusService().requestPlaybackToken(requestBody).let {
            when (it) {
                is DataResult.Success -> {
                    DataResult.Success(
                        data = AESUtil.decrypt(
                            it.data?.encryptedPlaybackUrl,
                            SecureEnvs.getEncryptionKey(context)
                        )
                    )
                }
                is DataResult.GeneralError,
                is DataResult.NetworkError,
                is DataResult.NoInternetError,
                is DataResult.ServerError -> it
            }
        }
    }

    /**
     * Builds a room summary plus the mapped order. Time fields follow the same rules as in
     * preview.
     */
    override suspend fun transactionDetail(slug: String): DataResult<LivePlusTransactionDetail?> =
        createLivePlusService().transactionDetail(slug).let {
            when (it) {
                is DataResult.Success -> {
                    DataResult.Success(
                        data = with(it) {
                            // Price, currency and exp come from the response's plus block, not
                            // from an info block as in preview. The transaction comes from
                            // plus.order through LivePlusTransactionMapper.
                            data?.let { response ->
                                LivePlusTransactionDetail(
                                    room = LivePlusTransactionDetail.Room(
                                        slug = response.slug,
                                        roomId = response.roomIdentifier,
                                        title = response.title,
                                        liveAt = response.liveAt?.let { secondsSinceEpoch -> TimeUnit.SECONDS.toMillis(secondsSinceEpoch) },
                                        scheduledAt = response.scheduledAt.takeIf { secondsSinceEpoch -> secondsSinceEpoch != 0L }?.let { secondsSinceEpoch ->
                                            TimeUnit.SECONDS.toMillis(secondsSinceEpoch)
                                        },
                                        category = LiveRoomMapper.mapCategory(response.category),
                                        streamer = LiveRoomMapper.mapStreamer(response.streamer),
                                        price = LivePlusTransactionDetail.Price(
                                            value = response.plus.price,
                                            currency = IDNCurrency.byIdentifier(response.plus.currency)
                                        ),
                                        status = LiveRoomStatus.byValue(response.status),
                                        exp = response.plus.expRewards
                                    ),
                                    transaction = LivePlusTransactionMapper.map(response.plus.order)
                                )
                            }
                        },
                        title = it.title,
                        message = it.message
                    )
                }
                is DataResult.GeneralError,
                is DataResult.NetworkError,
                is DataResult.NoInternetError,
                is DataResult.ServerError -> it
            }
        }

    companion object
}
