/*
 * Builds one sample series with a single free, unlocked episode, plus a private banner. The series
 * and the episode each get their own pricing object with equal fields: gold currency, price 1 and
 * null point options. Editing one pricing object therefore does not affect the other. Values are
 * declared before their use because top-level properties initialize in file order.
 */
package media.idn.domain

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.norbeRia.NorbeRiaBanner
import media.idn.domain.model.norbeRia.NorbeRiaEpisode
import media.idn.domain.model.norbeRia.NorbeRiaPricing
import media.idn.domain.model.norbeRia.NorbeRiaPurchasedState
import media.idn.domain.model.norbeRia.NorbeRiaSeries

private val tag: NorbeRiaSeries.Tag = NorbeRiaSeries.Tag(
    name = "tag-slug",
    slug = "Trending"
)

private val pricing: NorbeRiaPricing = NorbeRiaPricing(
    currency = IDNCurrency.GOLD,
    price = 1,
    allowUsePoint = null,
    pointConversion = null
)

private val tags: List<NorbeRiaSeries.Tag> = listOf(
    tag
)

private val episodePricing: NorbeRiaPricing = NorbeRiaPricing(
    currency = IDNCurrency.GOLD,
    price = 1,
    allowUsePoint = null,
    pointConversion = null
)

/**
 * FREE is combined below with locked = false and a price of 1 in the episode.
 */
private val purchasedState: NorbeRiaPurchasedState = NorbeRiaPurchasedState.FREE

private val episodes: List<NorbeRiaEpisode> = listOf(
    NorbeRiaEpisode(
        uuid = "uuid-episode",
        title = "title-episode",
        slug = "slug-episode",
        label = "part",
        pricing = episodePricing,
        url = "url",
        locked = false,
        purchasedState = purchasedState,
        early = false,
    )
)

private val badge: NorbeRiaSeries.DiscountBadge = NorbeRiaSeries.DiscountBadge(
    text = "10%",
    color = "save",
    status = "below"
)

/**
 * The tags and episodes lists each hold one entry, and totalEpisode is set directly rather than
 * derived from the episodes list.
 */
val norbeRiaSeries: NorbeRiaSeries = NorbeRiaSeries(
    uuid = "uuid",
    title = "title",
    slug = "slug",
    synopsis = "synopsis",
    cover = "cover",
    label = "label",
    tags = tags,
    episodes = episodes,
    pricing = pricing,
    earlyBird = false,
    earlyBirdExpiredAt = 1L,
    audioLanguage = 100L,
    subtitle = null,
    badge = badge,
    totalEpisode = 100,
    country = null,
)

private val norbeRiaBanner: NorbeRiaBanner =
    NorbeRiaBanner(
        id = "banner",
        name = "banner-key",
        imageUrl = "https://cdn.example/content-images/banner-subscription-banner-2-v1-1.png",
        deeplink = "exampleapp://subscription/detail",
        status = 1,
        isShowing = true
    )
