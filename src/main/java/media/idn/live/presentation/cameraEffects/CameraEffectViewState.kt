/*
 * Both fields stay null until LoadFilter fills the list and the selected index.
 */
package media.idn.live.presentation.cameraEffects

import media.idn.core.base.IViewState

data class CameraEffectViewState(
    val cameraEffects: List<CameraEffectDataView.Filter>? = null,
    val selectedPosition: Int?= null
) : IViewState
