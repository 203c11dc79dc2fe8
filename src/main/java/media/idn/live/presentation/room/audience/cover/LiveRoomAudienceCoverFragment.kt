/*
 * Shows a live room's cover image, and requires the room_slug, room_title and room_cover
 * arguments. onCreate checks that all three keys exist before any view is built. onCreateView
 * inflates and binds the layout. onViewCreated loads the room_cover string into the image with
 * Coil, and onDestroyView releases the binding.
 */
package media.idn.live.presentation.room.audience.cover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import coil.load
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveRoomAudienceCoverBinding

class LiveRoomAudienceCoverFragment : Fragment() {

    private var _binding: FragmentLiveRoomAudienceCoverBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding: FragmentLiveRoomAudienceCoverBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requiredFields = listOf(
            requireArguments().containsKey("room_slug"),
            requireArguments().containsKey("room_title"),
            requireArguments().containsKey("room_cover")
        )
        // Throws IllegalArgumentException when any key is absent; only presence is checked, so a
        // key mapped to null passes.
        require(requiredFields.all { it }) {
            "An argument required to instantiate LiveRoomAudienceCoverFragment" + "is missing"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiveRoomAudienceCoverBinding.bind(inflater.inflate(R.layout.fragment_live_room_audience_cover, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // A null or missing cover string still reaches load, which then has no image to fetch.
            val url = requireArguments().getString("room_cover")
            imageView.load(url)
        }
    }

    companion object

}
