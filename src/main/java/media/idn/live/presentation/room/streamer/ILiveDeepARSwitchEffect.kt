package media.idn.live.presentation.room.streamer

import media.idn.live.util.deepar.DeepARFilter

/** A broadcaster drawing the camera through DeepAR: the streamer's camera effect is put on it. */
interface ILiveDeepARSwitchEffect {

    /** Puts [filter] on the camera; null takes the effect off. */
    fun switchEffect(filter: DeepARFilter?)
}
