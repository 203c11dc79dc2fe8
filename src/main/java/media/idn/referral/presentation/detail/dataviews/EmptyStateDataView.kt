package media.idn.referral.presentation.detail.dataviews

import androidx.annotation.DrawableRes
import media.idn.core.base.IDataView

/** A full-width notice with an illustration, shown when the program cannot be joined. */
data class EmptyStateDataView(
    @DrawableRes val image: Int,
    val title: String?,
    val description: String?,
) : IDataView
