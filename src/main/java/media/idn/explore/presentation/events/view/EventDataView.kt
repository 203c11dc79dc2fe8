/*
 * Immutable list item for one event, with a nested Category type used for both its category and
 * its category group.
 */
package media.idn.explore.presentation.events.view

import media.idn.core.base.IDataView

data class EventDataView(
    val id: Int?,
    val slug: String,
    val title: String,
    val imageUrl:  String,
    val image: String,
    val startDate:  Long?,
    val endDate:  Long,
    val isRepeatedEvent: Boolean,
    val url: String,
    val category: Category?,
    val categoryGroup : Category?,
    val isExplore : Boolean?,
    val isNewEvent: Boolean?,
    val isApplink: Boolean?,
    val isRedirect: Boolean?
) : IDataView {


    /**
     * Name and slug may both be null, so consumers must handle a category with neither.
     */
    data class Category(
        val name : String?,
        val slug : String?
    )
}
