/*
 * Pairs the basic-info load state with an optional data view that defaults to null.
 */
package media.idn.news.presentation.creatormenu

import media.idn.core.base.IViewState
import media.idn.news.presentation.creatormenu.view.NewsCreatorBasicInfoDataView

data class BasicInfoViewState(
    val state: BasicInfoState,
    val basicInfoDataView: NewsCreatorBasicInfoDataView? = null,
) : IViewState
