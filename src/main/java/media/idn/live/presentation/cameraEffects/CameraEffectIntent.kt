package media.idn.live.presentation.cameraEffects

import media.idn.core.base.IIntent
import media.idn.live.util.deepar.DeepARFilter

sealed class CameraEffectIntent : IIntent {
    /** The sheet opens with [filter] (the effect on the camera now) selected. */
    data class LoadFilter(val filter: DeepARFilter) : CameraEffectIntent()

    /** The row at [position] was tapped. */
    data class SelectFilter(val position: Int) : CameraEffectIntent()
}
