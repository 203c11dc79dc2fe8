/*
 * Declares suspend calls for a user's follow counts, rank, articles and live streams, the
 * creator's stream history and insight, creator menus, notifications and writer guidelines, each
 * returned as a Result.
 */
package media.idn.data.base.source.user

import media.idn.domain.model.Result
import media.idn.domain.model.account.follow.AccountFollowCount
import media.idn.domain.model.user.CreatorMenuContent
import media.idn.domain.model.user.GuidelineArticle
import media.idn.domain.model.user.GuidelinePodcast
import media.idn.domain.model.user.LivestreamHistory
import media.idn.domain.model.user.LivestreamInsight
import media.idn.domain.model.user.Notification
import media.idn.domain.model.user.Rank

/** Users' public data, the creator's own live stream data, notifications and the writer pages. */
interface IUserDataSource {

    suspend fun getFollowCount(username: String): Result<AccountFollowCount>

    /**
     * History and insight take a page plus start and end bounds given as Long values.
     */
    suspend fun livestreamHistory(page: Int, startDate: Long, endDate: Long): Result<List<LivestreamHistory>>

    suspend fun livestreamInsight(page: Int, startDate: Long, endDate: Long): Result<LivestreamInsight>

    suspend fun rankWriter(username: String): Result<Rank>

    /**
     * List<Any> here and in userLivestream and articleCreatorMenu leaves the element types open,
     * so callers must check each item's type.
     */
    suspend fun userArticles(page: Int, username: String): Result<List<Any>>

    suspend fun userLivestream(page: Int, username: String): Result<List<Any>>

    suspend fun articleCreatorMenu(): Result<List<Any>>

    suspend fun creatorMenuContent(): Result<CreatorMenuContent>

    suspend fun getNotificationList(): Result<Notification>

    suspend fun writerGuidelineArticle(): Result<List<GuidelineArticle>>

    suspend fun writerGuidelinePodcast(): Result<List<GuidelinePodcast>>
}
