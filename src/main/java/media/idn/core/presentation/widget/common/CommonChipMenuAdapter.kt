package media.idn.core.presentation.widget.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.R
import media.idn.core.databinding.ViewCommonChipMenuBinding

/**
 * A row of chips of which one is picked. A tap on another chip picks it and hands it to [onClick];
 * a tap on the picked chip does nothing.
 */
class CommonChipMenuAdapter(
    private val items: List<CommonChipMenuDataView>,
    private val onClick: (CommonChipMenuDataView) -> Unit
) : RecyclerView.Adapter<CommonChipMenuAdapter.ChipViewHolder>() {

    class ChipViewHolder(val binding: ViewCommonChipMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder =
        ChipViewHolder(
            ViewCommonChipMenuBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_common_chip_menu, parent, false)
            )
        )

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val item = items[position]
        holder.binding.label.apply {
            text = item.name
            isSelected = item.selected
            setOnClickListener {
                if (item.selected) return@setOnClickListener
                items.forEach { it.selected = it == item }
                notifyDataSetChanged()
                onClick(item)
            }
        }
    }
}
