package media.idn.data.remote.source.article

import media.idn.data.base.source.article.IArticleDataSource
import media.idn.data.remote.mapper.article.ArticleMapper
import media.idn.data.remote.service.article.ArticleApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article as ArticleModel

class RemoteArticleDataSource(private val apiServiceFactory: ApiServiceFactory): IArticleDataSource.Remote {
    /**
     * createService is called on every read of this property, so each request goes through the
     * factory.
     */
    val articleApiService: ArticleApiService
        get() = apiServiceFactory.createService(ArticleApiService::class.java)

    override suspend fun getArticleDetail(id: Int?, slug: String?, filter: String?, languageCode: String?): Result<ArticleModel> {
        // The service takes slug, filter, languageCode and id in that order, not in this method's
        // order, so keep the arguments aligned by name when editing.
        return when (val result = articleApiService.getArticleDetail(slug, filter, languageCode, id).toResult()) {
            is Result.Success -> Result.Success(ArticleMapper.toDomain(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun getNavigationArticle(id: Int?, slug: String?, filter: String?, languageCode: String?): Result<ArticleModel> {
        // Same argument reordering as getArticleDetail; only the endpoint differs.
        return when (val result = articleApiService.getNavigationArticle(slug,filter, languageCode, id).toResult()) {
            is Result.Success -> Result.Success(ArticleMapper.toDomain(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun getPreviewArticle(id: Int?, slug: String?, filter: String?, languageCode: String?): Result<List<ArticleModel>> {
        // Each returned item is mapped separately, so an empty list gives a successful empty list.
        return when (val result = articleApiService.getPreviewArticle(slug,filter, languageCode, id).toResult()) {
            is Result.Success -> Result.Success(result.data.map { ArticleMapper.toDomain(it) })
            is Result.Error -> result
        }
    }

    override suspend fun getPreviewArticleByKey(
        id: Int?,
        slug: String?,
        filter: String?,
        languageCode: String?
    ): Result<List<ArticleModel>> {
        // Same flow as getPreviewArticle, but against the service's by-key endpoint.
        return when (val result = articleApiService.getPreviewArticleByKey(slug,filter, languageCode, id).toResult()) {
            is Result.Success -> Result.Success(result.data.map { ArticleMapper.toDomain(it) })
            is Result.Error -> result
        }
    }

    override suspend fun getPreviewArticleByUuid(
        uuid: String,
        languageCode: String?,
        id: Int?
    ): Result<List<ArticleModel>> {
        // The uuid is passed first and there is no slug or filter.
        return when (val result = articleApiService.getPreviewArticleByUuid(uuid, languageCode, id).toResult()) {
            is Result.Success -> Result.Success(result.data.map { ArticleMapper.toDomain(it) })
            is Result.Error -> result
        }
    }

    override suspend fun getRelatedArticle(slug: String, languageCode: String?): Result<List<ArticleModel>> {
        // The service's id argument is always null here; only slug and languageCode are forwarded.
        return when (val result = articleApiService.getRelatedArticle(slug,languageCode, null).toResult()) {
            is Result.Success -> Result.Success(result.data.map { ArticleMapper.toDomain(it) })
            is Result.Error -> result
        }
    }

    override suspend fun getArticleDetailFromPublisher(): Result<ArticleModel> {
        // Both service arguments are fixed to null, so no identifying value is sent.
        return when (val result = articleApiService.getArticleDetailFromPublisher(null, null).toResult()) {
            is Result.Success -> Result.Success(ArticleMapper.toDomain(result.data))
            is Result.Error -> result
        }
    }
}
