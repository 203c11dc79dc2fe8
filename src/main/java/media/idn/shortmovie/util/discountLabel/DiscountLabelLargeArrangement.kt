/*
 * Writes the label and discount into the large binding: title and price when the arrangement is
 * ABOVE, tvPeriod and tvDiscount when it is BELOW.
 */
package media.idn.shortmovie.util.discountLabel

import android.view.View

import media.idn.shortmovie.databinding.ViewDiscountLabelLargeBinding

class DiscountLabelLargeArrangement(val binding: ViewDiscountLabelLargeBinding) : DiscountLabelDecorator() {
    override fun setLabel(label: String) {
        when (currentArrangement) {
            Arrangement.ABOVE -> binding.title.text = label
            Arrangement.BELOW -> binding.tvPeriod.text = label
        }
    }

    override fun setDiscount(discount: String) {
        when (currentArrangement) {
            Arrangement.ABOVE -> binding.price.text = discount
            Arrangement.BELOW -> binding.tvDiscount.text = discount
        }
    }

    /**
     * super runs first to record the arrangement, so later text calls target the group made
     * visible here: clContent only for ABOVE, clDiscount only for BELOW.
     */
    override fun setArrangement(arrangement: Arrangement) {
        super.setArrangement(arrangement)
        binding.clContent.visibility = if (arrangement == Arrangement.ABOVE) View.VISIBLE else View.GONE
        binding.clDiscount.visibility = if (arrangement == Arrangement.BELOW) View.VISIBLE else View.GONE
    }
}
