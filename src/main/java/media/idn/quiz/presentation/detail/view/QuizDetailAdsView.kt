package media.idn.quiz.presentation.detail.view

import media.idn.core.base.IDataView

/** An ad slot of the quiz detail: its unit, size and targeting. */
data class QuizDetailAdsView(
    val adUnitId: String,
    val adWidth: Int,
    val adHeight: Int,
    val customTargeting: Pair<String, String>,
) : IDataView
