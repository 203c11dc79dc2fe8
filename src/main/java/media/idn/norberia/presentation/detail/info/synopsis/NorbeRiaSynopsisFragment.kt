/*
 * Shows the synopsis screen as one vertical RecyclerView that joins a recommendations adapter and
 * a synopsis adapter. View state and effects from the Koin-provided view model are observed on the
 * view lifecycle and handed to NorbeRiaSynopsisStateRenderer, which reaches the adapters through
 * the internal getters. Recommendation taps go through RecommendationClickHandler back to the view
 * model as intents. The binding and the adapter listener exist only between onViewCreated and
 * onDestroyView.
 */
package media.idn.norberia.presentation.detail.info.synopsis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.navigation.IShortMovieRouter
import media.idn.norberia.R
import media.idn.shortmovie.databinding.FragmentNorbeRiaSynopsisBinding
import media.idn.norberia.presentation.detail.info.synopsis.adapter.SynopsisAdapter
import media.idn.norberia.presentation.detail.info.synopsis.adapter.RecommendationsAdapter
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NorbeRiaSynopsisFragment: Fragment() {

    companion object

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold a destroyed
     * view hierarchy. The !! accesses throw outside that window.
     */
    private var binding: FragmentNorbeRiaSynopsisBinding? = null

    internal val viewModelLazy: Lazy<NorbeRiaSynopsisViewModel> = viewModel()

    /**
     * These adapters belong to the fragment rather than the view, so one instance is reused when
     * the view is recreated.
     */
    private val recommendationsAdapterLazy = lazy {
        RecommendationsAdapter()
    }

    private val secondaryLazy = lazy {
        SynopsisAdapter()
    }

    internal val synopsisAdapter get() = secondaryLazy.value

    internal val recommendationsAdapter get() = recommendationsAdapterLazy.value

    private val stateRenderer = NorbeRiaSynopsisStateRenderer(this)

    /**
     * Recommendation rows come before synopsis rows, following the order of the arguments.
     */
    private val concatAdapterLazy: Lazy<ConcatAdapter> = lazy {
        ConcatAdapter(
            recommendationsAdapterLazy.value,
            secondaryLazy.value
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNorbeRiaSynopsisBinding.bind(
            inflater.inflate(R.layout.fragment_short_movie_synopsis, container, false)
        )

        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detach the adapters first, because they outlive the view. Then drop the listener so the
        // adapter no longer refers back to this fragment through the handler.
        binding?.rvSynopsis?.adapter = null
        binding = null
        recommendationsAdapterLazy.value.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            rvSynopsis.apply {
                adapter = concatAdapterLazy.value

                // Content may scroll under the padding, and the list does not dispatch nested
                // scroll events to a scrolling parent.
                clipToPadding = false
                isNestedScrollingEnabled = false

                context?.let {
                    layoutManager = LinearLayoutManager(it)
                    setHasFixedSize(true)
                }
            }
        }

        recommendationsAdapterLazy.value.listener = RecommendationClickHandler(this)

        // Observers tied to viewLifecycleOwner stop with the view, so render never runs after
        // binding is cleared.
        viewModelLazy.value.viewState.observe(viewLifecycleOwner, ::render)
        viewModelLazy.value.effect.observe(viewLifecycleOwner, ::renderEffect)
    }

    /**
     * Render [NorbeRiaSynopsisViewState] to the synopsis and recommendation adapters
     *
     * @param state current screen state
     */
    private fun render(state: NorbeRiaSynopsisViewState) {
        stateRenderer.render(state)
    }

    /**
     * Handle every [NorbeRiaSynopsisEffect] effect
     * to fragment in order to trigger specific action for fragment and its child
     *
     * @param effect the representation of [NorbeRiaSynopsisViewModel] effect
     */
    private fun renderEffect(effect: NorbeRiaSynopsisEffect) {
        stateRenderer.renderEffect(effect)
    }
}
