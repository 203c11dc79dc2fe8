/*
 * Defines the one-time events the home screen's view model emits: an error with an optional
 * message, an external link to open, or navigation to a detail.
 */
package media.idn.shortmovie.presentation.home

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class NorbeRiaHomeEffect : IEffect {
    data class Error(
        val type: ResultError,
        val message: String? = null
    ) : NorbeRiaHomeEffect()

    data class OpenLink(val url: String) : NorbeRiaHomeEffect()
    data class RouteToDetail(
        val id: String,
        val slug: String
    ) : NorbeRiaHomeEffect()
}
