package media.idn.data.base.source.home

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.home.HomeHeadline
import media.idn.domain.model.home.Highlight

interface IHomeDataSource {

    /** The news home's headlines and one page of a section's articles. */
    interface Remote {
        suspend fun headlines(): Result<List<HomeHeadline>>

        suspend fun articles(page: Int?, area: String?, type: String?, value: String?): Result<List<Article>>
    }

    /** The same from the legacy endpoints, plus the highlight chips. */
    interface RemoteLegacy {
        suspend fun headlinesLegacy(): Result<List<HomeHeadline>>

        suspend fun articlesLegacy(page: Int?, area: String?, type: String?, value: String?): Result<List<Article>>

        suspend fun highlight(): Result<List<Highlight>>
    }
}
