/*
 * Shows gold packages as fixed-size cards and keeps one selection inside the adapter. A tap
 * replaces the selected package and rebinds the old and new cards, so only the new one is checked.
 * It then reports the package and its position.
 */
package media.idn.profile.presentation.gold.topup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.number.formatNumber
import media.idn.core.extension.number.formatRupiah
import media.idn.profile.R
import media.idn.profile.databinding.ItemTopUpGoldPackageBinding

/**
 * The gold packages on sale, one card each; the selected one is checked. Tapping a card tells
 * [onSelect] the package and its position.
 */
class TopUpGoldAdapter(
    private val goldPackages: List<TopUpGoldDataView.GoldPackage>,
    private val onSelect: (TopUpGoldDataView.GoldPackage, Int) -> Unit,
    private val itemWidth: Int,
    private val itemHeight: Int,
    private var selectedPackage: TopUpGoldDataView.GoldPackage?,
) : RecyclerView.Adapter<TopUpGoldAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTopUpGoldPackageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = goldPackages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTopUpGoldPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every card gets the size given by the caller, overriding the width and height of the
        // inflated layout.
        binding.root.layoutParams = binding.root.layoutParams.apply {
            width = itemWidth
            height = itemHeight
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goldPackage = goldPackages[position]
        with(holder.binding) {
            nameText.text = root.context.getString(R.string.gold_top_up_package_gold, goldPackage.pricing.gold.formatNumber())
            priceText.text = goldPackage.pricing.finalPrice.formatRupiah()
            pointsText.text = root.context.getString(R.string.gold_top_up_package_points, goldPackage.pricing.points.formatNumber())
            // A card is checked when its package equals the stored selection, so a null selection
            // checks no card.
            root.isChecked = goldPackage == selectedPackage
            root.setOnClickListener {
                // The old index is found before the selection changes. An index of -1 (nothing
                // selected, or not in the list) skips that rebind. Tapping the checked card again
                // rebinds the same card twice.
                val previous = goldPackages.indexOf(selectedPackage)
                selectedPackage = goldPackage
                if (previous >= 0) notifyItemChanged(previous)
                notifyItemChanged(holder.bindingAdapterPosition)
                onSelect(goldPackage, holder.bindingAdapterPosition)
            }
        }
    }
}
