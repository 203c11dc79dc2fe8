/*
 * Resets the adult-warning date by writing zero to the article cache's preference helper.
 */
package media.idn.data.repository.article

import media.idn.data.cache.source.article.CacheArticleDataSource
import media.idn.domain.repository.article.IArticleConfigRepository

class ArticleConfigRepository(
  private val cacheDataSource: CacheArticleDataSource,
) : IArticleConfigRepository {

  override fun resetAdultWarningDate() {
    // This putLong takes the value first and the key second.
    cacheDataSource.preferenceHelper.putLong(0L, "KEY_ADULT_WARNING_DATE")
  }
}
