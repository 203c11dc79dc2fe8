/*
 * One-time events sent from the synopsis view model; navigation carries a slug.
 */
package media.idn.norberia.presentation.detail.info.synopsis

import media.idn.core.base.IEffect

sealed class NorbeRiaSynopsisEffect: IEffect {
    data class NavigateToDetail(val slug: String): NorbeRiaSynopsisEffect()
}
