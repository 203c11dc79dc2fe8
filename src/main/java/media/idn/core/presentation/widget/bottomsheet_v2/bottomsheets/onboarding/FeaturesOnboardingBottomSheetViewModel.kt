/*
 * Holds the onboarding list and current page as MVI state. Each button intent either advances the
 * position by one or, on the last page, saves every feature through the config and emits a close
 * effect.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding

import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.common.config.FeatureOnboardingConfig

class FeaturesOnboardingBottomSheetViewModel(
    data: List<FeatureOnboardingDataView>,
    private val featureOnboardingConfig: FeatureOnboardingConfig,
) :
    MviViewModel<OnboardingIntent, OnboardingViewState, OnboardingEffect>(
        initialState = OnboardingViewState(
            dataList = data,
        )
    ) {

    val features: List<FeatureOnboardingDataView>
        get() = currentState.dataList

    /**
     * With one feature, position 0 is already the last page, so a single click closes the sheet.
     */
    fun isLastPage() = currentState.currentPosition == features.size - 1

    override fun handleIntent(intent: OnboardingIntent) {
        super.handleIntent(intent)
        when (intent) {
            OnboardingIntent.OnButtonClicked -> {
                if (isLastPage()) {
                    // Each data view is mapped to its cache form before saving, and saving happens
                    // before the close effect is sent.
                    featureOnboardingConfig.saveFeatures(
                        features.map { it -> FeatureOnboardingMapper.mapToCache(it) }
                    )
                    sendEffect(
                        OnboardingEffect.CloseBottomSheet
                    )
                } else {
                    setState { copy(currentPosition = currentPosition + 1) }
                }
            }
        }
    }
}
