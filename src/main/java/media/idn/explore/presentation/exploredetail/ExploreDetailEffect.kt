/*
 * One-shot errors from the explore detail view model; the fragment picks a bottom sheet from type
 * and status.
 */
package media.idn.explore.presentation.exploredetail

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class ExploreDetailEffect : IEffect {
    data class Error(
        val status: Int?,
        val type: ResultError,
        val message: String? = null
    ) : ExploreDetailEffect()
}
