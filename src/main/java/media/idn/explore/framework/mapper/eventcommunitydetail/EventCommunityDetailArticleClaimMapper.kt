package media.idn.explore.framework.mapper.eventcommunitydetail

import media.idn.domain.model.explore.Event
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailArticleDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRuleDataView

/**
 * An event article as a claim-tab row. Its rule is the one of its category; an article without a
 * category falls under the free rule.
 */
object EventCommunityDetailArticleClaimMapper {

    fun map(article: Event.Article): EventCommunityDetailArticleDataView =
        EventCommunityDetailArticleDataView(
            slug = article.slug,
            title = article.title,
            categoryName = article.category?.name,
            releaseDate = article.releaseDate,
            rule = EventCommunityDetailRuleDataView(
                categoryName = article.category?.name ?: "Semua Topik",
                slug = article.category?.slug ?: "free",
                quota = 0
            )
        )
}
