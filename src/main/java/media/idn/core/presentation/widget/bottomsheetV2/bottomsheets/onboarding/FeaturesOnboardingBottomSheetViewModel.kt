package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding

import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.common.config.FeatureOnboardingConfig
import media.idn.domain.model.common.FeatureOnboardingCache

class FeaturesOnboardingBottomSheetViewModel(
    data: List<FeatureOnboardingDataView>,
    private val featureOnboardingConfig: FeatureOnboardingConfig
) : MviViewModel<OnboardingIntent, OnboardingViewState, OnboardingEffect>(
    initState = OnboardingViewState(
        dataList = data
    )
) {
    override fun onIntent(intent: OnboardingIntent) {
        super.onIntent(intent)
        when (intent) {
            OnboardingIntent.OnButtonClicked -> {
                // With 3 items, clicks at positions 0 and 1 advance, and a click at position 2
                // saves and closes.
                when (viewState().currentPosition) {
                    viewState().dataList.size - 1 -> {
                        // Every item is recorded at once with its own read of the clock, not only
                        // the pages that were visited.
                        val entities = viewState().dataList.map { data -> FeatureOnboardingCache(
                            slug  = data.slug,
                            shownAt = System.currentTimeMillis()
                        ) }
                        featureOnboardingConfig.save(entities)
                        emitEffect(OnboardingEffect.CloseBottomSheet)
                    }
                    else -> {
                        reduce {
                            copy(currentPosition = currentPosition + 1)
                        }
                    }
                }
            }
        }
    }
}
