package media.idn.live.presentation.cameraEffects

import androidx.annotation.DrawableRes
import media.idn.core.base.IDataView
import media.idn.live.R
import media.idn.live.util.deepar.DeepARFilter

/** The camera effects sheet's rows. */
object CameraEffectDataView {

    /** One effect of the sheet: a DeepAR effect file in its slot, or none ([resetFilter]). */
    data class Filter(
        override val uuid: String,
        override val name: String,
        val slot: String,
        @DrawableRes val icon: Int,
        val fileName: String?,
        val state: State,
    ) : DeepARFilter, IDataView {
        enum class State { Idle, Selected }
    }

    /** The first row: no effect. */
    val resetFilter = Filter(
        uuid = "none",
        name = "Normal",
        slot = "Beauty Filter",
        icon = R.drawable.ic_filter_none,
        fileName = null,
        state = Filter.State.Idle,
    )
}
