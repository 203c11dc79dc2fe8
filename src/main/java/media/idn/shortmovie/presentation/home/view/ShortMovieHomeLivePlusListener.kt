package media.idn.shortmovie.presentation.home.view

import androidx.core.view.isVisible
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalView
import media.idn.navigation.ILiveRouter
import media.idn.shortmovie.databinding.ViewNorbeRiaHomeLivePlusSectionBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Hides the Live+ section when it has no rooms, and opens a room's preview when one is clicked. */
class ShortMovieHomeLivePlusListener(
    private val binding: ViewNorbeRiaHomeLivePlusSectionBinding,
) : LivePlusHorizontalView.Listener, KoinComponent {
    private val liveRouter: ILiveRouter by inject()

    override fun onLoaded(rooms: List<LiveCardDataView.PlusRoom>) {
        binding.root.isVisible = rooms.isNotEmpty()
    }

    override fun onRoomClicked(room: LiveCardDataView.PlusRoom, position: Int) {
        liveRouter.openPlusPreview(room.slug)
    }
}
