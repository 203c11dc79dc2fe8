package media.idn.live.presentation.cameraEffects

import media.idn.core.base.IEffect
import media.idn.live.util.deepar.DeepARLocalFilter

sealed class CameraEffectEffect : IEffect {
    /** [filter], the row at [position], is to go on the camera. */
    data class SuccessSelected(val filter: DeepARLocalFilter, val position: Int) : CameraEffectEffect()

    /** The camera's effect is to come off. */
    data object SuccessReset : CameraEffectEffect()
}
