/*
 * Renders one subscription option card at a fixed width and full parent height. It shows selection
 * state, texts, rupiah prices and a discount label. Clicks hand the bound item to the callback
 * given in bind.
 */
package media.idn.norberia.presentation.detail.adapter

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import media.idn.core.extension.number.formatRupiah
import media.idn.core.presentation.widget.textView.IDNStrikeThroughTextView
import media.idn.norberia.R
import media.idn.norberia.databinding.ItemSubscriptionOptionBinding
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView

internal class NorbeRiaSubscriptionViewHolder(
    private val binding: ItemSubscriptionOptionBinding,
    private val width: Int
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Prints the integer followed by a literal percent sign, so 25 becomes "25%".
     */
    private val discountFormat = "%d%%"

    init {
        // Set once at creation. Rebinding never changes the width.
        binding.root.layoutParams = RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.MATCH_PARENT)
    }

    fun bind(dataView: NorbeRiaDetailDataView.Subscription, onItemClicked: (NorbeRiaDetailDataView.Subscription) -> Unit = {}) {
        // Replaced on every bind, so a recycled holder reports its current item, not an earlier
        // one.
        binding.root.setOnClickListener { v -> dispatchItemClick(onItemClicked, dataView, v) }
        binding.root.isSelected = dataView.n()
        binding.tvTitle.setText(dataView.m())
        binding.tvDescription.setText(dataView.e())
        binding.tvFinalPrice.text = dataView.g().formatRupiah()

        // When h() is false, the discount background is gone and the old price is invisible but
        // still takes its layout space.
        binding.vBgDiscount.isVisible = dataView.h()
        binding.tvPrice.isInvisible = dataView.h().not()

        val discountRate = discountFormat.format(Locale("in", "ID"), dataView.f())
        binding.tvDiscountRate.text = discountRate
        binding.tvPrice.also {
            it.strikeThroughLargeDimension(R.dimen.movie_price_line_strikethrough)
        }.text = dataView.d()?.formatRupiah()
    }

    private fun dispatchItemClick(onItemClicked: (NorbeRiaDetailDataView.Subscription) -> Unit, dataView: NorbeRiaDetailDataView.Subscription, view: View) {
        onItemClicked.invoke(dataView)
    }

}
