package media.idn.news.presentation.detail.preview

import android.view.View
import com.faltenreich.skeletonlayout.SkeletonLayout

/**
 * Starts the placeholder shimmer of a preview row.
 */
internal fun View.startContainerShimmer() {
    (this as? SkeletonLayout)?.showSkeleton()
}
