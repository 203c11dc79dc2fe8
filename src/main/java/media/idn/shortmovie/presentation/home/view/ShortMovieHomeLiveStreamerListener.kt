package media.idn.shortmovie.presentation.home.view

import androidx.core.view.isVisible
import media.idn.core.presentation.widget.live.carousel.streamer.LiveStreamerCarouselView
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLiveStreamerSectionBinding

/** Hides the streamer section once its carousel reports it has nothing to show. */
class ShortMovieHomeLiveStreamerListener(
    private val binding: ViewNorbeRiaHomeLiveStreamerSectionBinding,
) : LiveStreamerCarouselView.Listener() {
    override fun onAction() {
        binding.root.isVisible = false
    }
}
