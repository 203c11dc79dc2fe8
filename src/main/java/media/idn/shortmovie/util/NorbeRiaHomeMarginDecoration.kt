/*
 * Sets the spacing around each grid item in a RecyclerView. getItemOffsets turns three dimension
 * resources into pixels, finds the item's column, and splits the edge and inner margins across
 * spanCount so neighbouring columns share each gap. Under a ConcatAdapter, an item is offset only
 * if it is held by a ShortMovieHomeViewHolder and a NorbeRiaHomeAdapter is present; its column is
 * counted from the first ShortMovieHomeDataView in that adapter's list.
 */
package media.idn.shortmovie.util

import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import media.idn.shortmovie.presentation.home.adapter.NorbeRiaHomeAdapter
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeDataView
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeViewHolder

internal class NorbeRiaHomeMarginDecoration(
    private val spanCount: Int,
    @DimenRes private val marginHorizontal: Int,
    @DimenRes private val marginToEdge: Int,
    @DimenRes private val marginBottom: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val marginHorizontalPx = view.context.resources.getDimension(marginHorizontal).toInt()
        val marginToEdgePx = view.context.resources.getDimension(marginToEdge).toInt()
        val marginBottomPx = view.context.resources.getDimension(marginBottom).toInt()

        val position = parent.getChildViewHolder(view).bindingAdapterPosition
        val column = when {
            // With no ConcatAdapter or an empty adapter, the column comes straight from the
            // position.
            parent.adapter?.itemCount == 0 || parent.adapter !is ConcatAdapter -> {
                position % spanCount
            }
            else -> {
                val concatAdapter = parent.adapter as ConcatAdapter
                val homeAdapter = concatAdapter.adapters.firstOrNull { it is NorbeRiaHomeAdapter } as? NorbeRiaHomeAdapter
                val startIndex =
                    if (homeAdapter == null || parent.findContainingViewHolder(view) !is ShortMovieHomeViewHolder) {
                        -1
                    } else {
                        homeAdapter.currentList.indexOfFirst { it is ShortMovieHomeDataView }
                    }
                // A position before startIndex gives a negative column and is skipped; for
                // example, startIndex 2, position 5 and spanCount 2 give column 1.
                if (startIndex < 0) -1 else (position - startIndex) % spanCount
            }
        }

        if (column < 0) {
            // Not the item to decorate
            return
        }

        val (startSpace, endSpace) = when (column) {
            0 -> marginToEdgePx to marginHorizontalPx
            spanCount - 1 -> marginHorizontalPx to marginToEdgePx
            else -> marginHorizontalPx to marginHorizontalPx
        }

        // With spanCount 2, edge 16 and inner 8, column 0 gets left 16 and right 4, and column 1
        // gets left 4 and right 16, so the gap between them is 8.
        outRect.left = startSpace - column * startSpace / spanCount
        outRect.right = (column + 1) * endSpace / spanCount
        outRect.bottom = marginBottomPx
    }
}
