package media.idn.domain.interactor.appConfig

import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Whether the home highlight offers "create content" until the user hides it.
 */
class HomeHighlightCreateContentConfig(
    private val repository: IAppConfigRepository,
) {
    fun isEnabled(): Boolean = repository.isHomeHighlightCreateContentEnabled()

    fun hide() = repository.hideHomeHighlightCreateContent()
}
