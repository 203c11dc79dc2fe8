package media.idn.shortmovie.presentation.home.view

import androidx.core.view.isVisible
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.carousel.LiveCarouselView
import media.idn.navigation.ILiveRouter
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLivestreamSectionBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Hides the live section when it has no rooms, and opens a room when one is clicked. */
class ShortMovieHomeLiveCarouselListener(
    private val binding: ViewNorbeRiaHomeLivestreamSectionBinding,
) : LiveCarouselView.Listener, KoinComponent {
    private val liveRouter: ILiveRouter by inject()

    override fun onLoaded(rooms: List<LiveCardDataView.FreeRoom>) {
        binding.root.isVisible = rooms.isNotEmpty()
    }

    override fun onRoomClicked(room: LiveCardDataView.FreeRoom, position: Int) {
        liveRouter.openRoomAudience(room.slug, room.playbackUrl)
    }
}
