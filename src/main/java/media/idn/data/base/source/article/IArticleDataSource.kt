package media.idn.data.base.source.article

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article

interface IArticleDataSource {

    /** Articles crawled into the API: detail, the next one, previews and related articles. */
    interface Remote {
        suspend fun getArticleDetail(id: Int?, slug: String?, filter: String?, languageCode: String?): Result<Article>

        suspend fun getNavigationArticle(id: Int?, slug: String?, filter: String?, languageCode: String?): Result<Article>

        suspend fun getPreviewArticle(id: Int?, slug: String?, filter: String?, languageCode: String?): Result<List<Article>>

        suspend fun getPreviewArticleByKey(id: Int?, slug: String?, filter: String?, languageCode: String?): Result<List<Article>>

        suspend fun getPreviewArticleByUuid(uuid: String, languageCode: String?, id: Int?): Result<List<Article>>

        suspend fun getRelatedArticle(slug: String, languageCode: String?): Result<List<Article>>

        suspend fun getArticleDetailFromPublisher(): Result<Article>
    }

    /** Articles read from their publisher's site (not crawled), and their view counter. */
    interface RemoteLegacy {
        suspend fun getArticle(id: Int?, slug: String?, source: String?, locale: String?): Result<Article>

        suspend fun getNavigationArticle(id: Int?, slug: String, zone: String?, locale: String?): Result<Article>

        suspend fun incrementView(url: String): Result<Unit>
    }

    /** What a reading session keeps in memory, and the reader's settings. */
    interface Cache
}
