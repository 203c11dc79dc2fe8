/*
 * Fetches user-related data from a remote user API and converts the responses into domain models:
 * follow counts, livestream history and insight, writer rank, user articles and livestreams,
 * creator-menu content, notifications and writing guidelines. Each data method gets a
 * `UserApiService` from the factory, calls one endpoint and converts the response with `toResult`.
 * On `Success` it maps the payload and returns the domain value; on `Error` it returns that error
 * unchanged. Mapping is done inline, by injected mapper functions or by the `ArticleMapper`,
 * `LiveRoomMapper` and `TiersMapper` objects. Notifications are the exception: that method
 * inspects the raw `NetworkResponse` itself instead of calling `toResult`.
 */
package media.idn.data.remote.source.user

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.base.source.user.IUserDataSource
import media.idn.data.remote.mapper.article.ArticleMapper
import media.idn.data.remote.mapper.live.LiveRoomMapper
import media.idn.data.remote.mapper.user.TiersMapper
import media.idn.data.remote.model.user.CreatorMenuContentResponse
import media.idn.data.remote.model.user.GuidelineArticleResponse
import media.idn.data.remote.model.user.GuidelinePodcastResponse
import media.idn.data.remote.model.user.RankResponse
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.user.UserApiService
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.account.follow.AccountFollowCount
import media.idn.domain.model.user.CreatorMenuContent
import media.idn.domain.model.user.GuidelineArticle
import media.idn.domain.model.user.GuidelinePodcast
import media.idn.domain.model.user.LivestreamHistory
import media.idn.domain.model.user.LivestreamInsight
import media.idn.domain.model.user.Notification
import media.idn.domain.model.user.Rank

/**
 * The four function parameters convert rank, creator-menu, guideline-article and guideline-podcast
 * responses. Callers can therefore choose those conversions, while every other response type is
 * mapped in this class or by the named mapper objects.
 */
