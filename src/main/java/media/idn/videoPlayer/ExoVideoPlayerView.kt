package media.idn.videoPlayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.ui.PlayerView
import media.idn.videoPlayer.databinding.IdnSubtitleBinding
import java.util.Locale

/**
 * The short-movie video view: a media3 [PlayerView] that makes its own player for the video it is
 * given, requests the stream with the signed cookie, shows subtitles in its own text view and
 * reports when playback reaches a set position, completes, is ready or fails.
 */
class ExoVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PlayerView(context, attrs, defStyleAttr) {

    private var cookieHeader: String = ""
    private var loadedUrl: String? = null
    private var positionChangedAt: Long? = null
    private var positionReached = false
    private var initialized = false

    private var onPositionChanged: (() -> Unit)? = null
    private var onPlaybackCompleted: (() -> Unit)? = null
    private var onPlayerInitialized: (() -> Unit)? = null
    private var onPlayerError: (() -> Unit)? = null

    private val subtitleView: View by lazy {
        IdnSubtitleBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.idn_subtitle, this, false)
        ).root.also { addView(it) }
    }

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> if (!initialized) {
                    initialized = true
                    onPlayerInitialized?.invoke()
                }

                Player.STATE_ENDED -> onPlaybackCompleted?.invoke()
            }
            checkPosition()
        }

        // Playing moves the position without an event, so it is checked while the video plays.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            removeCallbacks(positionCheck)
            if (isPlaying) post(positionCheck)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            checkPosition()
        }

        override fun onPlayerError(error: PlaybackException) {
            onPlayerError?.invoke()
        }

        override fun onCues(cueGroup: CueGroup) {
            (subtitleView as? android.widget.TextView)?.text =
                cueGroup.cues.joinToString("\n") { it.text ?: "" }
        }
    }

    private val positionCheck: Runnable = object : Runnable {
        override fun run() {
            checkPosition()
            if (player?.isPlaying == true && !positionReached) postDelayed(this, POSITION_CHECK_MILLIS)
        }
    }

    /** The signed cookie sent with every request for the stream. */
    fun setCookieHeader(cookie: String) {
        cookieHeader = cookie
    }

    /**
     * Loads the video at [url] into this view's player (made on first use) and prepares it. The
     * same url again keeps the loaded item.
     */
    fun loadVideo(url: String?) {
        val current = player ?: VideoPlaybackDevice.createPlayer(context) {
            if (cookieHeader.isEmpty()) emptyMap() else mapOf("Cookie" to cookieHeader)
        }.also {
            it.addListener(listener)
            player = it
        }
        if (url == null || url == loadedUrl) return
        loadedUrl = url
        initialized = false
        positionReached = false
        current.setMediaItem(MediaItem.fromUri(url))
        current.prepare()
    }

    /** The position, in ms, whose reaching calls the position callback (once per video). */
    fun setOnPositionChangedAt(positionMs: Long) {
        positionChangedAt = positionMs
    }

    fun setOnPositionChangedCallback(callback: () -> Unit) {
        onPositionChanged = callback
    }

    fun setOnPlaybackCompletedCallback(callback: () -> Unit) {
        onPlaybackCompleted = callback
    }

    fun setOnPlayerInitializedCallback(callback: () -> Unit) {
        onPlayerInitialized = callback
    }

    fun setOnPlayerErrorCallback(callback: () -> Unit) {
        onPlayerError = callback
    }

    /** The qualities, audio and subtitle languages of the loaded video; null before it is ready. */
    fun trackInfo(): VideoTrackInfo? {
        val tracks = player?.currentTracks ?: return null
        if (tracks.isEmpty) return null
        val qualities = mutableListOf<VideoTrackInfo.Quality>()
        val audios = mutableListOf<VideoTrackInfo.Language>()
        val subtitles = mutableListOf<VideoTrackInfo.Subtitle>()
        tracks.groups.forEach { group ->
            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                val language = format.language ?: continue
                when (group.type) {
                    C.TRACK_TYPE_AUDIO -> audios += VideoTrackInfo.Language(language, displayName(language))
                    C.TRACK_TYPE_TEXT -> subtitles += VideoTrackInfo.Subtitle(
                        language, displayName(language), format.selectionFlags and C.SELECTION_FLAG_DEFAULT != 0
                    )
                }
            }
            if (group.type == C.TRACK_TYPE_VIDEO) {
                for (i in 0 until group.length) {
                    val height = group.getTrackFormat(i).height
                    if (height > 0) qualities += VideoTrackInfo.Quality(height)
                }
            }
        }
        return VideoTrackInfo(qualities.distinct(), audios.distinct(), subtitles.distinct())
    }

    /** Limits the video to the given height; null lets the player choose. */
    fun setResolution(resolution: Int?) {
        val player = player ?: return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setMaxVideoSize(Int.MAX_VALUE, resolution ?: Int.MAX_VALUE)
            .build()
    }

    fun setAudioLanguage(language: String?) {
        val player = player ?: return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setPreferredAudioLanguage(language)
            .build()
    }

    /** Shows subtitles in the given language; null turns them off. */
    fun setSubtitleLanguage(language: String?) {
        val player = player ?: return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setPreferredTextLanguage(language)
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, language == null)
            .build()
        subtitleView.visibility = if (language == null) GONE else VISIBLE
    }

    fun release() {
        removeCallbacks(positionCheck)
        player?.removeListener(listener)
        player?.release()
        player = null
        loadedUrl = null
    }

    private fun checkPosition() {
        val target = positionChangedAt ?: return
        val position = player?.currentPosition ?: return
        if (!positionReached && position >= target) {
            positionReached = true
            onPositionChanged?.invoke()
        }
    }

    private fun displayName(language: String): String =
        Locale(language).getDisplayLanguage(Locale(language)).ifEmpty { language }

    private companion object {
        const val POSITION_CHECK_MILLIS = 250L
    }
}
