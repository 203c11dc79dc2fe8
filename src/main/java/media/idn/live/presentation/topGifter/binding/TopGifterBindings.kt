/*
 * Fills a ranked gifter row through bindRank, then hides the gold amount when infoHidden is set.
 */
package media.idn.live.presentation.topGifter.binding

import androidx.core.view.isVisible
import media.idn.live.databinding.ViewTopGifterBinding
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.live.presentation.topGifter.TopGifterPerspective
import media.idn.live.presentation.topGifter.bindRank

/** A ranked gifter's row; [infoHidden] hides the gold they sent. */
fun ViewTopGifterBinding.bindGifter(perspective: TopGifterPerspective, gifter: TopGifterDataView.Gifter, infoHidden: Boolean) {
    bindRank(gifter.rank, gifter.name, gifter.avatar, gifter.goldGifted, gifter.userTierIcon)
    // bindRank sets the gold text but never its visibility, so this line alone decides it.
    tvStreamTopGifterWorth.isVisible = !infoHidden
}
