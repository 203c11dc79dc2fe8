/*
 * Turns domain onboarding items into view data for the pager, and turns a shown page back into a
 * cache entry keyed by its slug.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding

import media.idn.domain.model.common.FeatureOnboarding
import media.idn.domain.model.common.FeatureOnboardingCache

/**
 * Mapper for FeatureOnboarding data into FeatureOnboardingDataView data.
 */
object FeatureOnboardingMapper {

    fun mapToDataView(domain: FeatureOnboarding): FeatureOnboardingDataView {
        return FeatureOnboardingDataView(
            slug = domain.slug,
            imageUrl = domain.imageUrl,
            title = domain.title,
            description = domain.description,
        )
    }

    /**
     * Only the slug is carried over, and showedAt is the wall-clock time in milliseconds when this
     * is called.
     */
    fun mapToCache(dataView: FeatureOnboardingDataView): FeatureOnboardingCache {
        return FeatureOnboardingCache(
            slug = dataView.slug,
            showedAt = System.currentTimeMillis()
        )
    }
}
