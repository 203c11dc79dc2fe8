package media.idn.norberia.presentation.detail.adapter.viewholder

import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import media.idn.norberia.databinding.ViewNorbeRiaPlayerBinding
import media.idn.norberia.presentation.detail.adapter.ButtonClickListener
import media.idn.norberia.presentation.detail.adapter.VideoPlaybackListener
import media.idn.norberia.presentation.detail.adapter.VisibilityChangeListener
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerProvider

internal class PlayerViewHolder(
    private val binding: ViewNorbeRiaPlayerBinding,
    private val playbackListener: VideoPlaybackListener?,
    private val buttonClickListener: ButtonClickListener?,
    private val visibilityChangeListener: VisibilityChangeListener?,
) : RecyclerView.ViewHolder(binding.root), MoviePlayerViewHolder {
    var playerController: NorbeRiaPlayerProvider? = null
    var secondaryPlayerController: NorbeRiaPlayerProvider? = null

    companion object
    override fun unbind() {
        // Clear the view's callbacks, then detach and release its player
        val playerView = binding.videoPlayer
        playerView.playbackListener = null
        playerView.progressListener = null
        playerView.errorListener = null
        playerView.bufferingListener = null
        // The player is read before the view is cleared. After playerView.player is set to null,
        // the reference needed to stop and release it is gone.
        val player: Player? = playerView.player
        playerView.player = null
        player?.let {
            it.stop()
            // The view's own listener is removed before release, so the stopped player keeps no
            // callback into this view.
            it.removeListener(playerView.playerListener)
            it.clearVideoSurface()
            it.release()
        }
        // Dropping the providers means a recycled holder carries none over from the item it last
        // showed.
        playerController = null
        secondaryPlayerController = null
    }
}
