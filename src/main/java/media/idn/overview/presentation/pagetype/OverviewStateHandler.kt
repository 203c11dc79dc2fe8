package media.idn.overview.presentation.pagetype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import com.airbnb.lottie.LottieAnimationView
import media.idn.core.extension.loadAnimation
import media.idn.overview.R
import media.idn.overview.databinding.ItemOverviewActionButtonBinding
import media.idn.overview.presentation.container.OverviewViewState
import media.idn.overview.utils.setAnimationFromRaw

/**
 * Handles state changes for the overview page fragments.
 *
 * [type] selects the handled state: 0 renders an [OverviewViewState] on the
 * [BaseOverviewFragment], 1 renders an [OverviewPageViewState] on an [OverviewOneImageDefault],
 * 2 on an [OverviewTwoImageDefault] and any other value on an [OverviewTwoImageOverlap].
 *
 * @property fragment The associated overview fragment.
 * @property type Which state is handled.
 */
class OverviewStateHandler(
    private val fragment: BaseOverviewFragment,
    private val type: Int
) : (Any?) -> Unit {

    /**
     * The casts are unchecked: if type does not match the actual fragment class or state class,
     * this throws ClassCastException.
     */
    override fun invoke(state: Any?) {
        when (type) {
            0 -> handleOverviewState(state as OverviewViewState)
            1 -> (fragment as OverviewOneImageDefault).handleOverviewState(state as OverviewPageViewState)
            2 -> (fragment as OverviewTwoImageDefault).handleOverviewState(state as OverviewPageViewState)
            else -> (fragment as OverviewTwoImageOverlap).handleOverviewState(state as OverviewPageViewState)
        }
    }

    /**
     * Handles the overview screen state.
     *
     * This function initializes and updates the overview content, including texts, images,
     * and button actions based on the provided state.
     *
     * @param state The current state of the overview screen.
     */
    fun handleOverviewState(state: OverviewViewState) {
        // Get the position of the fragment or return if it's not set
        val position = fragment.position ?: return

        // Initialize content for the specified position
        val content = state.dataView?.contents?.get(position) ?: return

        // Get the overview content widget
        val overviewContent = fragment.getOverviewContent()

        // Get the list of buttons to be displayed
        val buttons = content.buttons

        // Request the animations of every image
        content.images?.forEach {
            // One GetAnimation intent is sent per image. The results come back as
            // OverviewPageViewState and are rendered by the extension handlers below.
            val intent = OverviewPageIntent.GetAnimation(
                param = it.key,
                slug = it.slug,
                defaultImage = it.rawFile
            )
            fragment.pageViewModel.value.processIntent(intent)
        }

        // Show the title of the overview
        content.title?.let {
            overviewContent.setTitle(it)
        }

        // Show the description of the overview
        content.description?.let {
            overviewContent.setDescription(it)
        }

        // Set up the action for the "Later" button
        val overviewContainerInitializer = OverviewContainerInitializer(fragment, 1)

        // Set up the "Later" button listener
        overviewContent.setLaterButtonListener(overviewContainerInitializer)

        // Get the view binding for the overview content
        val binding = overviewContent.binding

        // Show or hide the action button based on availability
        if (buttons == null) {
            // With no buttons, the action area is hidden and the method returns before the
            // container is cleared, so earlier buttons stay in it but are not visible.
            overviewContent.setActionVisibility(View.GONE)
            return
        } else {
            overviewContent.setActionVisibility(View.VISIBLE)
        }

        // Clear the container before adding buttons
        binding.contentContainer.removeAllViews()

        // Add each button to the container
        buttons.forEach { buttonContent ->
            val isLast = (buttonContent == buttons.last())
            // Each button gets its own click action, bound to that button's link and event name.
            val onTracking = OverviewButtonClickAction(fragment, buttonContent)
            // A width of 0 with weight 1 gives every button an equal share of the row. For
            // example, two buttons each take half of what is left after the 16dp spacer.
            val parameter = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            // The button is inflated without a parent, so the layout params from XML are dropped;
            // they are set by hand below.
            val button = ItemOverviewActionButtonBinding.inflate(
                LayoutInflater.from(overviewContent.getContext())
            ).button

            button.layoutParams = parameter
            button.text = buttonContent.text
            button.contentDescription = buttonContent.contentDescription
            button.setOnClickListener {
                onTracking.invoke()
            }

            binding.contentContainer.addView(button)

            // Separate the button from the next one
            if (!isLast) {
                // Spacers go only between buttons, so n buttons get n - 1 spacers.
                val space = Space(overviewContent.getContext())
                // getDimension returns pixels as a float, which is truncated to whole pixels here.
                val width = overviewContent.resources.getDimension(
                    R.dimen.idn_sdk_dp_16
                ).toInt()

                space.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.contentContainer.addView(space)
            }

            binding.contentContainer.requestLayout()
        }
    }

    /**
     * Setup animation to view
     */
    private fun setupAnimation(view: LottieAnimationView, anim: String) {
        view.loadAnimation(anim)
    }

    /**
     * Shows the loaded animation, or the fallback when loading failed, in the single
     * animation of an [OverviewOneImageDefault].
     */
    fun OverviewOneImageDefault.handleOverviewState(state: OverviewPageViewState) {
        // Throws if the view binding has been released, for example when the state arrives after
        // the view is destroyed.
        val binding = binding!!
        val firstAnimation = binding.lottieMiddle
        val stateView = state.stateView
        val stateParam = state.param
        val animationData = state.data

        when (stateView) {
            OverviewPageStateView.AnimLoaded -> {
                // This layout has a single animation, so only param 1 is drawn; any other param is
                // ignored.
                if (animationData != null && stateParam == 1) {
                    setupAnimation(firstAnimation, animationData)
                }
            }
            OverviewPageStateView.AnimFailed -> {
                if (animationData != null && stateParam == 1) {
                    // On failure, data is passed to setAnimationFromRaw instead of loadAnimation.
                    firstAnimation.setAnimationFromRaw(animationData)
                }
            }
            else -> Unit
        }
    }

    /**
     * Shows the loaded animation, or the fallback when loading failed, in the top (1) or
     * bottom (2) animation of an [OverviewTwoImageDefault].
     */
    fun OverviewTwoImageDefault.handleOverviewState(state: OverviewPageViewState) {
        val binding = binding!!
        val firstAnimation = binding.lottieBottom
        val secondAnimation = binding.lottieTop

        val stateView = state.stateView
        val stateParam = state.param
        val data = state.data

        when (stateView) {
            OverviewPageStateView.AnimLoaded -> {
                // Param 1 fills the top animation and param 2 the bottom one; any other value is
                // ignored.
                when (stateParam) {
                    1 -> {
                        data?.let { setupAnimation(secondAnimation, it) }
                    }
                    2 -> {
                        data?.let { setupAnimation(firstAnimation, it) }
                    }
                }
            }
            OverviewPageStateView.AnimFailed -> {
                when (stateParam) {
                    1 -> {
                        // On failure, data is passed to setAnimationFromRaw instead of
                        // loadAnimation.
                        data?.let { secondAnimation.setAnimationFromRaw(it) }
                    }
                    2 -> {
                        data?.let { firstAnimation.setAnimationFromRaw(it) }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Shows the loaded animation, or the fallback when loading failed, in the top (1) or
     * bottom (2) animation of an [OverviewTwoImageOverlap].
     */
    fun OverviewTwoImageOverlap.handleOverviewState(state: OverviewPageViewState) {
        val binding = binding!!
        val backgroundAnimation = binding.lottieBottom
        val tabAnimation = binding.lottieTop

        val stateView = state.stateView
        val stateParam = state.param
        val animation = state.data

        when (stateView) {
            OverviewPageStateView.AnimLoaded -> {
                if (animation != null) {
                    // Param 1 is the top (tab) animation and param 2 the bottom (background) one.
                    // Other values are ignored.
                    when (stateParam) {
                        1 -> {
                            setupAnimation(tabAnimation, animation)
                        }
                        2 -> {
                            setupAnimation(backgroundAnimation, animation)
                        }
                    }
                }
            }
            OverviewPageStateView.AnimFailed -> {
                if (animation != null) {
                    when (stateParam) {
                        1 -> {
                            tabAnimation.setAnimationFromRaw(animation)
                        }
                        2 -> {
                            backgroundAnimation.setAnimationFromRaw(animation)
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
