/*
 * Writes the label and discount into the small binding: textOne and textTwo when the arrangement
 * is ABOVE, textThree and textFour when it is BELOW.
 */
package media.idn.shortmovie.util.discountLabel

import android.view.View

import media.idn.shortmovie.databinding.ViewDiscountLabelSmallBinding

class DiscountLabelSmallArrangement(val binding: ViewDiscountLabelSmallBinding) : DiscountLabelDecorator() {
    override fun setLabel(label: String) {
        when (currentArrangement) {
            Arrangement.ABOVE -> binding.textOne.text = label
            Arrangement.BELOW -> binding.textThree.text = label
        }
    }

    override fun setDiscount(discount: String) {
        when (currentArrangement) {
            Arrangement.ABOVE -> binding.textTwo.text = discount
            Arrangement.BELOW -> binding.textFour.text = discount
        }
    }

    /**
     * super runs first to record the arrangement, so later text calls target the group made
     * visible here: layoutOne only for ABOVE, layoutTwo only for BELOW.
     */
    override fun setArrangement(arrangement: Arrangement) {
        super.setArrangement(arrangement)
        binding.layoutOne.visibility = if (arrangement == Arrangement.ABOVE) View.VISIBLE else View.GONE
        binding.layoutTwo.visibility = if (arrangement == Arrangement.BELOW) View.VISIBLE else View.GONE
    }
}
