package media.idn.data.repository.live

import kotlinx.coroutines.flow.Flow
import media.idn.data.extension.resultFlow
import media.idn.data.remote.model.DataResult
import media.idn.domain.model.Result
import media.idn.data.remote.source.live.RemoteLivePlusDataSource
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LivePlusTransactionDetail
import media.idn.domain.model.live.LiveRoomPlus
import media.idn.domain.repository.live.ILivePlusRepository
import media.idn.pubsub.IDNPubSub

/**
 * Holds at most one realtime subscription, shared through pubSub, beside one-shot remote calls.
 */
class LivePlusRepository(
    private val remoteDataSource: RemoteLivePlusDataSource,
    private val pubSub: IDNPubSub,
) : ILivePlusRepository {

    override fun subscribe(
        slug: String,
        onError: (String?, Throwable?) -> Unit,
        onTransactionProcessed: (String) -> Unit,
    ) {
        // Builds the GraphQL subscription text with the slug placed as the roomID filter, asking
        // for roomID and data.
        val subscription = buildString {
            append("subscription idnliveplusevent { ")
            append("onIdnlivePlusEvent(roomID: \"")
            append(slug)
            append("\") { roomID data }")
            append("}")
        }
        // Only one active subscription at a time
        if (!pubSub.isSubscribed()) {
            // A call made while already subscribed is dropped, even for another slug, so callers
            // must unsubscribe before switching rooms.
            pubSub.subscribe(
                subscription,
                { message, throwable -> onError(message, throwable) },
                { data -> onTransactionProcessed(data) },
            )
        }
    }

    override fun unsubscribe() {
        // Calling this with nothing subscribed does nothing, so repeated calls are harmless.
        if (pubSub.isSubscribed()) {
            pubSub.unsubscribe()
        }
    }

    override fun requestPlaybackToken(
        roomSlug: String,
        streamerId: String,
    ): Flow<Result<String>> {
        return resultFlow { emit(remoteDataSource.requestPlaybackToken(roomSlug, streamerId)) }
    }

    override fun preview(slug: String): Flow<Result<LiveRoomPlus>> {
        return resultFlow { emit(remoteDataSource.preview(slug)) }
    }

    override fun orderTicket(slug: String): Flow<Result<LivePlusTransaction>> {
        return resultFlow { emit(remoteDataSource.orderTicket(slug)) }
    }

    override fun transactionDetail(roomSlug: String): Flow<Result<LivePlusTransactionDetail>> {
        return resultFlow { emit(remoteDataSource.transactionDetail(roomSlug)) }
    }

    override fun getLastEndStreamErrorSlug(): Flow<Result<String>> {
        return resultFlow { emit(remoteDataSource.checkLastEndLive()) }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
