// Stand-in for ExoPlayer (androidx.media3.exoplayer), the video decoder and renderer: decoding a
// stream needs a device. This player takes the media item and the request headers it would send,
// keeps play / pause / seek state, and reports the item ready once prepared; no frame is drawn and
// the position moves with the clock while it plays, and by seeking. The stream's renditions (heights) are none unless a test sets
// them in [VideoPlaybackDevice.streamHeights]; a device would read them from the stream.
package media.idn.videoPlayer

import android.content.Context
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

object VideoPlaybackDevice {

    /** The heights of the video renditions a prepared stream reports. */
    var streamHeights: List<Int> = emptyList()

    fun createPlayer(context: Context, requestHeaders: () -> Map<String, String>): Player =
        StandInPlayer(context, requestHeaders)

    class StandInPlayer(context: Context, private val requestHeaders: () -> Map<String, String>) :
        SimpleBasePlayer(context.mainLooper) {

        private var item: MediaItem? = null
        // The headers the stream would be requested with (the signed cookie among them).
        private var headers: Map<String, String> = emptyMap()
        private var playWhenReady = false
        private var prepared = false
        private var positionMs = 0L
        // The clock's time when playing last started; null while not playing.
        private var playingSince: Long? = null
        private var selection: TrackSelectionParameters = TrackSelectionParameters.DEFAULT

        override fun getState(): State {
            val playlist = item?.let {
                listOf(MediaItemData.Builder(it.mediaId.ifEmpty { it.hashCode().toString() }).setMediaItem(it).setTracks(tracks()).build())
            } ?: emptyList()
            return State.Builder()
                .setAvailableCommands(
                    Player.Commands.Builder().addAll(
                        Player.COMMAND_PLAY_PAUSE, Player.COMMAND_PREPARE, Player.COMMAND_STOP,
                        Player.COMMAND_SEEK_TO_DEFAULT_POSITION, Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                        Player.COMMAND_SET_MEDIA_ITEM, Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
                        Player.COMMAND_GET_TIMELINE, Player.COMMAND_GET_TRACKS, Player.COMMAND_RELEASE,
                        Player.COMMAND_CHANGE_MEDIA_ITEMS, Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS
                    ).build()
                )
                .setPlaylist(playlist)
                .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                .setPlaybackState(if (prepared && playlist.isNotEmpty()) Player.STATE_READY else Player.STATE_IDLE)
                .setContentPositionMs { position() }
                .setTrackSelectionParameters(selection)
                .build()
        }

        private fun position(): Long = positionMs + (playingSince?.let { SystemClock.elapsedRealtime() - it } ?: 0L)

        /** Keeps the position reached, and starts or stops the clock as play starts or stops. */
        private fun update(change: () -> Unit): ListenableFuture<*> {
            positionMs = position()
            change()
            playingSince = if (playWhenReady && prepared && item != null) SystemClock.elapsedRealtime() else null
            return Futures.immediateVoidFuture()
        }

        override fun handleSetMediaItems(
            mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long
        ): ListenableFuture<*> = update {
            item = mediaItems.firstOrNull()
            positionMs = if (startPositionMs > 0) startPositionMs else 0L
            prepared = false
        }

        private fun tracks(): Tracks {
            if (!prepared || streamHeights.isEmpty()) return Tracks.EMPTY
            val formats = streamHeights.map { Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setHeight(it).build() }
            val group = TrackGroup(*formats.toTypedArray())
            return Tracks(listOf(Tracks.Group(group, false, IntArray(formats.size) { C.FORMAT_HANDLED }, BooleanArray(formats.size))))
        }

        override fun handleSetTrackSelectionParameters(trackSelectionParameters: TrackSelectionParameters): ListenableFuture<*> {
            selection = trackSelectionParameters
            return Futures.immediateVoidFuture()
        }

        override fun handlePrepare(): ListenableFuture<*> = update {
            headers = requestHeaders()
            prepared = true
        }

        override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> = update {
            this.playWhenReady = playWhenReady
        }

        override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> = update {
            this.positionMs = if (positionMs > 0) positionMs else 0L
        }

        override fun handleStop(): ListenableFuture<*> = update {
            prepared = false
        }

        override fun handleRelease(): ListenableFuture<*> = update {
            prepared = false
            playWhenReady = false
        }
    }
}
