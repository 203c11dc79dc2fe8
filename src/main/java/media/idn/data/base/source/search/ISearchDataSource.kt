package media.idn.data.base.source.search

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.model.search.SearchContent
import media.idn.domain.model.user.User

interface ISearchDataSource {

    /** One page of results of a type ("article", "quiz", "streamer"). */
    interface Remote {
        suspend fun search(keyword: String?, type: String?, page: Int?): Result<SearchContent>
    }

    /** The legacy search and what it recommends before anything is searched. */
    interface RemoteLegacy {
        suspend fun recommendationArticle(): Result<List<Article>>

        suspend fun recommendationMember(memberId: String?): Result<List<User>>

        suspend fun recommendationQuiz(): Result<List<Quiz>>

        suspend fun searchLegacy(keyword: String?, type: String?, page: Int?): Result<SearchContent>
    }

    /** The recent keywords, kept on the device. */
    interface Cache
}
