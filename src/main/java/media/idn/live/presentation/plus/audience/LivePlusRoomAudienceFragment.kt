package media.idn.live.presentation.plus.audience

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.model.isSuccessWithoutData
import media.idn.domain.repository.live.ILivePlusRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.live.R
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import org.koin.android.ext.android.inject

/**
 * A Plus (paid) room for its viewer ("room_slug" argument). Its stream is given only to a ticket
 * holder: the room's playback token is asked for first, and once it is granted the room shows
 * (the audience room's screen and its stream); a refused token (no ticket) is told in a toast
 * and the room closes.
 */
class LivePlusRoomAudienceFragment : Fragment() {

    private val liveRoomRepository: ILiveRoomRepository by inject()
    private val livePlusRepository: ILivePlusRepository by inject()

    /** The room shown once the token is granted, null before. */
    val room: LiveRoomAudienceFragment?
        get() = childFragmentManager.findFragmentById(R.id.fragment_container) as? LiveRoomAudienceFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (room != null) return
        val slug = requireArguments().getString("room_slug").orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            val streamer = liveRoomRepository.liveRoom(slug, null).single().data?.streamer?.uuid
            val token = streamer?.let { livePlusRepository.requestPlaybackToken(slug, it).single() }
            when {
                token is Result.Success -> showRoom(slug, token.data)
                // Granted, but its address (encrypted with the app's key) could not be read: the
                // key is absent here (SecureEnvs), and the room plays the address its detail gives.
                token?.isSuccessWithoutData() == true -> showRoom(slug, null)
                else -> {
                    val message = (token as? Result.Error)?.message ?: getString(R.string.live9_plus_error)
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    activity?.finish()
                }
            }
        }
    }

    private fun showRoom(slug: String, playbackUrl: String?) {
        val arguments = requireArguments()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                LiveRoomAudienceFragment().apply {
                    this.arguments = bundleOf(
                        "room_slug" to slug,
                        "playback_url" to playbackUrl,
                        "position" to arguments.getInt("position"),
                        "timestamp" to arguments.getLong("timestamp"),
                    )
                },
            )
            .commit()
    }
}
