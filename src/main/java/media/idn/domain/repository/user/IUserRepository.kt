package media.idn.domain.repository.user

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.account.follow.AccountFollowCount
import media.idn.domain.model.article.Article
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.model.user.LivestreamHistory
import media.idn.domain.model.user.LivestreamInsight
import media.idn.domain.model.user.GuidelineArticle
import media.idn.domain.model.user.GuidelinePodcast
import media.idn.domain.model.user.Rank

/**
 * Other users' public data: follow counts, live streams, articles and the writer ranking; also the
 * signed-in creator's live stream insight.
 */
interface IUserRepository {

    fun getFollowCount(userUuid: String): Flow<Result<AccountFollowCount>>

    fun getLivestreams(page: Int, userId: String): Flow<Result<List<LiveRoomCard>>>

    /**
     * Dates are in seconds.
     */
    fun getLivestreamInsight(startDate: Long, endDate: Long): Flow<Result<LivestreamInsight>>

    /**
     * The signed-in creator's past live streams between two dates (seconds), a page at a time.
     */
    fun getLivestreamHistory(page: Int, startDate: Long, endDate: Long): Flow<Result<List<LivestreamHistory>>>

    fun getRankWriter(type: String): Flow<Result<Rank>>

    fun getUserArticles(page: Int, username: String): Flow<Result<List<Article>>>

    /** One page of the articles of the writer guideline. */
    fun getWriterGuidelineArticles(page: Int): Flow<Result<List<GuidelineArticle>>>

    /** One page of the podcast episodes of the writer guideline. */
    fun getWriterGuidelinePodcasts(page: Int): Flow<Result<List<GuidelinePodcast>>>
}
