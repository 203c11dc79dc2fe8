package media.idn.core.extension.shimmerloading

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton

/**
 * A shimmer over this list made of rows of [layoutViewId] with rounded [cornerRadius] corners;
 * showSkeleton shows it in place of the list's rows, showOriginal brings them back.
 */
fun RecyclerView.createShimmer(
    cornerRadius: ShimmerCornerRadius,
    context: Context,
    layoutViewId: Int,
): Skeleton = applySkeleton(layoutViewId).apply {
    maskCornerRadius = cornerRadius.dp * context.resources.displayMetrics.density
}
