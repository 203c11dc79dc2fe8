/*
 * Turns one headline response into the domain's HomeHeadline in a single stateless call. The
 * nested category and publisher are rebuilt only when the response carries them, and stay null
 * otherwise.
 */
package media.idn.data.remote.mapper.home

import media.idn.data.remote.model.home.HomeHeadlineResponse
import media.idn.domain.model.home.HomeHeadline

/**
 * A headline of the home carousel; a headline without release date gets 0.
 */
object HomeHeadlineMapper {

    /**
     * Most fields pass across unchanged, but some are renamed: bannerUrl becomes image, name
     * becomes title, headlineType becomes type and headlineUrl becomes url.
     */
    fun map(response: HomeHeadlineResponse): HomeHeadline = HomeHeadline(
        image = response.bannerUrl,
        title = response.name,
        type = response.headlineType,
        slug = response.slug,
        url = response.headlineUrl,
        category = response.category?.let { HomeHeadline.Category(slug = it.slug, name = it.name) },
        releaseDate = response.releaseDate ?: 0L,
        isApplink = response.isApplink,
        isRedirect = response.isRedirect,
        isAdult = response.isAdult,
        uuid = response.uuid,
        key = response.key,
        publisher = response.publisher?.let {
            HomeHeadline.Publisher(
                name = it.name,
                slug = it.slug,
                lightImageUrl = it.lightImageUrl,
                darkImageUrl = it.darkImageUrl,
            )
        },
    )
}
