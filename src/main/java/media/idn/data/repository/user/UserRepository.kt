/*
 * Exposes user data calls as cold flows that each emit one result from the remote source. Two list
 * calls keep only items of the expected type and drop the rest. The guideline calls return an
 * empty success past the first page without calling the API.
 */
package media.idn.data.repository.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.data.remote.source.user.RemoteUserDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.account.follow.AccountFollowCount
import media.idn.domain.model.article.Article
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.model.user.GuidelineArticle
import media.idn.domain.model.user.GuidelinePodcast
import media.idn.domain.model.user.LivestreamHistory
import media.idn.domain.model.user.LivestreamInsight
import media.idn.domain.model.user.Rank
import media.idn.domain.repository.user.IUserRepository

/**
 * Users' public data from the API. The guideline pages come as one page (the source always reads
 * the first), so a later page is empty; the insight covers its dates in one page.
 */
class UserRepository(private val remoteDataSource: RemoteUserDataSource) : IUserRepository {

    override fun getFollowCount(userUuid: String): Flow<Result<AccountFollowCount>> =
        flow { emit(remoteDataSource.getFollowCount(userUuid)) }

    override fun getLivestreams(page: Int, userId: String): Flow<Result<List<LiveRoomCard>>> = flow {
        // filterIsInstance drops items of any other type, so a page of 20 items with 3 non-card
        // items yields 17; an error is passed on unchanged.
        emit(
            when (val result = remoteDataSource.userLivestream(page, userId)) {
                is Result.Success -> Result.Success(result.data.filterIsInstance<LiveRoomCard>())
                is Result.Error -> result
            }
        )
    }

    override fun getLivestreamInsight(startDate: Long, endDate: Long): Flow<Result<LivestreamInsight>> =
        flow { emit(remoteDataSource.livestreamInsight(1, startDate, endDate)) }

    /**
     * Unlike the insight, history pages through the same date range with the caller's page.
     */
    override fun getLivestreamHistory(page: Int, startDate: Long, endDate: Long): Flow<Result<List<LivestreamHistory>>> =
        flow { emit(remoteDataSource.livestreamHistory(page, startDate, endDate)) }

    override fun getRankWriter(type: String): Flow<Result<Rank>> = flow { emit(remoteDataSource.rankWriter(type)) }

    override fun getUserArticles(page: Int, username: String): Flow<Result<List<Article>>> = flow {
        // Same narrowing as for livestreams, keeping only Article items.
        emit(
            when (val result = remoteDataSource.userArticles(page, username)) {
                is Result.Success -> Result.Success(result.data.filterIsInstance<Article>())
                is Result.Error -> result
            }
        )
    }

    override fun getWriterGuidelineArticles(page: Int): Flow<Result<List<GuidelineArticle>>> = flow {
        // Page 1 or lower calls the API, so page 0 does too; page 2 emits an empty success with no
        // request.
        emit(if (page > 1) Result.Success(emptyList()) else remoteDataSource.writerGuidelineArticle())
    }

    override fun getWriterGuidelinePodcasts(page: Int): Flow<Result<List<GuidelinePodcast>>> = flow {
        emit(if (page > 1) Result.Success(emptyList()) else remoteDataSource.writerGuidelinePodcast())
    }
}
