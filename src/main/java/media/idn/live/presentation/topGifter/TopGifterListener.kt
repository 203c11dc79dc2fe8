/*
 * Callback pair for a ranking range being selected, or selected again.
 */
package media.idn.live.presentation.topGifter

interface TopGifterListener {
    fun onRangeSelected(range: TopGifterRange)
    fun onRangeReselected(range: TopGifterRange)
}
