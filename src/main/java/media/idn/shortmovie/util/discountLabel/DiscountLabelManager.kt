/*
 * Renders a DiscountLabel data view through a decorator, setting the arrangement first so the
 * label and value land in that arrangement's views.
 */
package media.idn.shortmovie.util.discountLabel

import media.idn.shortmovie.presentation.home.view.ShortMovieHomeDataView

class DiscountLabelManager(private val decorator: DiscountLabelDecorator) {

    fun render(dataView: ShortMovieHomeDataView.DiscountLabel) {
        decorator.setArrangement(dataView.arrangement)
        decorator.setLabel(dataView.label)
        decorator.setDiscount(dataView.value)
    }
}
