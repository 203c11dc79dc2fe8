/*
 * Defines the contract for a live-stream player: callers register listeners, attach a view, load
 * or play a stream URI, adjust quality and audio, query video shape, and finally release
 * resources.
 */
package media.idn.live.presentation.room.audience

import android.app.Activity
import android.net.Uri
import android.view.View
import media.idn.domain.model.live.LiveStreamQuality
import media.idn.domain.model.live.LiveStreamVideoOrientation

interface ILivePlayerManager {
    fun setErrorListener(callback: (String, String) -> Unit)
    fun setCueListener(callback: (String) -> Unit)
    fun setSizeChangedListener(callback: (width: Int, height: Int) -> Unit)
    fun setPlaybackStartListener(callback: () -> Unit)

    fun setPreferredQuality(quality: LiveStreamQuality?)
    fun getQualityNames(phoneQuality: LiveStreamQuality?): ArrayList<String>?
    fun selectQuality(qualityName: String?)

    /**
     * Must be called before load or play, which depend on the player this binds.
     */
    fun attachSurface(view: View)
    fun load(url: Uri)
    fun play(url: Uri)

    fun pause()
    fun mute()
    fun unmute()
    fun enterPictureInPicture(activity: Activity)

    fun isPlaying(): Boolean
    fun getVideoOrientation(): LiveStreamVideoOrientation
    fun getAspectRatio(): Float

    fun release()
}
