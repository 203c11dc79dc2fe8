/*
 * Returns a copy of the player view state with questRewardAd set to the stored quest.
 */
package media.idn.shortmovie.presentation.detail.player

import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState

public class QuestStateUpdater(
    private val quest: NorbeRiaDetailDataView.Quest,
    private val index: Int,
) : Function1<Any?, Any?> {
    /**
     * Both branches give the same copy, and an argument of another type throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> (arg as NorbeRiaPlayerViewState).copy(questRewardAd = quest)

        else -> (arg as NorbeRiaPlayerViewState).copy(questRewardAd = quest)
    }
}
