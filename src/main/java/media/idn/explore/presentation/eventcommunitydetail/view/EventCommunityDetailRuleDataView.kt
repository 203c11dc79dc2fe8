package media.idn.explore.presentation.eventcommunitydetail.view

import media.idn.core.base.IDataView

/**
 * One rule of a writing competition: up to [quota] articles of the category [slug] count. The
 * rule without a category is the "free" rule. [selectedSlugs] are the articles picked under it.
 */
data class EventCommunityDetailRuleDataView(
    val categoryName: String,
    val slug: String,
    val quota: Int,
    val isSelected: Boolean = false,
    val selectedSlugs: List<String>? = null,
    val isFull: Boolean = false
) : IDataView
