/*
 * Holds the news-detail ads remote config entry, built from the app-config repository.
 */
package media.idn.domain.interactor.article.config

import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetNewsDetailAdsRemoteConfig(
    private val appConfigRepository: IAppConfigRepository,
) {
    /**
     * Evaluated once, and later reads return the cached value.
     */
    private val adsRemoteConfig by lazy {
        newsDetailAdsRemoteConfig(
            appConfigRepository = appConfigRepository
        )
    }

    companion object
}
