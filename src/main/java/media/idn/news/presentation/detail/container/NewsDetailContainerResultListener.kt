/*
 * Reacts to fragment results sent to the container, with kind picking the reaction. Kind 0 locks
 * paging and sets a zero background colour, kind 1 follows the preview's release flag, and kind 2
 * moves to the next page. Any other kind hides the floating quest widget if one exists.
 */
package media.idn.news.presentation.detail.container

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import media.idn.core.extension.scrollToPage

class NewsDetailContainerResultListener(
    val fragment: NewsDetailContainerFragment,
    val kind: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                // A missing flag reads as false, which locks the pager just as kind 0 does; only a
                // true release enables swiping again and restores the background colour used at
                // Init.
                val onReleaseTouch = bundle.getBoolean("KEY_ON_RELEASE_TOUCH", false)
                val viewPager = this.fragment.binding.vpContainer
                viewPager.setUserInputEnabled(onReleaseTouch)
                if (onReleaseTouch) {
                    viewPager.setBackgroundColor(-16777216)
                } else {
                    viewPager.setBackgroundColor(0)
                }
            } else if (this.kind == 2) {
                val viewPager = this.fragment.binding.vpContainer
                // The next index is passed on as currentItem + 1 with no bound check in this
                // method.
                viewPager.scrollToPage(viewPager.currentItem + 1)
            } else {
                val manager = this.fragment.questFloatingManager
                if (manager != null) {
                    manager.hide()
                }
            }
        } else {
            val viewPager = this.fragment.binding.vpContainer
            viewPager.setUserInputEnabled(false)
            viewPager.setBackgroundColor(0)
        }
    }
}
