/*
 * isSelected lives in the body, so equals, hashCode and copy ignore it.
 */
package media.idn.live.presentation.categories

import media.idn.core.base.IDataView

data class LiveCategoryDataView(
    val slug: String,
    val title: String?,
) : IDataView {
    var isSelected: Boolean = false
}
