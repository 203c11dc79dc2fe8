/*
 * Recolours three icons in the fragment's app bar binding and toggles its swipe layout on every
 * offset change, so it must be added to the AppBarLayout that this same binding shows.
 */
package media.idn.live.presentation.plus

import com.google.android.material.appbar.AppBarLayout
import media.idn.live.R
import media.idn.live.databinding.FragmentLivePlusPreviewBinding

// Tints the app bar icons while collapsed; swipe-to-refresh only works while fully expanded.
class AppBarOffsetListener(
    private val fragment: LivePlusPreviewFragment,
    private val binding: FragmentLivePlusPreviewBinding,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Offsets run from 0 down to minus the scroll range, so a range of 300 at offset -300 sums
        // to 0.
        val collapsed = appBarLayout!!.totalScrollRange + verticalOffset == 0
        val swipeEnabled = verticalOffset >= 0
        val appBar = binding.appbar
        // With no context (fragment detached), tinting is skipped, but the swipe flag below is
        // still set.
        fragment.context?.let { ctx ->
            val tint = if (collapsed) {
                ctx.getColor(R.color.neutral10)
            } else {
                ctx.getColor(R.color.white)
            }
            appBar.imageView.setColorFilter(tint)
            appBar.imageView3.setColorFilter(tint)
            appBar.imageView4.setColorFilter(tint)
        }
        binding.swipeLayout.isEnabled = swipeEnabled
    }
}
