package media.idn.data.cache.source.article

import media.idn.data.base.source.article.IArticleDataSource
import media.idn.data.cache.PreferenceHelper

internal class CacheArticleDataSource(
    private val preferenceHelper: PreferenceHelper,
) : IArticleDataSource.Cache {

    /**
     * In-memory maps keyed by article id and by slug. They are never written to preferences.
     */
    private val articlesById: MutableMap<String, Any> = mutableMapOf()
    private val articlesBySlug: MutableMap<String, Any> = mutableMapOf()
}
