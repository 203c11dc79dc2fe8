/*
 * Hosts the short-movie home list as a two-column grid fed by a ConcatAdapter, with a skeleton
 * placeholder and pull-to-refresh. List click callbacks are turned into NorbeRiaHomeIntent values
 * and sent to the view model. View state and one-time effects come back through observers bound to
 * the view lifecycle. The binding, skeleton and layout manager are only valid between onCreateView
 * and onDestroyView, so code that uses them must run in that window.
 */
package media.idn.shortmovie.presentation.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.Skeleton
import media.idn.core.base.ConcatAdapterManager
import media.idn.core.extension.pullToRefresh
import media.idn.core.extension.show
import media.idn.shortmovie.R
import media.idn.norberia.databinding.FragmentNorbeRiaHomeBinding
import media.idn.shortmovie.presentation.home.adapter.NorbeRiaHomeAdapter
import media.idn.shortmovie.presentation.home.adapter.NorbeRiaHomeSectionAdapter
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeListener
import media.idn.shortmovie.util.NorbeRiaHomeMarginDecoration
import media.idn.domain.interactor.live.config.GetLiveWidgetSeeMoreConfig
import media.idn.domain.model.Result
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class NorbeRiaHomeFragment : Fragment(), ShortMovieHomeListener {
    /**
     * Obtained through Koin's viewModel delegate; PaginationScrollListener also reads its
     * currentState and sends intents through it.
     */
    val viewModel by viewModel<NorbeRiaHomeViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses elsewhere assume the view
     * currently exists.
     */
    var binding: FragmentNorbeRiaHomeBinding? = null
    var skeleton: Skeleton? = null

    var paginationListener: PaginationScrollListener? = null

    /**
     * Each adapter is built on first access; the casts fix the concrete type the factory result
     * must have, and a mismatch fails with ClassCastException at that first access.
     */
    val heroAdapter = lazy { NorbeRiaHomeAdapterFactory(this, 0)() as NorbeRiaHomeAdapter }
    val seriesAdapter = lazy { NorbeRiaHomeAdapterFactory(this, 1)() as NorbeRiaHomeSectionAdapter }
    /**
     * Here the factory object itself is the lazy initializer, so every use site casts the value to
     * ConcatAdapter.
     */
    val concatAdapter = lazy(NorbeRiaHomeAdapterFactory(this, 2))
    var layoutManager: GridLayoutManager? = null

    override fun onLivePlusSeeMoreClicked(urlDestination: String) {
        viewModel.handleIntent(NorbeRiaHomeIntent.LivePlusSeeMoreClicked(urlDestination))
    }

    /**
     * The Live+ section's header leads where the Live+ see-more setting points.
     */
    override fun onLivePlusSectionWebsiteClicked(context: Context) {
        // The config is looked up from Koin on each click; any result other than Result.Success
        // makes the click do nothing.
        val config = get<GetLiveWidgetSeeMoreConfig>().plusConfig
        if (config is Result.Success) onLivePlusSeeMoreClicked(config.data.url)
    }

    override fun onSeriesCardClicked(
        position: Int,
        id: String,
        slug: String
    ) {
        viewModel.handleIntent(
            NorbeRiaHomeIntent.SeriesCardClicked(
                position = position,
                id = id,
                slug = slug
            )
        )
    }

    override fun onSectionsCardClicked(
        position: Int,
        layoutPosition: Int,
        id: String,
        slug: String
    ) {
        // layoutPosition is passed to the intent as sectionPosition, alongside the card's own
        // position.
        viewModel.handleIntent(
            NorbeRiaHomeIntent.SectionsCardClicked(
                position = position,
                id = id,
                slug = slug,
                sectionPosition = layoutPosition
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNorbeRiaHomeBinding.bind(
            inflater.inflate(
                media.idn.norberia.R.layout.fragment_short_movie_home,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The scroll listener is detached while the binding still exists; the adapter is then
        // cleared so the RecyclerView drops its reference before the binding is released.
        paginationListener?.let {
            binding!!.recyclerView.removeOnScrollListener(it)
            paginationListener = null
        }
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Sections are reloaded on every resume, including the first one after the view is
        // created.
        viewModel.handleIntent(NorbeRiaHomeIntent.ReloadSections)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            val recycler = recyclerView
            val refresh = swipeContainer
            refresh.pullToRefresh { NorbeRiaHomeObserver(this@NorbeRiaHomeFragment, 2)(null) }
            context?.let {
                // Two spans per row, so getSpanSize returns 1 for a half-width cell and 2 for a
                // full-width one.
                layoutManager = GridLayoutManager(it, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Empty list and skeleton placeholders take a single span
                            if ((concatAdapter.value as ConcatAdapter).itemCount == 0 || skeleton?.isSkeleton() == true) {
                                return 1
                            }
                            // The first ConcatAdapterManager that claims the view type decides the
                            // span; for example, a type that no manager claims returns 2 and fills
                            // the whole row.
                            val viewType =
                                (concatAdapter.value as ConcatAdapter).getItemViewType(position)
                            val adapter =
                                (concatAdapter.value as ConcatAdapter).adapters.filterIsInstance<ConcatAdapterManager>()
                                    .firstOrNull { it.containsViewType(viewType) }
                            return adapter?.getSpanSize(viewType) ?: 2
                        }

                    }
                }
                recycler.layoutManager = layoutManager
                recycler.adapter = concatAdapter.value as ConcatAdapter
                // The guard keeps margins from being added twice if a decoration is already
                // attached to this RecyclerView.
                if (recycler.itemDecorationCount == 0) {
                    recycler.addItemDecoration(
                        NorbeRiaHomeMarginDecoration(
                            2,
                            R.dimen.spacing_32,
                            R.dimen.spacing_24,
                            R.dimen.spacing_17
                        )
                    )
                }
            }

            // The skeleton holds 10 shimmer items of the vertical-box layout and is kept so that
            // showSkeleton and getSpanSize can check it.
            skeleton = recycler.applySkeleton(R.layout.layout_shimmer_home_vertical_box, 10)

            // Both observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed and a recreated view registers fresh ones.
            viewModel.viewState.observe(
                this@NorbeRiaHomeFragment.viewLifecycleOwner,
                NorbeRiaHomeObserver(this@NorbeRiaHomeFragment, 0)
            )
            viewModel.effect.observe(
                this@NorbeRiaHomeFragment.viewLifecycleOwner,
                NorbeRiaHomeObserver(this@NorbeRiaHomeFragment, 1)
            )
        }
    }

    /**
     * Makes the list visible, then swaps between the placeholder and the real content; if no
     * skeleton exists yet, it only shows the list.
     */
    fun showSkeleton(
        binding: FragmentNorbeRiaHomeBinding,
        condition: Boolean
    ) {
        binding.recyclerView.show()
        skeleton.also {
            if (condition) it?.showSkeleton()
            else it?.showOriginal()
        }
    }

    companion object
}
