/*
 * Wraps each remote common-content call in resultFlow, so a collector gets the data source's
 * result for static pages, for content types by slug and URL, and for announcements.
 */
package media.idn.data.repository.common

import kotlinx.coroutines.flow.Flow
import media.idn.data.extension.resultFlow
import media.idn.data.remote.source.common.RemoteCommonDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.common.Announcement
import media.idn.domain.model.common.ContentStatic
import media.idn.domain.model.common.ContentType
import media.idn.domain.repository.common.ICommonRepository

class CommonRepository(private val remoteDataSource: RemoteCommonDataSource) : ICommonRepository {

    override fun getContentStatic(slug: String): Flow<Result<ContentStatic>> =
        resultFlow { emit(remoteDataSource.getContentStatic(slug)) }

    /**
     * The slug and URL go to the data source together, unchanged.
     */
    override fun getContentType(slug: String, url: String): Flow<Result<ContentType>> =
        resultFlow { emit(remoteDataSource.getContentType(slug, url)) }

    override fun getAnnouncements(): Flow<Result<List<Announcement>>> =
        resultFlow { emit(remoteDataSource.getAnnouncements()) }
}
