/*
 * Models the recommendation section as one list row that is in a loading, success or error state,
 * plus each recommended entry with its tags; both types are IDataView so they fit the adapters'
 * lists.
 */
package media.idn.norberia.presentation.detail.info.synopsis.adapter

import media.idn.core.base.IDataView

data class NorbeRiaRecommendationDataView(val status: Status) : IDataView {

    sealed class Status {

        data object Loading : Status()

        data class Success(val data: List<Item>) : Status()

        data class Error(val message: String?) : Status()
    }

    data class Item(
        val uuid: String,
        val title: String,
        val slug: String,
        val cover: String,
        val tags: List<Tag>,
        val label: String?,
        val updatedAt: Long?,
        val publishedAt: Long?,
    ) : IDataView {

        data class Tag(
            val name: String,
            val slug: String,
        )
    }
}
