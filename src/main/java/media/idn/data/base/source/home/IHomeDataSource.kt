package media.idn.data.base.source.home

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.home.Highlight
import media.idn.domain.model.home.HomeHeadline

/**
 * Where the news home comes from: the home API and its legacy endpoints. An article list is one
 * page (count) of one list (kind), narrowed by language (the list's type) and sort (its value).
 */
interface IHomeDataSource {

    interface Remote {
        suspend fun headlines(): Result<List<HomeHeadline>>
        suspend fun articles(count: Int?, kind: String?, language: String?, sort: String?): Result<List<Article>>
    }

    interface RemoteLegacy {
        suspend fun headlinesLegacy(): Result<List<HomeHeadline>>
        suspend fun articlesLegacy(count: Int?, kind: String?, language: String?, sort: String?): Result<List<Article>>
        suspend fun highlight(): Result<List<Highlight>>
    }
}
