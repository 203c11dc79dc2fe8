/*
 * Base for views that show a label and a discount in one of two layouts. currentArrangement, ABOVE
 * by default, decides which views subclasses write to, so it should be set before setLabel and
 * setDiscount are called.
 */
package media.idn.shortmovie.util.discountLabel

abstract class DiscountLabelDecorator {
    var currentArrangement: Arrangement = Arrangement.ABOVE

    abstract fun setLabel(label: String)
    abstract fun setDiscount(discount: String)

    open fun setArrangement(arrangement: Arrangement) {
        this.currentArrangement = arrangement
    }

    enum class Arrangement(val arrangement: String) {
        ABOVE("above"), BELOW("below");

        companion object
    }
}
