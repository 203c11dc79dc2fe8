/*
 * Holds two public in-memory string maps for the life of this instance. Nothing here reads or
 * writes preferences.
 */
package media.idn.data.cache.source.article

import media.idn.data.base.source.article.IArticleDataSource
import media.idn.data.cache.PreferenceHelper

class CacheArticleDataSource(
    val preferenceHelper: PreferenceHelper,
) : IArticleDataSource.Cache {

    val articlesById: MutableMap<String, Set<String>> = mutableMapOf()
    val articlesBySlug: MutableMap<String, String> = mutableMapOf()
}
