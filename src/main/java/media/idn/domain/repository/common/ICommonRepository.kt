package media.idn.domain.repository.common

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.common.Announcement
import media.idn.domain.model.common.ContentStatic
import media.idn.domain.model.common.ContentType

interface ICommonRepository {

    /**
     * The static content page stored under [slug].
     */
    fun getContentStatic(slug: String): Flow<Result<ContentStatic>>

    fun getContent(slug: String): Flow<Result<ContentStatic>> = getContentStatic(slug)

    /**
     * What kind of content the link [url] (with the given [slug]) points at.
     */
    fun getContentType(slug: String, url: String): Flow<Result<ContentType>>

    /**
     * The notices shown at the top of the top-up pages.
     */
    fun getAnnouncements(): Flow<Result<List<Announcement>>>
}
