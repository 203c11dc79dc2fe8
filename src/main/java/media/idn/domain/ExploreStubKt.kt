/*
 * Builds one fixed Explore value from nested sample objects, so code that needs an Explore can get
 * a known, complete instance. Small private values come first: category, rules, article lists,
 * claims, publisher, topic and tag. They are assembled upward into a single Event, and the Event
 * and the others go into the public explore value. Top-level properties in one file are
 * initialized in textual order, so each value must be declared above the first value that reads
 * it.
 */
package media.idn.domain

import media.idn.domain.model.explore.Event
import media.idn.domain.model.explore.Explore
import media.idn.domain.model.explore.Publisher
import media.idn.domain.model.explore.Tag
import media.idn.domain.model.explore.Topic

/**
 * Reused for both responseCode and claimedAmount in the event below, so changing it moves both
 * fields.
 */
private val defaultValue: Int = 1

private val long: Long = 0L

/**
 * boolean and falseBoolean feed several Event flags: codeLimit, isCoverArticle and isConfigured
 * read true, while claim, isClosed, isLive and isCompleted read false.
 */
private val boolean: Boolean = true

private val falseBoolean: Boolean = false

private val category: Event.Category = Event.Category(name = "Category", slug = "category")

private val rules: List<Event.Rule> = listOf(
    Event.Rule(
        id = 1,
        name = "Rule 1",
        slug = "rule",
        category = category
    )
)

/**
 * relatedArticles, sideArticles and claimArticles each hold the same single article instance.
 */
private val relatedArticles = listOf(article)

private val sideArticles = listOf(article)

private val claimArticles = listOf(article)

private val articleClaims: List<Event.ArticleClaim> = listOf(
    Event.ArticleClaim(
        amount = 1,
        status = "approved",
        totalAmount = null,
        articles = claimArticles
    )
)

/**
 * promoCategory and sideCategory carry equal name and slug values but are built as separate
 * instances.
 */
private val promoCategory: Event.Category = Event.Category(name = "name", slug = "slug")

private val sideCategory: Event.Category = Event.Category(name = "name", slug = "slug")

private val event: Event = Event(
    slug = "promo_slug",
    coverImage = "https://picsum.photos/200",
    bannerImage = "https://picsum.photos/200",
    bannerTitle = "Banner Title",
    bannerUrl = "www.test.com",
    bannerDescription = "This is a banner",
    responseCode = defaultValue,
    claimableAmount = long,
    claimedAmount = defaultValue,
    codeLimit = boolean,
    claim = falseBoolean,
    claimDailyRemaining = long,
    status = "status",
    isClosed = falseBoolean,
    rules = rules,
    relatedArticles = relatedArticles,
    sideArticles = sideArticles,
    articleClaims = articleClaims,
    category = promoCategory,
    isCoverArticle = boolean,
    isConfigured = boolean,
    isLive = falseBoolean,
    isCompleted = falseBoolean,
    sideCategory = sideCategory
)

private val logo: Publisher.Image = Publisher.Image(
    small = "https://picsum.photos/200",
    large = "https://picsum.photos/200"
)

private val publisher: Publisher = Publisher(
    slug = "media_slug",
    logo = logo,
    name = "name"
)

private val topic: Topic = Topic(
    slug = "topic_slug",
    cover = "https://picsum.photos/200",
    title = "Topic Title",
    hasNew = false
)

private val tag: Tag = Tag(
    name = "jenis jerawat",
    slug = "jenis-jerawat",
    description = ""
)

private val events: List<Event> = listOf(event)

private val publishers: List<Publisher> = listOf(publisher)

private val topics: List<Topic> = listOf(topic)

private val tags: List<Tag> = listOf(tag)

/**
 * The only public value in this file, and each of its four lists holds exactly one element.
 */
val explore: Explore = Explore(
    events = events,
    publishers = publishers,
    topics = topics,
    tags = tags
)
