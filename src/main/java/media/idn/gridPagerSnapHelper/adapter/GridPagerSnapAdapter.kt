package media.idn.gridPagerSnapHelper.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses decide in setSelectedItem how to store the new selection and refresh rows.
 */
abstract class GridPagerSnapAdapter<ITEM>(
    selectedItem: ITEM? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Exposed as a plain field so no setter clashes with setSelectedItem below
    @JvmField
    protected var selectedItem: ITEM? = selectedItem

    abstract fun setSelectedItem(
        selectedItem: ITEM?,
    )
}
