package media.idn.data.base.source.search

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.model.search.SearchContent
import media.idn.domain.model.user.User

/** The sources of the search: the API (current and legacy) and the keywords kept on the device. */
interface ISearchDataSource {

    interface Remote {
        suspend fun search(keyword: String?, type: String?, page: Int?): Result<SearchContent>
    }

    interface RemoteLegacy {
        suspend fun recommendationArticle(): Result<List<Article>>

        suspend fun recommendationMember(memberId: String?): Result<List<User>>

        suspend fun recommendationQuiz(): Result<List<Quiz>>

        suspend fun searchLegacy(keyword: String?, type: String?, page: Int?): Result<SearchContent>
    }

    interface Cache {
        /** The recent keywords as a JSON array; "[]" when none is kept. */
        fun getSearchKeyword(): String

        fun saveSearchKeyword(keywords: List<String>)

        fun clearSearchKeyword()
    }
}
