/*
 * Wraps the player owned by an IVS PlayerView so a live room can drive it through
 * ILivePlayerManager. attachSurface takes the view's player, configures it and subscribes one
 * shared listener object; load and play depend on that player existing. Player events flow back
 * through the listener, which logs them and forwards cues, errors, playback start and size changes
 * to callbacks set by the caller. The last video size is cached for orientation, aspect ratio and
 * picture-in-picture. release detaches the listener, frees the player and clears every callback,
 * so attachSurface and the setters must run again before reuse.
 */
package media.idn.live.presentation.room.audience

import android.app.Activity
import android.app.PictureInPictureParams
import android.net.Uri
import android.os.Build
import android.util.Rational
import android.view.View
import androidx.annotation.RequiresApi
import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.PlayerView
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.ResizeMode
import com.amazonaws.ivs.player.TextMetadataCue
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import media.idn.domain.model.live.LiveStreamQuality
import media.idn.domain.model.live.LiveStreamVideoOrientation
import timber.log.Timber

class IVSPlayerManager : ILivePlayerManager {
    
    private var player: Player? = null
    private var playerView: PlayerView? = null
    private var errorCallback: ((String, String) -> Unit)? = null
    private var playbackStartListener: (() -> Unit)? = null
    private var sizeChangedCallback: ((Int, Int) -> Unit)? = null
    private var cueListener: ((String) -> Unit)? = null
    /**
     * Stays 0x0 until the first size event, so orientation reports PORTRAIT and getAspectRatio
     * returns 0 until then.
     */
    private var videoSize: Pair<Int, Int> = Pair(0, 0)
    /**
     * Preferred quality applied whenever the player reaches READY; null leaves auto quality
     * untouched.
     */
    private var quality: LiveStreamQuality? = null

    private val playerListener = object : Player.Listener() {

        override fun onAnalyticsEvent(name: String, properties: String) {
            super.onAnalyticsEvent(name, properties)
            logEvent("Analytics Event $name, $properties")
        }

        // Only text metadata cues reach cueListener; other cue types are logged only.
        override fun onCue(cue: Cue) {
            if (cue is TextMetadataCue) {
                cueListener?.invoke(cue.text)
            }
            logEvent("On cue ${cue.startTime}-${cue.endTime}")
        }

        override fun onDurationChanged(duration: Long) {
            logEvent("Player duration changed: $duration")
        }

        override fun onError(exception: PlayerException) {
            logEvent("Player Error: ${exception.errorMessage}")
            // The second argument here is a fixed string, unlike load and play, which pass the
            // stream URL.
            errorCallback?.invoke(exception.errorMessage, "Error fatal without url")
        }

        override fun onMetadata(mediaType: String, data: ByteBuffer) {
            super.onMetadata(mediaType, data)
            // Timed metadata is decoded and logged only; it is not forwarded to any callback.
            if ("text/plain" == mediaType) {
                val text = StandardCharsets.UTF_8.decode(data).toString()
                logEvent("Received Timed Metadata: $text")
            }
        }

        override fun onNetworkUnavailable() {
            super.onNetworkUnavailable()
            logEvent("Network Unavailable")
        }

        override fun onQualityChanged(quality: Quality) {
            logEvent("Player Quality Changed: ${quality.name}")
        }

        override fun onRebuffering() {
            logEvent("Player Rebuffering")
        }

        override fun onSeekCompleted(position: Long) {
            logEvent("Player Seek Completed: $position")
        }

        override fun onStateChanged(state: Player.State) {
            when (state) {
                Player.State.BUFFERING -> {
                    logEvent("Player State Buffering")
                }

                // Fires on every transition into PLAYING, for example again after a pause followed
                // by play, not just the first start.
                Player.State.PLAYING -> {
                    logEvent("Player State Playing")
                    playbackStartListener?.invoke()
                }

                Player.State.READY -> {
                    logEvent("Player State Ready")
                    // Quality is pinned here because the player's quality list is expected to be
                    // known once it is ready.
                    applyPreferredQuality()
                }

                Player.State.ENDED -> {
                    logEvent("Player State Ended")
                }

                Player.State.IDLE -> {
                    logEvent("Player State Idle")
                }
            }
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            logEvent("Player Video Size Changed: $width, $height")
            // Landscape video (e.g. 1280x720) is fitted inside the view; portrait or square video
            // fills it.
            playerView?.setResizeMode(if (width > height) ResizeMode.FIT else ResizeMode.FILL)
            videoSize = Pair(width, height)
            sizeChangedCallback?.invoke(width, height)
        }
    }

    override fun setErrorListener(callback: (String, String) -> Unit) {
        errorCallback = callback
    }

    override fun getVideoOrientation(): LiveStreamVideoOrientation =
        if (videoSize.first > videoSize.second) LiveStreamVideoOrientation.LANDSCAPE else LiveStreamVideoOrientation.PORTRAIT

