/*
 * Shows each gold package as a card with its gold amount and final price, plus the original price
 * and discount rate when the final price is lower. A card tap goes to TopUpGoldStateReducer with
 * kind 7. selectPackage moves the selection mark by redrawing only the old and the new card.
 */
package media.idn.core.presentation.widget.bottomsheet.topup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.R
import media.idn.core.databinding.ViewCommonGoldPackageItemBinding
import media.idn.core.extension.number.formatNumber
import media.idn.core.extension.number.formatRupiah

/**
 * The top-up sheet's gold packages, one card each; the selected one is marked. A tap selects the
 * card and tells [onPackageSelected].
 */
class TopUpGoldsBottomSheetAdapter(
    private val goldPackages: List<TopUpGoldsBottomSheetDataView.GoldPackage>,
    private var selectedPackage: TopUpGoldsBottomSheetDataView.GoldPackage?,
    val onPackageSelected: (TopUpGoldsBottomSheetDataView.GoldPackage) -> Unit,
) : RecyclerView.Adapter<TopUpGoldsBottomSheetAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewCommonGoldPackageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = goldPackages.size

    /**
     * The card is inflated without a parent or layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ViewCommonGoldPackageItemBinding.inflate(LayoutInflater.from(parent.context)))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goldPackage = goldPackages[position]
        val pricing = goldPackage.pricing
        with(holder.binding) {
            tvSpecialBonusTitle2.text = root.context.getString(R.string.gold_top_up_package_gold, pricing.gold.formatNumber())
            price.text = pricing.finalPrice.formatRupiah()
            // The price before the discount and the rate (a fraction: 0.07 shows 7%) show only for a
            // discounted package.
            val discounted = pricing.finalPrice < pricing.originalPrice
            // The original price text is set even when hidden, so a reused card always holds this
            // package's values.
            tvStrikeThroughPrice2.isVisible = discounted
            tvStrikeThroughPrice2.text = pricing.originalPrice.formatRupiah()
            discount.isVisible = discounted
            discount.text = "${(pricing.discountRate * 100).formatNumber()}%"
            // Data class equality: a package with the same name, image and pricing counts as
            // selected.
            root.isSelected = goldPackage == selectedPackage
            root.setOnClickListener { TopUpGoldStateReducer(this@TopUpGoldsBottomSheetAdapter, 7).invoke(goldPackage) }
        }
    }

    /**
     * Example: with the card at 2 selected, choosing the one at 0 redraws 2, then 0.
     */
    fun selectPackage(goldPackage: TopUpGoldsBottomSheetDataView.GoldPackage) {
        val previous = goldPackages.indexOf(selectedPackage)
        selectedPackage = goldPackage
        // With no earlier selection, or one not in the list, indexOf gives -1 and only the new
        // card is redrawn.
        if (previous >= 0) notifyItemChanged(previous)
        notifyItemChanged(goldPackages.indexOf(goldPackage))
    }
}
