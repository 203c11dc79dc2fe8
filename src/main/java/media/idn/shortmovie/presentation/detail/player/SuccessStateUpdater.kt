/*
 * Marks the player view state as Success and stores the loaded detail and its episode list, while
 * every other field, including currentEpisode, is kept as it was.
 */
package media.idn.shortmovie.presentation.detail.player

import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView.Episode as NorbeRiaDetailEpisodeDataView

public class SuccessStateUpdater(
    private val view: NorbeRiaDetailDataView,
    private val list: ArrayList<NorbeRiaDetailEpisodeDataView>,
    private val index: Int,
) : Function1<Any?, Any?> {
    /**
     * The index does not change the result, and the same ArrayList object is stored, so any later
     * change to that list shows through the state.
     */
    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> (arg as NorbeRiaPlayerViewState).copy(
            dataView = view,
            visibleEpisodes = list,
            status = NorbeRiaPlayerViewState.Status.Success,
        )

        else -> (arg as NorbeRiaPlayerViewState).copy(
            dataView = view,
            visibleEpisodes = list,
            status = NorbeRiaPlayerViewState.Status.Success,
        )
    }
}
