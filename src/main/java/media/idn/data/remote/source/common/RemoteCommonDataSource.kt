/*
 * Maps the common endpoints (static content, content type, announcements) to domain models through
 * one shared map helper. Each call builds the service from the factory; nothing is cached, so the
 * calls are independent.
 */
package media.idn.data.remote.source.common

import media.idn.data.base.source.common.ICommonDataSource
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.service.common.CommonApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.domain.model.common.Announcement
import media.idn.domain.model.common.ContentStatic
import media.idn.domain.model.common.ContentType

/**
 * Only a success is mapped; errors are returned as they are. A notice without title gets an empty
 * one.
 */
class RemoteCommonDataSource(private val apiServiceFactory: ApiServiceFactory) : ICommonDataSource.Remote {

    /**
     * A fresh service from the factory on every call.
     */
    private fun service(): CommonApiService = apiServiceFactory.createService(CommonApiService::class.java)

    override suspend fun getContentStatic(slug: String): DataResult<ContentStatic?> =
        map(service().getContentStatic(slug)) { ContentStatic(it.slug, it.name, it.value) }

    /**
     * The raw content type value is turned into ContentType.Type by its byValue lookup.
     */
    override suspend fun getContentType(slug: String, url: String): DataResult<ContentType?> =
        map(service().getContentType(slug, url)) {
            ContentType(it.title, it.slug, it.uuid, ContentType.Type.byValue(it.contentType))
        }

    /**
     * Every announcement in the list is mapped, and a null title becomes "" while the other fields
     * pass through.
     */
    override suspend fun getAnnouncements(): DataResult<List<Announcement>?> =
        map(service().getAnnouncements()) { list ->
            list.map { Announcement(it.title.orEmpty(), it.message, it.url, it.textLink) }
        }

    /**
     * A success keeps its title, message and status. A success whose data is null stays a success
     * with null data, and the transform is skipped. Each error subtype is returned as the same
     * object.
     */
    private fun <T, R> map(result: DataResult<T>, transform: (T) -> R): DataResult<R?> = when (result) {
        is DataResult.Success -> DataResult.Success(result.data?.let(transform), result.title, result.message, result.status)
        is DataResult.GeneralError -> result
        is DataResult.NoInternetError -> result
        is DataResult.NetworkError -> result
        is DataResult.ServerError -> result
    }
}
