/*
 * Hosts the topic picker. Setting onTopicClick puts the adapter in picker mode and turns each tap
 * into a Toggle intent. The app bar button sends Save, and the Saved effect leaves the screen by
 * going back. render derives the shimmer, the sign-in and selection warnings, and the enabled
 * state of the save button from each TopicsViewState.
 */
package media.idn.explore.presentation.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import media.idn.core.presentation.widget.recyclerView.GridSpacingItemDecoration
import media.idn.explore.R
import media.idn.explore.databinding.FragmentTopicsBinding
import media.idn.navigation.IAccountRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The topic picker: a grid of topics to follow or drop, saved with the app bar's button. A user
 * who is not signed in is asked to sign in first; with nothing picked the picker says so.
 */
class TopicsFragment : Fragment() {

    val viewModel: TopicsViewModel by viewModel()

    private val accountRouter: IAccountRouter by inject()

    private var binding: FragmentTopicsBinding? = null

    /**
     * Kept for the fragment's life, so onDestroyView detaches it from the RecyclerView of the old
     * view.
     */
    private val adapter = TopicsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTopicsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the adapter is attached, so the first bind already runs in picker mode.
        adapter.onTopicClick = { topic -> viewModel.handleIntent(TopicsIntent.Toggle(topic)) }
        binding!!.apply {
            appbar.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            appbar.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            appbar.actionButton.setOnClickListener { viewModel.handleIntent(TopicsIntent.Save) }
            // prepareLogin is called on the router before navigate opens the sign-in.
            loginWarning.root.findViewById<View>(R.id.warningButton).setOnClickListener {
                accountRouter.prepareLogin()
                accountRouter.navigate(requireContext())
            }
            // A three-column grid, with spacing from space_s applied to every cell.
            rvTopics.layoutManager = GridLayoutManager(requireContext(), SPAN)
            rvTopics.addItemDecoration(GridSpacingItemDecoration(SPAN, R.dimen.space_s, true))
            rvTopics.adapter = adapter
        }
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            if (effect == TopicsEffect.Saved) requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching unregisters the RecyclerView from the adapter, so the adapter does not hold on
        // to the destroyed view.
        binding?.rvTopics?.adapter = null
        binding = null
    }

    private fun render(state: TopicsViewState) {
        // States that arrive with no view are skipped.
        val binding = binding ?: return
        val loading = state.status == TopicsStateStatus.Loading
        binding.shimmer.shimmerView.isVisible = loading
        if (loading) binding.shimmer.shimmerView.showSkeleton() else binding.shimmer.shimmerView.showOriginal()
        // The sign-in warning waits until loading ends, then shows only for users who are not
        // signed in.
        binding.loginWarning.root.isVisible = !loading && !state.isLoggedIn
        // For a signed-in user with no followed topic, the prompt to pick one is shown.
        binding.selectWarning.root.isVisible = !loading && state.isLoggedIn && state.topics.none { it.isFollowing }
        // Disabled while saving, so the button cannot start a second save.
        binding.appbar.actionButton.isEnabled = state.canSave && state.status != TopicsStateStatus.Saving
        adapter.submitList(state.topics)
    }

    private companion object {
        const val SPAN = 3
    }
}
