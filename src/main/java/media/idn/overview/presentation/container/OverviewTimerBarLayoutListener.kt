/*
 * Waits until the timer bar RecyclerView has a non-zero measured size, then posts an
 * OverviewTimerBarLayoutRunnable holding the fragment, binding, list and this listener.
 * onGlobalLayout runs on every layout pass and nothing here unregisters it, so each sized pass
 * posts another runnable.
 */
package media.idn.overview.presentation.container

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import media.idn.overview.databinding.FragmentOverviewContainerBinding

class OverviewTimerBarLayoutListener(
    private val recyclerView: RecyclerView,
    private val fragment: OverviewContainerFragment,
    private val binding: FragmentOverviewContainerBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(recyclerView) {
            // A zero width or height means the list is not measured yet, so nothing is posted.
            if (measuredWidth > 0 && measuredHeight > 0) {
                post(
                    OverviewTimerBarLayoutRunnable(
                        fragment,
                        binding,
                        this,
                        this@OverviewTimerBarLayoutListener
                    )
                )
            }
        }
    }
}
