package media.idn.explore.presentation.search.quiz

import media.idn.core.base.IDataView

/** One quiz found by the search; [id] is the key the quiz screen opens. */
data class SearchQuizDataView(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val category: String,
    val playCount: Int
) : IDataView
