/*
 * Holds the page list and current position, and handles the single button intent. A click before
 * the last page advances the position by one. A click on the last page saves every page's slug
 * with a timestamp through FeatureOnboardingConfig and sends the close effect.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding

import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.common.config.FeatureOnboardingConfig
import media.idn.domain.model.common.FeatureOnboardingCache

class FeaturesOnboardingBottomSheetViewModel(
    data: List<FeatureOnboardingDataView>,
    private val featureOnboardingConfig: FeatureOnboardingConfig
) : MviViewModel<OnboardingIntent, OnboardingViewState, OnboardingEffect>(
    initialState = OnboardingViewState(
        dataList = data
    )
) {
    override fun handleIntent(intent: OnboardingIntent) {
        super.handleIntent(intent)
        when (intent) {
            OnboardingIntent.OnButtonClicked -> {
                when (currentState.currentPosition) {
                    currentState.dataList.size - 1 -> {
                        // Every page is saved, not just the current one, each stamped at the
                        // moment of this click.
                        val entities = currentState.dataList.map { data -> FeatureOnboardingCache(
                            slug  = data.slug,
                            showedAt = System.currentTimeMillis()
                        ) }
                        featureOnboardingConfig.saveFeatures(entities)
                        sendEffect(OnboardingEffect.CloseBottomSheet)
                    }
                    else -> {
                        setState {
                            copy(currentPosition = currentPosition + 1)
                        }
                    }
                }
            }
        }
    }
}