    override fun selectQuality(qualityName: String?) {
        // A null name, or a player or quality list not yet available, falls back to the stored
        // preferred quality.
        if (qualityName == null || player == null || player?.qualities == null) {
            applyPreferredQuality()
            return
        }
        // Matching is by substring, and each match overwrites the previous one, so the last
        // matching quality in the list wins and also becomes the auto-quality ceiling.
        player?.qualities?.forEach {
            if (it.name.contains(qualityName)) {
                player?.quality = it
                player?.autoMaxQuality = it
            }
        }
    }

    override fun setSizeChangedListener(callback: (width: Int, height: Int) -> Unit) {
        sizeChangedCallback = callback
    }

    override fun setPreferredQuality(quality: LiveStreamQuality?) {
        this.quality = quality
    }

    override fun getQualityNames(phoneQuality: LiveStreamQuality?): ArrayList<String>? {
        // The phone quality yields a height cap for the current orientation; without one the cap
        // is Int.MAX_VALUE, so every quality is listed.
        val targetAspect = phoneQuality?.getEffectiveHeight(getVideoOrientation()) ?: Int.MAX_VALUE
        // Returns null when no player is attached or it has no quality list yet.
        val availableQueries = player?.qualities ?: return null

        return ArrayList(
            availableQueries
                .filter { it.height <= targetAspect }
                .map { it.name }
        )
    }

    override fun setPlaybackStartListener(callback: () -> Unit) {
        playbackStartListener = callback
    }

    override fun attachSurface(view: View) {
        // Throws ClassCastException if the view is not a PlayerView; the player used is the one
        // the view already owns.
        val playerView = view as PlayerView
        this.playerView = playerView
        playerView.controlsEnabled = false
        val newPlayer = playerView.player
        newPlayer.setInitialBufferDuration(100);
        newPlayer.setOrigin("https://www.streaming.example")
        newPlayer.addListener(playerListener)
        // Auto quality stays on until applyPreferredQuality or selectQuality pins a quality and
        // ceiling.
        newPlayer.setAutoQualityMode(true)
        player = newPlayer
    }

    override fun load(url: Uri) {
        if (player == null) {
            errorCallback?.invoke(
                "Surface need to be attached before playing",
                url.toString()
            )
            return
        }
        // Only loads the stream; playback starts later through the player, unlike play.
        player?.load(url)
    }

    override fun play(url: Uri) {
        if (player == null) {
            errorCallback?.invoke(
                "Surface need to be attached before playing",
                url.toString()
            )
            return
        }
        player?.load(url)
        player?.play()
    }

    override fun isPlaying(): Boolean = player?.state == Player.State.PLAYING

    override fun getAspectRatio(): Float {
        if (videoSize.first == 0) return 0f
        // Computed as height divided by width, e.g. 1280x720 gives 0.5625; a zero width returns 0
        // to avoid dividing by zero.
        return videoSize.second.toFloat() / videoSize.first
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun enterPictureInPicture(activity: Activity) {
        player ?: return
        val builder = PictureInPictureParams.Builder()
            try {
                // Throws if the cached size cannot form a ratio the platform accepts, such as a
                // 0x0 size before the first size event.
                builder.setAspectRatio(Rational(videoSize.first, videoSize.second))
                activity.enterPictureInPictureMode(builder.build())
            } catch (e : Exception) {
                // Fall back to a portrait 720x1280 ratio when the video size is not usable
                builder.setAspectRatio(Rational(720, 1280))
                try {
                    activity.enterPictureInPictureMode(builder.build())
                } catch (e : Exception) {
                    // If even the fallback ratio fails, the player is torn down and every callback
                    // cleared, so the caller receives no further events.
                    release()
                }
            }
    }

    override fun setCueListener(callback: (String) -> Unit) {
        cueListener = callback
    }

    override fun pause() {
        player?.pause()
    }

    override fun mute() {
        player?.isMuted = true
    }

    override fun unmute() {
        player?.isMuted = false
    }

    override fun release() {
        // The listener is removed before release so no events reach callbacks while the player
        // shuts down.
        player?.removeListener(playerListener)
        player?.release()
        // After this, load and play find no player and call errorCallback, which is cleared below,
        // so they do nothing until attachSurface and setErrorListener run again.
        player = null

        cueListener = null
        errorCallback = null
        playbackStartListener = null
        sizeChangedCallback = null
    }

    // Selects the player qualities whose name contains the preferred quality's width
    private fun applyPreferredQuality() {
        // Without a preferred quality this leaves auto quality mode in control.
        if (quality == null || player == null || player?.qualities == null) return
        val preferredQuality = quality?.width
        player?.qualities?.forEach {
            // The width is matched as text, so a width of 720 selects any quality whose name
            // contains "720"; the last such match wins.
            if (it.name.contains(preferredQuality.toString())) {
                player?.quality = it
                player?.autoMaxQuality = it
            }
        }
    }

    private fun logEvent(description: String) {
        // The tag applies only to the next log call, so it must be set right before Timber.d.
        Timber.tag("live-player")
        Timber.d(description)
    }
}
