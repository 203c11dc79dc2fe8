package media.idn.shortmovie.presentation.home.view

import androidx.core.view.isVisible
import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalView
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLivePlusSectionBinding

/** Hides the Live+ section once its row reports it has no rooms. */
class ShortMovieHomeLivePlusListener(
    private val binding: ViewNorbeRiaHomeLivePlusSectionBinding,
) : LivePlusHorizontalView.Listener {
    override fun onEmpty() {
        binding.root.isVisible = false
    }
}
