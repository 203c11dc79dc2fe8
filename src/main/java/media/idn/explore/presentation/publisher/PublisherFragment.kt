/*
 * Shows the publisher list from PublisherViewModel as a grid with SPAN columns. The view model
 * starts loading on its own, so the fragment only observes state: it shows the shimmer skeleton
 * while the status is Loading and submits whatever publishers the state holds. The adapter is a
 * fragment field kept across views and detached from the list when the view is destroyed.
 */
package media.idn.explore.presentation.publisher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import media.idn.core.presentation.widget.recyclerView.GridSpacingItemDecoration
import media.idn.explore.R
import media.idn.explore.databinding.FragmentPublisherBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/** All publishers as a grid of logos; a tap opens the publisher's articles. */
class PublisherFragment : Fragment() {

    val viewModel: PublisherViewModel by viewModel()

    private var binding: FragmentPublisherBinding? = null

    private val adapter = PublisherAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPublisherBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            // SPAN sets both the layout's columns and the spacing decoration, so gaps match the
            // columns.
            rvPublishers.layoutManager = GridLayoutManager(requireContext(), SPAN)
            rvPublishers.addItemDecoration(GridSpacingItemDecoration(SPAN, R.dimen.space_s, true))
            rvPublishers.adapter = adapter
        }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            val binding = binding ?: return@observe
            // Only Loading shows the skeleton; Idle, Success and Error all show the grid, which on
            // Error still holds the publishers loaded before.
            val loading = state.stateStatus == PublisherStateStatus.Loading
            binding.shimmer.shimmerView.isVisible = loading
            if (loading) binding.shimmer.shimmerView.showSkeleton() else binding.shimmer.shimmerView.showOriginal()
            adapter.submitList(state.publishers)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter, which outlives the view, stops it from keeping the old
        // RecyclerView.
        binding?.rvPublishers?.adapter = null
        binding = null
    }

    private companion object {
        const val SPAN = 3
    }
}
