/*
 * Runs a step-by-step onboarding tour in a transparent dialog, drawing an overlay and a tooltip
 * over each target view of a scenario. The view model holds the scenario data and the current step
 * as a state flow, and it also emits one-off events. The dialog collects the state while started,
 * fades the overlay in at step -1, and shows a tooltip for each later step until the steps run
 * out. Events remove the highlight, replay a step after an out-of-bounds error, or close the
 * dialog. Closing deletes the scenario's bitmap files and fades the overlay out before the real
 * dismissal.
 */
package media.idn.onboarding.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch
import media.idn.onboarding.OnboardingScenario
import media.idn.onboarding.R
import media.idn.onboarding.overlay.OverlayView
import media.idn.onboarding.tooltip.TooltipModel
import media.idn.onboarding.tooltip.TooltipView
import media.idn.onboarding.util.AnimationUtil
import media.idn.onboarding.util.BitmapUtil

/**
 * The layout must contain views with the ids coordinator, overlay and tooltip, because
 * onViewCreated looks them up by those ids.
 */
class OnboardingDialog : DialogFragment(R.layout.fragment_model_onboarding) {

    private val viewModel: OnboardingViewModel by viewModels()

    /**
     * These view references are set in onViewCreated and cleared in onDestroyView, so they are
     * null outside that window and every use goes through safe calls.
     */
    var coordinator: CoordinatorLayout? = null
    var overlay: OverlayView? = null
    var tooltip: TooltipView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The window background is transparent so the only backdrop is the overlay's own
            // background, which is taken from the scenario theme at step -1.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Remove this scenario's targets from the view cache
        viewModel.state.value.data.extras.keys.onEach(OnboardingViewCache.views::remove)
        // Drop view references so they don't leak
        coordinator = null
        overlay = null
        tooltip = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coordinator = view.findViewById(R.id.coordinator)
        overlay = this.view?.findViewById(R.id.overlay)
        // Tapping the overlay ends the whole scenario, not just the current step.
        overlay?.setCallback { viewModel.finish() }
        tooltip = this.view?.findViewById(R.id.tooltip)
        tooltip?.setup(
            callback = object : TooltipView.TooltipCallback {
                override fun onNext() = viewModel.updateStep(1)
                override fun onPrevious() = viewModel.updateStep(-1)
                override fun onAction() { viewModel.doAction() }
                override fun onOutOfBounds() { viewModel.showOutOfBoundsError() }
            },
            customization = { viewModel.state.value.data.tooltipCustomization.bindView(it) },
        )
        // A tap anywhere on the coordinator finishes the tour only when there is exactly one
        // target and the scenario is not cancelable. Tours with several steps rely on the
        // tooltip's buttons instead.
        if (
            viewModel.state.value.data.run {
                cancelable == false && extras.size == 1
            }
        ) {
            coordinator?.setOnClickListener { viewModel.finish() }
        }
        // Events are tied to the view lifecycle, so none are handled after the view is destroyed.
        // On an out-of-bounds error, the state's lastValue is passed back to updateStep.
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is OnboardingViewModel.OnboardingEvent.RemoveCurrentHighlight -> {
                    overlay?.step = null
                    // Fade the tooltip out only if it is currently shown
                    tooltip?.let { tooltipView ->
                        if (tooltipView.isShowing) {
                            tooltipView.isShowing = false
                            AnimationUtil.fadeOutView(tooltipView, 300L, null)
                        }
                    }
                }

                is OnboardingViewModel.OnboardingEvent.OutOfBoundsError -> viewModel.updateStep(viewModel.state.value.lastValue)
                is OnboardingViewModel.OnboardingEvent.Dismiss -> dismiss()
                else -> Unit
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    val step = state.currentStep
                    val scenario = state.data
                    // A step of -1 means nothing is highlighted yet. Here the overlay fades in
                    // over 200 ms, and then the view model is asked to advance one step.
                    if (step == -1) {
                        // The scenario's theme gives the overlay's backdrop through its window background.
                        overlay?.background = requireContext().obtainStyledAttributes(
                            scenario.themeResId, intArrayOf(android.R.attr.windowBackground)
                        ).run { getDrawable(0).also { recycle() } }
                        overlay?.apply {
                            alpha = 0f
                            visibility = View.VISIBLE
                            animate()
                                .alpha(1f)
                                .setDuration(200)
                            viewModel.updateStep(1)
                        }
                    } else {
                        // The tour finishes when there are no targets or when the step has moved
                        // past the last one. For example, with 3 targets a currentStep of 3 calls
                        // finish.
                        if (scenario.extras.isNotEmpty() && state.currentStep != scenario.extras.size) {
                            state.currentOnboarding()?.let { inStep ->
                                overlay?.step = inStep
                                tooltip?.show(
                                    model = viewModel.state.value.run {
                                        val current = currentOnboarding()!!
                                        TooltipModel(
                                            targetViewRect = current.targetRect,
                                            title = current.tooltipTitle,
                                            body = current.tooltipBody,
                                            currentStep = currentStep,
                                            totalStep = scenario.extras.size,
                                            showActionButton = scenario.skippable && scenario.extras.size > 1,
                                            showPreviousButton = scenario.extras.size > 1,
                                            showNextButton = scenario.extras.size > 1,
                                            enablePreviousButton = currentStep > 0,
                                            enableNextButton = currentStep < scenario.extras.size - scenario.cancelable.compareTo(
                                                false,
                                            ),
                                            renderingStrategy = scenario.renderingStrategy,
                                        )
                                    },
                                )
                            }
                        } else {
                            viewModel.finish()
                        }
                    }
                }
            }
        }
    }

    override fun dismiss() {
        // Without an attached context, nothing is deleted and the dialog is not dismissed.
        val ctx = context ?: return
        BitmapUtil.removeBitmapsFromFilesDir(
            context = ctx,
            currentFileNames = viewModel.state.value.data.extras.keys,
        )

        val overlayView = overlay
        if (overlayView != null) {
            // The real dismissal waits for the overlay fade to end, then for the lifecycle to
            // reach at least resumed, so the fragment transaction does not run while the host is
            // paused.
            AnimationUtil.fadeOutView(overlayView, 200L) {
                lifecycleScope.launch {
                    lifecycle.withResumed {
                        super.dismiss()
                    }
                }
            }
        } else {
            super.dismiss()
        }
    }

    companion object {

        fun show(fragmentManager: FragmentManager, scenario: OnboardingScenario) {
            // The tag comes from startStep, so a second request for the same startStep is ignored
            // while a dialog with that tag exists. Setting isCancelable to false means back
            // presses and outside touches do not close the dialog.
            val tag = "Onboarding ${scenario.startStep}"
            if (fragmentManager.findFragmentByTag(tag) != null) return
            OnboardingDialog().apply {
                setStyle(STYLE_NORMAL, R.style.TransparentDialogTheme)
                arguments = bundleOf(
                    "OnboardingExtras" to scenario,
                )
            }.also { it.isCancelable = false }.show(fragmentManager, tag)
        }

    }
}
