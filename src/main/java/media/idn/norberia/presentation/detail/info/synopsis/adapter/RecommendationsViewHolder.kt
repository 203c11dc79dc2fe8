/*
 * Drives one recommendation section through its states. The first bind wires an inner three-column
 * grid backed by a RecommendationItemAdapter and a skeleton overlay. Each later bind only reacts
 * to the status: loading shows the skeleton, success swaps back to the real views and submits the
 * entries, and error shows the retry button in place of the grid. The retry button and the
 * listener are wired once, so later binds keep the listener that was passed first. The skeleton
 * and the inner adapter live as long as this holder and are reused when it is recycled.
 */
package media.idn.norberia.presentation.detail.info.synopsis.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.Skeleton
import media.idn.core.presentation.widget.recyclerView.GridSpacingItemDecoration
import media.idn.norberia.R
import media.idn.norberia.databinding.ViewNorbeRiaRecommendationsBinding

class RecommendationsViewHolder(
    private val binding: ViewNorbeRiaRecommendationsBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private var skeleton: Skeleton? = null

    /**
     * Built on first access and then reused across binds of this holder.
     */
    private val lazyItemAdapter = lazy {
        RecommendationItemAdapter()
    }

    fun bind(
        listener: RecommendationListener?,
        data: NorbeRiaRecommendationDataView,
    ) = with(binding) {
        val itemAdapter = lazyItemAdapter.value
        // A null adapter marks the first bind; after it, the setup below is skipped.
        if (recyclerView.adapter == null) {
            with(recyclerView) {
                // Set before the skeleton, which restores the adapter it finds here.
                adapter = itemAdapter
                // The skeleton shows nine placeholder cells of the poster skeleton layout.
                skeleton = applySkeleton(
                    R.layout.item_short_movie_poster_skeleton,
                    9,
                )

                setHasFixedSize(true)

                // Without a context the grid layout and its spacing are left unset
                layoutManager = GridLayoutManager(context ?: return@with, 3).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Every entry takes one of the three spans, so each grid row holds three
                        // cards.
                        override fun getSpanSize(position: Int): Int = 1
                    }
                }

                // Guards against adding a second spacing decoration to the same grid.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GridSpacingItemDecoration(
                            3,
                            R.dimen.layout_margin_16,
                            false,
                        )
                    )
                }
            }

            // This still runs when the inner block above returned early, because that return
            // leaves only the recyclerView block.
            button.setOnClickListener { listener?.onRetryClicked() }

            itemAdapter.listener = listener
        }

        when (data.status) {
            is NorbeRiaRecommendationDataView.Status.Loading -> skeleton?.showSkeleton()
            is NorbeRiaRecommendationDataView.Status.Success -> {
                showError(isError = false)
                skeleton?.showOriginal()
                val items: List<NorbeRiaRecommendationDataView.Item> = data.status.data
                // An empty result hides the heading text and submits nothing, so the inner adapter
                // keeps whatever list it already had.
                if (items.isEmpty()) {
                    textView.isVisible = false
                } else {
                    textView.isVisible = true
                    itemAdapter.submitList(items)
                }
            }

            is NorbeRiaRecommendationDataView.Status.Error -> showError(isError = true)
        }
    }

    /**
     * Shows either the retry button or the grid, never both; success passes false, so a retry that
     * succeeds brings the grid back.
     */
    private fun showError(isError: Boolean) {
        binding.button.isVisible = isError
        binding.recyclerView.isVisible = !isError
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
