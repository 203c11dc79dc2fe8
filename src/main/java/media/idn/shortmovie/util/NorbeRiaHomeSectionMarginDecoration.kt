/*
 * Gives rows of a ConcatAdapter-backed RecyclerView a bottom offset taken from a dimension
 * resource. Each view's position gives a view type, the ConcatAdapterManager child handling that
 * type gives an adapterIndex, and ShortMovieHomeAdapterType uses that index to decide whether the
 * margin is skipped.
 */
package media.idn.shortmovie.util

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.ConcatAdapterManager
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeAdapterType

/**
 * Adds bottom margin between each [ConcatAdapterManager] managed row for Short Movie home.
 */
class NorbeRiaHomeSectionMarginDecoration : RecyclerView.ItemDecoration() {
  @DimenRes
  private var sectionMarginRes: Int = 0

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    val concatAdapter = parent.adapter as? ConcatAdapter ?: return
    if (concatAdapter.itemCount == 0) return
    val position = parent.getChildAdapterPosition(view)
    // Skips views that have no current adapter position, which is reported as a negative value.
    if (position < 0) return
    val viewType = concatAdapter.getItemViewType(position)
    // Only the first matching manager is used, and rows that no manager handles keep outRect
    // unchanged.
    val childAdapter = concatAdapter.adapters
      .filterIsInstance<ConcatAdapterManager>()
      .firstOrNull { it.handlesViewType(viewType) }
      ?: return
    val adapterIndex = childAdapter.adapterIndex()

    if (isFirstSectionItem(position, adapterIndex)) return
    // Sections of this kind get no bottom margin
    if (ShortMovieHomeAdapterType.isMarginExcluded(adapterIndex)) return

    // getDimension returns pixels as a float, and toInt truncates it, so 12.7 px becomes 12.
    outRect.bottom = parent.context.resources.getDimension(sectionMarginRes)
      .toInt()
  }

  private fun isFirstSectionItem(position: Int, adapterIndex: Int): Boolean =
    position == 0 && ShortMovieHomeAdapterType.isMarginExcluded(adapterIndex)
}
