package media.idn.domain.repository.common

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.common.ContentStatic

interface ICommonRepository {

    /**
     * The static content page stored under [slug].
     */
    fun getContentStatic(slug: String): Flow<Result<ContentStatic>>

    fun getContent(slug: String): Flow<Result<ContentStatic>>
}
