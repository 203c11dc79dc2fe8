/*
 * Pushes a view state into the fragment's two adapters and turns each one-off effect into
 * navigation to another series' detail screen.
 */
package media.idn.norberia.presentation.detail.info.synopsis

import media.idn.navigation.IShortMovieRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NorbeRiaSynopsisStateRenderer(private val fragment: NorbeRiaSynopsisFragment) {
    fun render(state: NorbeRiaSynopsisViewState) = with(state) {
        // Each adapter receives at most one item; a null synopsis submits null, while a null
        // recommendation below submits an empty list.
        fragment.synopsisAdapter.submitList(
            if (synopsis == null) null
            else listOf(synopsis)
        )
        fragment.recommendationsAdapter.submitList(
            recommendation?.let {
                listOf(it)
            } ?: listOf()
        )
    }

    fun renderEffect(effect: NorbeRiaSynopsisEffect) {
        when (effect) {
            is NorbeRiaSynopsisEffect.NavigateToDetail -> {
                // the router is looked up from Koin each time
                val router = object : KoinComponent {
                    val value: IShortMovieRouter by inject()
                }.value
                router.prepareDetail(effect.slug)
                // Without a context nothing navigates, though prepareDetail has already run with
                // the slug.
                fragment.context?.let {
                    router.navigate(it)
                }
            }
        }
    }
}
