/*
 * Holds one playable episode view and routes its events outward. Button taps and playback
 * completion go to the optional listeners, while player setup and position changes run lambdas
 * that the owner assigns. unbind releases the video player and clears both lambdas.
 */
package media.idn.norberia.presentation.detail.adapter.viewholder

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import media.idn.norberia.databinding.ViewNorbeRiaPlayerBinding
import media.idn.norberia.presentation.detail.NorbeRiaButtonType
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.adapter.ButtonClickListener
import media.idn.norberia.presentation.detail.adapter.VideoPlaybackListener
import media.idn.norberia.presentation.detail.adapter.VisibilityChangeListener

internal class PlayerViewHolder(
    val binding: ViewNorbeRiaPlayerBinding,
    private val playbackListener: VideoPlaybackListener?,
    private val buttonClickListener: ButtonClickListener?,
    private val visibilityChangeListener: VisibilityChangeListener?,
) : RecyclerView.ViewHolder(binding.root), MoviePlayerViewHolder {
    /**
     * Both lambdas start null and are reset to null in unbind, so dispatchInitPlayer and
     * dispatchPositionChanged do nothing until they are assigned again.
     */
    var playerController: (() -> Any?)? = null
    var secondaryPlayerController: (() -> Any?)? = null

    fun dispatchButtonClick(type: NorbeRiaButtonType) {
        buttonClickListener?.onButtonClick(type)
    }

    fun dispatchInitPlayer() {
        playerController?.invoke()
    }

    fun dispatchPositionChanged() {
        secondaryPlayerController?.invoke()
    }

    fun dispatchPlaybackCompleted() {
        playbackListener?.onPlayback()
    }

    /**
     * Only logs a warning with the episode's part; no listener is told.
     */
    fun dispatchPlayerError(item: NorbeRiaDetailDataView.Episode) {
        Log.w("NorbeRiaPlayer", "episode ${item.part} could not be played")
    }

    companion object {}
    override fun unbind() {
        // The view removes its own listener from the player before releasing it.
        binding.videoPlayer.release()
        playerController = null
        secondaryPlayerController = null
    }
}
