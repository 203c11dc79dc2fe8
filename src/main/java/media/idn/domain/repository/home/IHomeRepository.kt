package media.idn.domain.repository.home

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.home.Highlight
import media.idn.domain.model.home.HomeHeadline

/**
 * The news home: headlines (current and legacy source), highlights and the article list of a
 * section.
 */
interface IHomeRepository {

    suspend fun headlines(): Result<List<HomeHeadline>>

    suspend fun headlinesLegacy(): Result<List<HomeHeadline>>

    suspend fun highlight(): Result<List<Highlight>>

    suspend fun articles(area: String, page: Int, type: String?, value: String?, isLegacy: Boolean): Result<List<Article>>
}
