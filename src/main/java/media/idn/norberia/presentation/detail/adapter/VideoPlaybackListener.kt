/*
 * Single callback, given to each player page, for playback events.
 */
package media.idn.norberia.presentation.detail.adapter

interface VideoPlaybackListener {

    fun onPlayback()
}
