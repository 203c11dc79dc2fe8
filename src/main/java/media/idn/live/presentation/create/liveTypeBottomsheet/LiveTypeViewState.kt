/*
 * Holds the live type sheet's inputs: the live type, personal by default, plus price, quota and
 * description texts, each with an optional placeholder.
 */
package media.idn.live.presentation.create.liveTypeBottomsheet

import media.idn.core.base.IViewState
import media.idn.domain.model.live.LiveType

data class LiveTypeViewState(
    val liveType: LiveType = LiveType.PERSONAL,
    val price: String = "",
    val quota: String = "",
    val description: String = "",
    val pricePlaceholder: String? = null,
    val quotaPlaceholder: String? = null,
    val descriptionPlaceholder: String? = null,
) : IViewState
