package media.idn.domain.interactor.appConfig

import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Whether the profile highlight offers "create content".
 */
class ProfileHighlightCreateContent(
    val repository: IAppConfigRepository,
) {
    fun isEnabled(): Boolean = repository.isProfileHighlightCreateContentEnabled()
}
