package media.idn.data.base.source.article

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article

/**
 * Where articles come from: the article API, its legacy publisher endpoints, and the per-session
 * cache of the swipe preview.
 */
interface IArticleDataSource {

    interface Remote {
        suspend fun getArticleDetail(id: Int?, slug: String?, filter: String?, languageCode: String?): Result<Article>
        suspend fun getNavigationArticle(id: Int?, slug: String?, filter: String?, languageCode: String?): Result<Article>
        suspend fun getPreviewArticle(id: Int?, slug: String?, filter: String?, languageCode: String?): Result<List<Article>>
        suspend fun getPreviewArticleByKey(id: Int?, slug: String, filter: String, languageCode: String?): Result<List<Article>>
        suspend fun getPreviewArticleByUuid(uuid: String, languageCode: String?, id: Int?): Result<List<Article>>
        suspend fun getRelatedArticle(slug: String, languageCode: String?): Result<List<Article>>
        suspend fun getArticleDetailFromPublisher(): Result<Article>
    }

    interface RemoteLegacy {
        suspend fun getArticle(currentPage: Int?, slug: String?, source: String?, locale: String?): Result<Article>
        suspend fun getNavigationArticle(currentPage: Int?, slug: String, zone: String?, locale: String?): Result<Article>
        suspend fun incrementView(url: String): Result<Unit>
    }

    interface Cache
}
