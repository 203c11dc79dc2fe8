package media.idn.news.presentation.detail.view.content

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import media.idn.news.databinding.ViewNewsDetailYoutubeBinding

/**
 * Cues the article's video in the player; a tap outside the player hands its watch address to
 * onClick.
 */
fun ViewNewsDetailYoutubeBinding.bindDetailYoutube(item: DetailYoutubeDataView, onClick: ((String) -> Unit)?) {
    youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            youTubePlayer.cueVideo(item.videoId, 0f)
        }
    })
    root.setOnClickListener(onClick?.let { { _ -> it("https://www.youtube.com/watch?v=${item.videoId}") } })
}
