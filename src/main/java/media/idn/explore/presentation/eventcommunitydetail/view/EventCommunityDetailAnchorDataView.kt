package media.idn.explore.presentation.eventcommunitydetail.view

import androidx.annotation.StringRes
import media.idn.core.base.IDataView

/**
 * One tab over the claimed articles: all of the user's articles ("all-article") or the claims with
 * one review status ("pending", "approved", "rejected"). The title is a string resource.
 */
data class EventCommunityDetailAnchorDataView(
    @StringRes val titleRes: Int,
    val slug: String,
    val count: Int,
    val isActive: Boolean
) : IDataView
