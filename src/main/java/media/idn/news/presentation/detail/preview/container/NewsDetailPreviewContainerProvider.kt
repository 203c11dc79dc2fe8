/*
 * Small function objects, each bound to the fragment, that build its back-press callback, pager
 * adapter, animation handler and Koin parameters, and run the open-detail and animation-reset
 * actions. The open-detail action is the finish callback that the result listener hands to its
 * exit animations.
 */
package media.idn.news.presentation.detail.preview.container

import media.idn.news.util.ScaleAndMoveAnimationHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import kotlin.jvm.functions.Function0

class NewsDetailPreviewContainerProvider(
    private val fragment: NewsDetailPreviewContainerFragment
) : Function0<NewsDetailPreviewContainerBackPressedCallback> {
    override fun invoke(): NewsDetailPreviewContainerBackPressedCallback {
        return NewsDetailPreviewContainerBackPressedCallback(fragment)
    }
}

class NewsDetailPreviewContainerOpenDetail(
    private val fragment: NewsDetailPreviewContainerFragment
) : Function0<Unit> {
    override fun invoke() {
        with(fragment) {
            // Opens the detail for whichever page the pager currently shows.
            openDetail(binding.vpContainer.currentItem)
        }
    }
}

class NewsDetailPreviewContainerResetAnimation(
    private val fragment: NewsDetailPreviewContainerFragment
) : Function0<Unit> {
    override fun invoke() {
        // Puts the shared animation state back at rest: no animation, zero scale and translate
        // offsets, max scale cleared, pager at scale 1 with no vertical offset and swiping on, and
        // the toolbar fully opaque.
        val handler = fragment.scaleAndMoveAnimationHandler
        handler.isAnimating = false
        handler.scaleOffset = 0f
        handler.translateOffset = 0f
        handler.isMaxScale = false
        val viewPager = handler.viewPager
        viewPager.scaleX = 1f
        viewPager.scaleY = 1f
        viewPager.translationY = 0f
        viewPager.isUserInputEnabled = true
        handler.toolbar.alpha = 1f
    }
}

class NewsDetailPreviewContainerParameters(
    private val fragment: NewsDetailPreviewContainerFragment
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        with(fragment) {
            // parametersOf is positional, so this order is fixed: uuid, key, link, publisher,
            // sourceType. Keys that are absent yield null, while requireArguments throws if the
            // fragment has no arguments.
            return parametersOf(
                requireArguments().getString("uuid"),
                requireArguments().getString("key"),
                requireArguments().getString("link"),
                requireArguments().getString("publisher"),
                requireArguments().getString("sourceType")
            )
        }
    }
}

class NewsDetailPreviewContainerAdapterProvider(
    private val fragment: NewsDetailPreviewContainerFragment
) : Function0<NewsDetailPreviewContainerAdapter> {
    override fun invoke(): NewsDetailPreviewContainerAdapter {
        // The pages are built with the child fragment manager and the fragment's lifecycle.
        return NewsDetailPreviewContainerAdapter(fragment.childFragmentManager, fragment.lifecycle)
    }
}

class ScaleAndMoveAnimationHandlerProvider(
    private val fragment: NewsDetailPreviewContainerFragment
) : Function0<ScaleAndMoveAnimationHandler> {
    override fun invoke(): ScaleAndMoveAnimationHandler {
        with(fragment) {
            // This reads binding, so it can only run while the fragment's view exists.
            return ScaleAndMoveAnimationHandler(binding.vpContainer, binding.toolbar)
        }
    }
}
