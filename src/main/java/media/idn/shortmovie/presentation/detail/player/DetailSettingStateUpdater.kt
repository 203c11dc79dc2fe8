/*
 * Returns a copy of the player view state whose currentSetting is the stored setting.
 */
package media.idn.shortmovie.presentation.detail.player

import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState.NorbeRiaDetailSettingDataView

public class DetailSettingStateUpdater(
    private val setting: NorbeRiaDetailSettingDataView,
    private val index: Int,
) : Function1<Any?, Any?> {
    /**
     * Every index gives the same copy, and an argument that is not a NorbeRiaPlayerViewState
     * throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> (arg as NorbeRiaPlayerViewState).copy(currentSetting = setting)

        else -> (arg as NorbeRiaPlayerViewState).copy(currentSetting = setting)
    }
}
