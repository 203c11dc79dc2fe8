package media.idn.core.presentation.widget.bottomsheet.subscription.tnc

import com.faltenreich.skeletonlayout.SkeletonLayout

/** Puts this placeholder back in its loading look: the skeleton shown over its content. */
fun SkeletonLayout.setResetLoadingState() = showSkeleton()