class RemoteUserDataSource(
  private val apiServiceFactory: ApiServiceFactory,
  private val mapRankWriterToDomain: (RankResponse) -> Rank,
  private val mapCreatorMenuContentToDomain: (CreatorMenuContentResponse) -> CreatorMenuContent,
  private val mapGuidelineArticleToDomain: (GuidelineArticleResponse) -> GuidelineArticle,
  private val mapGuidelinePodcastToDomain: (GuidelinePodcastResponse) -> GuidelinePodcast,
) : IUserDataSource {

  /**
   * This class keeps no service reference and asks the factory again on every data call, so any
   * reuse of service instances depends entirely on the factory.
   */
  private fun createUserApiService() =
    apiServiceFactory.createService(UserApiService::class.java)

  /**
   * Only the follow counters and the `isFollow` flag are copied into `AccountFollowCount`. The
   * `Error` branch hands back the original error object without wrapping it.
   */
  override suspend fun getFollowCount(username: String): Result<AccountFollowCount> =
      when (val result = createUserApiService().getFollowCount(username).toResult()) {
        is Result.Success -> {
          val response = result.data
          Result.Success(
              AccountFollowCount(
                  followers = response.followers,
                  following = response.following,
                  isFollow = response.isFollow,
              ),
          )
        }
        is Result.Error -> result
      }

  /**
   * Each history entry is rebuilt one to one, including its nested category name and slug. An
   * empty response list gives an empty successful list.
   */
  override suspend fun livestreamHistory(
      page: Int,
      startDate: Long,
      endDate: Long,
  ): Result<List<LivestreamHistory>> =
      when (val result = createUserApiService().getLivestreamHistory(page, startDate, endDate).toResult()) {
        is Result.Success -> Result.Success(
            result.data.map { livestream ->
              LivestreamHistory(
                  slug = livestream.slug,
                  title = livestream.title,
                  liveAt = livestream.liveAt,
                  category = LivestreamHistory.Category(
                      name = livestream.category.name,
                      slug = livestream.category.slug,
                  ),
              )
            },
        )
        is Result.Error -> result
      }

  /**
   * The endpoint takes `startDate`, `endDate`, then `page`, which differs from the history call's
   * `page`-first order. Swapping these arguments would still compile because the dates are `Long`
   * and the page is `Int` only for the first position.
   */
  override suspend fun livestreamInsight(
      page: Int,
      startDate: Long,
      endDate: Long,
  ): Result<LivestreamInsight> =
      when (val result = createUserApiService().getLivestreamInsight(startDate, endDate, page).toResult()) {
        is Result.Success -> {
          val response = result.data
          // The statistic block is copied field by field; only the response's `percentGift` is
          // renamed to `percentGifts`. `topGifters` stays null when the response has none, and
          // each gifter's `tiers` goes through `TiersMapper` only when present.
          Result.Success(
              LivestreamInsight(
                  statistic = response.statistic.let { statistic ->
                    LivestreamInsight.Statistic(
                        liveDuration = statistic.liveDuration,
                        percentDuration = statistic.percentDuration,
                        totalLivestream = statistic.totalLivestream,
                        percentLivestream = statistic.percentLivestream,
                        totalUniqueViewers = statistic.totalUniqueViewers,
                        percentUniqueViewers = statistic.percentUniqueViewers,
                        totalViewers = statistic.totalViewers,
                        percentViewers = statistic.percentViewers,
                        totalFollowers = statistic.totalFollowers,
                        percentFollowers = statistic.percentFollowers,
                        totalGifts = statistic.totalGifts,
                        percentGifts = statistic.percentGift,
                        totalIdnPoints = statistic.totalIdnPoints,
                        percentPoints = statistic.percentPoints,
                        totalComments = statistic.totalComments,
                        percentComments = statistic.percentComments,
                        totalGiftPoints = statistic.totalGiftPoints,
                        percentGiftPoints = statistic.percentGiftPoints,
                        totalTicketsSold = statistic.totalTicketsSold,
                        percentTicketsSold = statistic.percentTicketsSold,
                        totalTicketsPoints = statistic.totalTicketsPoints,
                        percentTicketsPoints = statistic.percentTicketsPoints,
                    )
                  },
                  topGifters = response.topGifters?.map { gifter ->
                    LivestreamInsight.TopGifters(
                        name = gifter.name,
                        imageUrl = gifter.imageUrl,
                        uuid = gifter.uuid,
                        email = gifter.email,
                        isFollow = gifter.isFollow,
                        username = gifter.username,
                        totalGold = gifter.totalGold,
                        totalPoint = gifter.totalPoint,
                        tiers = gifter.tiers?.let(TiersMapper::toDomain),
                    )
                  },
              ),
          )
        }
        is Result.Error -> result
      }

  /**
   * Rank conversion is delegated entirely to the injected `mapRankWriterToDomain`.
   */
  override suspend fun rankWriter(username: String): Result<Rank> =
    when (val result = createUserApiService().getRankWriter(username).toResult()) {
      is Result.Success -> Result.Success(mapRankWriterToDomain(result.data))
      is Result.Error -> result
    }

  override suspend fun userArticles(page: Int, username: String): Result<List<Any>> =
    when (val result = createUserApiService().getUserArticles(username, page).toResult()) {
      is Result.Success -> Result.Success(result.data.map { response -> ArticleMapper.toDomain(response) })
      is Result.Error -> result
    }

  /**
   * Same argument reordering as `userArticles`. Each room is converted with
   * `LiveRoomMapper.mapRoomCard`.
   */
  override suspend fun userLivestream(page: Int, username: String): Result<List<Any>> =
    when (val result = createUserApiService().getUserLivestream(username, page).toResult()) {
      is Result.Success -> Result.Success(result.data.map { response -> LiveRoomMapper.mapRoomCard(response) })
      is Result.Error -> result
    }

  /**
   * Always requests page 0 with no sort, so callers cannot page through or order the creator's
   * articles.
   */
  override suspend fun articleCreatorMenu(): Result<List<Any>> =
    when (val result = createUserApiService().getArticleCreatorMenu(sort = null, page = 0).toResult()) {
      is Result.Success -> Result.Success(result.data.map { response -> ArticleMapper.toDomain(response) })
      is Result.Error -> result
    }

  /**
   * Requests the content with no sort and maps it with the injected creator-menu function.
   */
  override suspend fun creatorMenuContent(): Result<CreatorMenuContent> =
    when (val result = createUserApiService().getCreatorMenuContent(sort = null).toResult()) {
      is Result.Success -> Result.Success(mapCreatorMenuContentToDomain(result.data))
      is Result.Error -> result
    }

  override suspend fun getNotificationList(): Result<Notification> {
    // The raw `NetworkResponse` is kept here rather than converted with `toResult`, so this method
    // chooses its own success condition.
    val result = createUserApiService().getNotifications(page = 0)

    // Only a successful response with a body is mapped; anything else becomes a generic error.
    return if (result is NetworkResponse.Success && result.body != null) {
      // The condition above has already rejected a null body, so the `!!` cannot throw at this
      // point.
      val response = result.body!!

      // Paging fields and unread count are copied directly. Each notification's `notifier` list
      // stays null when absent, and each notifier's `isFollowed` becomes `followed`.
      Result.Success(
          data = Notification(
              currentPage = response.currentPage,
              notifications = response.notifications.map { notification ->
                Notification.NotificationDetail(
                    action = notification.action,
                    body = notification.body,
                    createdAt = notification.createdAt,
                    notifier = notification.notifier?.map { notifier ->
                      Notification.Notifier(
                          avatar = notifier.avatar,
                          followed = notifier.isFollowed,
                          name = notifier.name,
                          username = notifier.username,
                      )
                    },
                    randomKey = notification.randomKey,
                    status = notification.status,
                    type = notification.type,
                    title = notification.title,
                )
              },
              totalPages = response.totalPages,
              totalUnread = response.totalUnread,
          ),
      )
    } else {
      // No status code, message or exception from the failed response is carried into this error.
      Result.Error()
    }
  }

  /**
   * Fixed to page 0, so only the first page of guideline articles is ever returned. Each item
   * passes through `mapGuidelineArticleToDomain`.
   */
  override suspend fun writerGuidelineArticle(): Result<List<GuidelineArticle>> =
    when (val result = createUserApiService().getWriterGuidelineArticle(page = 0).toResult()) {
      is Result.Success -> Result.Success(result.data.map { mapGuidelineArticleToDomain(it) })
      is Result.Error -> result
    }

  /**
   * Like the article guidelines, only page 0 is fetched, and items are converted by
   * `mapGuidelinePodcastToDomain`.
   */
  override suspend fun writerGuidelinePodcast(): Result<List<GuidelinePodcast>> =
    when (val result = createUserApiService().getWriterGuidelinePodcast(page = 0).toResult()) {
      is Result.Success -> Result.Success(result.data.map { mapGuidelinePodcastToDomain(it) })
      is Result.Error -> result
    }
}
