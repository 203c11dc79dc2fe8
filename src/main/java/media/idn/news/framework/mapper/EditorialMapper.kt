package media.idn.news.framework.mapper

import media.idn.domain.model.article.Article
import media.idn.news.presentation.widget.bottomsheet.EditorialContentDataView

/**
 * Maps an article's editorial team to the rows of the editorial sheet.
 */
class EditorialMapper : (List<Article.Author>?) -> List<EditorialContentDataView> {
    override fun invoke(editorial: List<Article.Author>?): List<EditorialContentDataView> =
        editorial.orEmpty().map { EditorialContentDataView(avatar = it.avatar.orEmpty(), name = it.name, role = it.username.orEmpty()) }
}
