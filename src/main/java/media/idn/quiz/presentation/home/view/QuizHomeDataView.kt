/*
 * Holds one quiz card's data for the home list. The adapter reads cover, title, category name,
 * playCount and uuid from it. The nested category, publisher, author and tag types are IDataView
 * too.
 */
package media.idn.quiz.presentation.home.view

import media.idn.core.base.IDataView

data class QuizHomeDataView(

	val cover: String,
	val title: String,
	val key: String,
	val uuid: String,
	val slug: String,
	val releaseDate: Long,
	val updatedAt: Long,
	val category: Category,
	val publisher: Publisher,
	val author: Author,
	val tags: List<Tag>,
	val playCount: Int
) : IDataView {

	data class Category(val name: String, val slug: String) : IDataView

	data class Publisher(val name: String, val slug: String) : IDataView

	data class Author(val uuid: String, val name: String) : IDataView

	data class Tag(val name: String, val slug: String) : IDataView
}
