/*
 * Shows one period's writer leaderboard. The period is read from "param_rank_type" and passed to
 * RankWriterViewModel as a Koin parameter. handleViewState and handleEffect return the render and
 * effect functions, which observe the view model's LiveData for the view's lifetime. The first
 * load is requested only when the fragment starts without saved state.
 */
package media.idn.profile.presentation.rankwriter.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import media.idn.profile.R
import media.idn.profile.databinding.FragmentRankWriterBinding
import media.idn.profile.presentation.rankwriter.RankType
import media.idn.profile.presentation.rankwriter.RankWriterIntent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The writer leaderboard of one period ("param_rank_type"): the period, the top writers and the
 * user's own place.
 */
class RankWriterFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    var binding: FragmentRankWriterBinding? = null

    /**
     * Lazy, so the arguments are read on first use. API 33 and up use the typed getSerializable,
     * and older versions use a safe cast; a missing or foreign value falls back to WEEKLY, but
     * requireArguments throws when there are no arguments at all.
     */
    private val rankType: RankType by lazy {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(PARAM_RANK_TYPE, RankType::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(PARAM_RANK_TYPE) as? RankType
        }
        type ?: RankType.WEEKLY
    }

    /**
     * Reading rankType here is what resolves the period for the view model.
     */
    internal val viewModel: RankWriterViewModel by viewModel { parametersOf(rankType) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRankWriterBinding.bind(inflater.inflate(R.layout.fragment_rank_writer, container, false))
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both functions are taken once and reused by the observers below.
        val renderState = handleViewState()
        val showEffect = handleEffect()
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(it) }
        viewModel.effect.observe(viewLifecycleOwner) { showEffect(it) }
        // Only a fresh start asks for data; a fragment recreated with saved state sends no
        // request.
        if (savedInstanceState == null) viewModel.handleIntent(RankWriterIntent.GetRankWriter)
    }

    companion object {
        private const val PARAM_RANK_TYPE = "param_rank_type"

        /**
         * RankType is an enum and so Serializable, which lets it go into the arguments bundle as
         * it is.
         */
        fun newInstance(rankType: RankType) = RankWriterFragment().apply {
            arguments = bundleOf(PARAM_RANK_TYPE to rankType)
        }

        /** While loading, the shimmer shows in place of the list. */
        fun showLoading(binding: FragmentRankWriterBinding, isLoading: Boolean) {
            // The shimmer and the scroll view are never visible together.
            binding.topWritersShimmerLayout.root.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.scrollView.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
    }
}
