/*
 * Handles fragment results and acts according to the type fixed at construction: 0 drives the drag
 * gesture on the pager, 1 runs a tap-triggered scale-up, and any other value syncs the selected
 * page. Type 0 adds each scroll delta to the animation handler's scale offset until the pager
 * reaches screen width, and after that to the translate offset, which lifts the pager and fades
 * the toolbar. On release it either runs the exit animation, ending in open-detail, or slides the
 * pager back. All gesture state lives in the fragment's scaleAndMoveAnimationHandler, which is
 * shared with the reset action.
 */
package media.idn.news.presentation.detail.preview.container

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentResultListener
import media.idn.core.extension.dpToPx
import media.idn.news.util.ResetAnimateTranslationYListener
import media.idn.news.util.RunAnimationListener
import media.idn.news.util.ScaleAndMoveAnimatorListener

class NewsDetailPreviewContainerResultListener(
    private val fragment: NewsDetailPreviewContainerFragment,
    private val type: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        with(fragment) {
            when (type) {
                0 -> {
                    val scroll = bundle.getFloat("KEY_SCROLL")
                    val imageWidth = bundle.getInt("KEY_WIDTH")
                    // When the key is absent this defaults to false, which treats the bundle as
                    // part of an ongoing drag.
                    val onRelease = bundle.getBoolean("KEY_ON_RELEASE_TOUCH", false)
                    val handler = scaleAndMoveAnimationHandler
                    val onFinish = NewsDetailPreviewContainerOpenDetail(fragment)
                    val viewPager = handler.viewPager
                    // While an animation runs, drag results are dropped entirely and no offsets
                    // change.
                    if (!handler.isAnimating) {
                        // Scrolling first scales the pager up to the screen width, then moves it
                        if (!handler.isTranslateMode()) {
                            handler.scaleOffset += scroll
                        } else {
                            handler.translateOffset += scroll
                        }
                        // Negative deltas could push the offsets below zero; clamping keeps the
                        // scale at 1 or more and the translation at 0 or more.
                        handler.scaleOffset = handler.scaleOffset.coerceAtLeast(0f)
                        handler.translateOffset = handler.translateOffset.coerceAtLeast(0f)
                        // Each 900dp of scale offset adds 1 to the scale; at density 2, a 900px
                        // offset is 900/1800 + 1 = 1.5.
                        val scale = handler.scaleOffset / 900.dpToPx() + 1f
                        val translation = handler.translateOffset / 2.dpToPx()
                        val width = imageWidth.toFloat()
                        // maxScale is the factor that makes the image fill the display, so a
                        // 1080px screen and a 720px image give 1.5. The extra 0.001 on the bound
                        // lets scaledWidth go past the screen width, which the >= and > tests
                        // below check.
                        val maxScale = handler.displayMetrics.widthPixels.toFloat() / width
                        val coercedScale = scale.coerceIn(1f, 0.001f + maxScale)
                        val scaledWidth = width * coercedScale
                        // Swiping stays off for the whole gesture; the reset action turns it back
                        // on.
                        viewPager.isUserInputEnabled = false
                        // Once isMaxScale is set, scaling is skipped here and the pager keeps
                        // maxScale until a branch below or the reset action clears the flag.
                        if (!handler.isMaxScale) {
                            if (!onRelease && !handler.isTranslateMode() && scaledWidth <= handler.displayMetrics.widthPixels) {
                                // coercedScale can be up to 0.001 above maxScale, so it is capped
                                // at maxScale before being applied.
                                viewPager.scaleX = if (coercedScale > maxScale) maxScale else coercedScale
                                viewPager.scaleY = if (coercedScale > maxScale) maxScale else coercedScale
                                handler.isMaxScale = false
                            } else if (!onRelease && !handler.isTranslateMode() && scaledWidth >= handler.displayMetrics.widthPixels) {
                                viewPager.scaleX = maxScale
                                viewPager.scaleY = maxScale
                                handler.isMaxScale = true
                            } else if (onRelease && !handler.isTranslateMode() && scaledWidth <= handler.displayMetrics.widthPixels) {
                                // On a release during the scale phase, the current scale goes to
                                // the handler's animateScale.
                                handler.animateScale(coercedScale)
                            }
                        }
                        val toolbar = handler.toolbar
                        if (!onRelease && !handler.isTranslateMode() && scaledWidth <= handler.displayMetrics.widthPixels) {
                            handler.isMaxScale = false
                        } else if (!onRelease && !handler.isTranslateMode() && scaledWidth > handler.displayMetrics.widthPixels) {
                            handler.updateToolbarAlpha(0.99f)
                        } else if (!onRelease && handler.isTranslateMode()) {
                            // A negative translationY lifts the pager as the translate offset
                            // grows, and the same value drives the toolbar alpha.
                            viewPager.translationY = -translation
                            handler.updateToolbarAlpha(translation)
                        } else if (onRelease && handler.isTranslateMode()) {
                            // A release after the toolbar alpha has dropped below 0.6 runs the
                            // exit animation, which calls open-detail when it finishes.
                            if (toolbar.alpha < 0.6f) {
                                handler.animateExit(onFinish)
                            } else {
                                // Released before the exit threshold: slide the pager back
                                toolbar.alpha = 1f
                                // Animates from the current offset back to 0 over 400 ms; the
                                // update listener is built with 2 as its mode argument.
                                val animator = ValueAnimator.ofFloat(viewPager.translationY, 0f)
                                animator.duration = 400L
                                animator.interpolator = AccelerateDecelerateInterpolator()
                                animator.addUpdateListener(ScaleAndMoveAnimatorListener(handler, 2))
                                animator.addListener(ResetAnimateTranslationYListener(handler))
                                animator.start()
                            }
                        }
                    }
                }

                1 -> {
                    val imageWidth = bundle.getInt("KEY_WIDTH")
                    // The handler and pager come from the view, so this runs only while the
                    // fragment is attached and its binding exists.
                    if (isAdded && _binding != null) {
                        val handler = scaleAndMoveAnimationHandler
                        val onFinish = NewsDetailPreviewContainerOpenDetail(fragment)
                        if (!handler.isAnimating) {
                            handler.viewPager.isUserInputEnabled = false
                            // isAnimating is set before the animator starts, so type 0 drag
                            // results are ignored while this runs.
                            handler.isAnimating = true
                            // Scales from 1 to the ratio of screen width to image width in 250 ms;
                            // a 1080px screen and a 540px image animate from 1 to 2, and
                            // RunAnimationListener receives open-detail to run on finish.
                            val animator = ValueAnimator.ofFloat(
                                1f,
                                handler.displayMetrics.widthPixels.toFloat() / imageWidth
                            )
                            animator.duration = 250L
                            animator.interpolator = AccelerateDecelerateInterpolator()
                            animator.addUpdateListener(ScaleAndMoveAnimatorListener(handler, 3))
                            animator.addListener(RunAnimationListener(handler, onFinish))
                            animator.start()
                        }
                    }
                }

                else -> {
                    // A missing key reads as 0; the position goes to the view model with true, the
                    // flag the state handler checks before moving the pager.
                    val currentPosition = bundle.getInt("KEY_POSITION")
                    viewModel.setNextIntent(
                        NewsDetailPreviewContainerIntent.SetPageSelected(
                            currentPosition,
                            true
                        )
                    )
                }
            }
        }
    }
}
