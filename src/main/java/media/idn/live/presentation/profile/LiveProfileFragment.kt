/*
 * Shows the live tab of a profile by mirroring LiveProfileViewModel. States and effects go to two
 * LiveProfileFragmentObserver instances, built with 0 and 1. The first page is requested as soon
 * as the view exists. Whether the own lives or another user's lives are loaded depends only on the
 * "user_id" argument. The companion's helpers switch the list against the skeleton or the empty
 * view.
 */
package media.idn.live.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveProfileBinding
import media.idn.navigation.ILiveRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * The live tab of a profile: the user's lives; on the signed-in streamer's own profile (no
 * "user_id" argument) also the scheduled rooms, with their share and delete options.
 */
class LiveProfileFragment : Fragment() {

    /**
     * Cleared before super.onDestroyView, so code that runs later must check it for null.
     */
    var binding: FragmentLiveProfileBinding? = null

    val viewModel: LiveProfileViewModel by koinViewModel()

    private val liveRouter: ILiveRouter by inject()

    /**
     * Lateinit: reading it before anything assigns it throws.
     */
    lateinit var liveProfileAdapter: LiveProfileAdapter

    /** The profile's user; null on the signed-in streamer's own profile. */
    val uuid: String? get() = arguments?.getString("user_id")

    fun viewModel(): LiveProfileViewModel = viewModel

    fun router(): ILiveRouter = liveRouter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentLiveProfileBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.postList.layoutManager = LinearLayoutManager(requireContext())
        // The same observer class handles both streams, told apart by the number it is built with.
        val render = LiveProfileFragmentObserver(this, 0)
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        val handleEffect = LiveProfileFragmentObserver(this, 1)
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
        // Runs on every view creation, so each time the view is rebuilt page 1 is requested again.
        retry()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Loads the lives again: the own ones with the scheduled rooms, or the user's. */
    fun retry() {
        val userId = uuid
        // An empty "user_id" counts as the own profile, the same as a missing one; both requests
        // ask for page 1.
        viewModel.handleIntent(
            if (userId.isNullOrEmpty()) LiveProfileIntent.MyLivestreams(1)
            else LiveProfileIntent.UserLivestream(userId, 1)
        )
    }

    companion object {
        /**
         * Both helpers set the list's visibility, so the later call decides it; for example,
         * setLoading(false) followed by setEmptyState(true) leaves the list hidden.
         */
        fun setLoading(binding: FragmentLiveProfileBinding, isLoading: Boolean) {
            binding.skeletonLayout.isVisible = isLoading
            binding.postList.isVisible = !isLoading
        }

        fun setEmptyState(fragment: LiveProfileFragment, binding: FragmentLiveProfileBinding, empty: Boolean) {
            binding.emptyView.isVisible = empty
            binding.postList.isVisible = !empty
            // The image and text are set only when the empty view appears; hiding it leaves them
            // as they were.
            if (empty) {
                binding.emptyView.setImageResource(R.drawable.bg_live_empty_state)
                binding.emptyView.description = fragment.getString(R.string.live_profile_empty)
            }
        }
    }
}
