/*
 * Lists the period chips. Every item must be a RankWriterAnchorDataView, because both binding and
 * selection cast to it. Selection lives in the items' mutable isSelected flags: a tap clears every
 * flag, sets the tapped one, redraws all rows and then calls onItemClick.
 */
package media.idn.profile.presentation.rankwriter.container

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.IDataView
import media.idn.profile.R
import media.idn.profile.databinding.ViewAnchorSubMenuBinding

/**
 * The period chips; exactly one is selected. A tap selects it and tells [onItemClick].
 */
class RankWriterAnchorAdapter(
    val items: List<IDataView>,
    val onItemClick: (RankWriterAnchorDataView) -> Unit,
) : RecyclerView.Adapter<RankWriterAnchorAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewAnchorSubMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ViewAnchorSubMenuBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.view_anchor_sub_menu, parent, false)
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Throws ClassCastException if an item is of another IDataView type.
        val anchor = items[position] as RankWriterAnchorDataView
        val text = holder.binding.root as android.widget.TextView
        text.text = anchor.title
        text.isSelected = anchor.isSelected
        // The selected chip uses the tier-progress color, and every other chip uses the secondary
        // text color.
        text.setTextColor(
            text.context.getColor(if (anchor.isSelected) R.color.profile_tier_progress else R.color.profile_text_secondary)
        )
        // The listener is set again on each bind, so a recycled holder selects its current item.
        text.setOnClickListener { select(anchor) }
    }

    /** Selects [anchor] alone, then tells [onItemClick]. */
    fun select(anchor: RankWriterAnchorDataView) {
        // Flags change before the redraw so the rows bind the new selection; the whole range
        // redraws because the chip that was selected before may sit anywhere.
        items.forEach { (it as RankWriterAnchorDataView).isSelected = false }
        anchor.isSelected = true
        notifyItemRangeChanged(0, items.size)
        onItemClick(anchor)
    }
}
