package media.idn.core.base

/**
 * An adapter inside a ConcatAdapter that shares one view-type pool: its view types are
 * (offset + 1) * 100 + item type, so each adapter claims its own hundred and reports the grid span
 * of its view types.
 */
interface ConcatAdapterManager {
    fun getViewTypeOffset(): Int

    fun getSpanSize(viewType: Int): Int

    fun containsViewType(viewType: Int): Boolean = viewType / 100 == getViewTypeOffset() + 1
}
