package media.idn.onboarding

import kotlinx.parcelize.Parcelize
import media.idn.onboarding.common.SimpleParcelableCallback
import media.idn.onboarding.onboarding.OnboardingCallback
import media.idn.onboarding.onboarding.TargetClickBehavior
import media.idn.onboarding.tooltip.TooltipCustomization
import media.idn.onboarding.tooltip.TooltipRenderingStrategy
import media.idn.onboarding.tooltip.TooltipViewBinding

/**
 * The defaults each new [OnboardingScenario.Builder] starts from; an app may change them once.
 */
object OnboardingGlobalConfig {

    /** The tooltip's action button ends the tour. */
    var defaultOnAction: OnboardingCallback = FinishOnAction

    /** Nothing more happens when a tour ends. */
    var defaultOnFinish: SimpleParcelableCallback = NothingOnFinish

    var targetClickBehavior: TargetClickBehavior = TargetClickBehavior.DEFAULT

    var renderingStrategy: TooltipRenderingStrategy = TooltipRenderingStrategy.BOTTOM_FIRST

    /** The tooltip keeps the look its layout gives it. */
    var tooltipCustomization: TooltipCustomization = LayoutTooltip

    @Parcelize
    private data object FinishOnAction : OnboardingCallback {
        override fun onInteraction(interaction: OnboardingInteraction) = interaction.finish()
    }

    @Parcelize
    private data object NothingOnFinish : SimpleParcelableCallback {
        override fun invoke() = Unit
    }

    @Parcelize
    private data object LayoutTooltip : TooltipCustomization {
        override fun bindView(binding: TooltipViewBinding) = Unit
    }
}
