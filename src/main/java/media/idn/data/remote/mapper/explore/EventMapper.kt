/*
 * Converts explore event responses into the domain Event. Private helpers build categories and
 * event articles, and several fields reuse them.
 */
package media.idn.data.remote.mapper.explore

import media.idn.data.remote.model.explore.EventResponse
import media.idn.domain.model.explore.Event

object EventMapper {

    /**
     * Some fields are renamed: name becomes title, eventUrl becomes url, isMultiple becomes
     * isRepeat and statusParticipant becomes participantStatus. imageUrl falls back to media.url
     * when it is null. The reward value is parsed as an integer, with 0 for missing or non-numeric
     * text, so "50" gives 50 and "50 pts" gives 0. The explore, new-event, applink and redirect
     * flags default to false.
     */
    fun toDomain(response: EventResponse): Event = Event(
        id = response.id,
        slug = response.slug,
        title = response.name,
        description = response.description,
        type = response.type?.slug,
        image = response.image,
        imageUrl = response.imageUrl ?: response.media?.url,
        url = response.eventUrl,
        reward = response.reward?.let { Event.Reward(it.name, it.value?.toIntOrNull() ?: 0) },
        category = response.category?.let(::toCategory),
        categoryGroup = response.categoryGroup?.let(::toCategory),
        startDate = response.startDate,
        endDate = response.endDate,
        claimCount = response.claimCount,
        rules = response.eventRules?.map {
            // Each rule's flat categoryName and categorySlug become a nested Event.Category.
            Event.Rule(Event.Category(it.categoryName, it.categorySlug), it.name, it.slug, it.value)
        },
        isJoin = response.isJoin,
        isRepeat = response.isMultiple,
        participantStatus = response.statusParticipant,
        isClaimed = response.isClaimed,
        postEvents = response.postEvents?.map(::toArticle),
        allArticles = response.allArticles?.map(::toArticle),
        claimArticles = response.claimArticles?.map {
            // Each claim batch keeps its batch, status and reason, and its articles go through
            // toArticle in order.
            Event.ArticleClaim(it.batch, it.status, it.reason, it.articles.map(::toArticle))
        },
        isExplore = response.isExplore ?: false,
        isNewEvent = response.isNewEvent ?: false,
        isApplink = response.isApplink ?: false,
        isRedirect = response.isRedirect ?: false,
    )

    /**
     * Used for category, categoryGroup and each event article's category.
     */
    private fun toCategory(response: EventResponse.CategoryResponse) = Event.Category(response.name, response.slug)

    /**
     * dateRelease becomes releaseDate, and category is mapped only when present.
     */
    private fun toArticle(response: EventResponse.EventArticleResponse) = Event.Article(
        title = response.title,
        slug = response.slug,
        category = response.category?.let(::toCategory),
        releaseDate = response.dateRelease
    )
}
