package media.idn.shortmovie.presentation.home.view

import androidx.core.view.isVisible
import media.idn.core.presentation.widget.live.carousel.LiveCarouselView
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLivestreamSectionBinding

/** Hides the live section once its carousel reports it has no rooms. */
class ShortMovieHomeLiveCarouselListener(
    private val binding: ViewNorbeRiaHomeLivestreamSectionBinding,
) : LiveCarouselView.Listener {
    override fun onEmpty() {
        binding.root.isVisible = false
    }
}
