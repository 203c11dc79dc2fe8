/*
 * Combines the current status with optional display data and the selected package, whose position
 * defaults to zero.
 */
package media.idn.profile.presentation.gold.topup

import media.idn.core.base.IViewState

data class TopUpGoldViewState(
    val stateStatus: TopUpGoldStateStatus,
    val dataView: TopUpGoldDataView? = null,
    val selectedGoldPackagePosition: Int = 0,
    val selectedGoldPackage: TopUpGoldDataView.GoldPackage? = null,
) : IViewState
