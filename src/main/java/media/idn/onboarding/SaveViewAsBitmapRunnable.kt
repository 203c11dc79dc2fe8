package media.idn.onboarding

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.core.view.drawToBitmap

import kotlinx.coroutines.flow.getAndUpdate

import media.idn.onboarding.common.SaveBitmapExecutor
import media.idn.onboarding.onboarding.OnboardingStep
import media.idn.onboarding.util.BitmapUtil
import media.idn.onboarding.util.ScreenUtil

/**
 * Stores the on-screen bounds of the [targetView] in the [step] and saves the view
 * as a bitmap file, decreasing the pending count of the [executor] once it is saved.
 */
class SaveViewAsBitmapRunnable(
  private val sourceView: View,
  private val targetView: View,
  private val fileName: String,
  private val executor: SaveBitmapExecutor,
  private val step: OnboardingStep,
) : Runnable {
  /**
   * Must run after layout: before it, bounds and sizes are zero and drawToBitmap throws
   * IllegalStateException.
   */
  override fun run() {
    val targetViewOnScreenSourceLocation = IntArray(2)
    val deviceDimension = ScreenUtil.getScreenSize(targetView.context)
    targetView.getLocationOnScreen(targetViewOnScreenSourceLocation)
    // Throws if the target has no ViewGroup parent.
    val container = targetView.parent as ViewGroup
    val containerOnScreenSourceLocation = IntArray(2)
    container.getLocationOnScreen(containerOnScreenSourceLocation)

    val targetXAxis = if (targetView.right <= deviceDimension.width) {
      /**
       * Target is fully-rendered within the X-axis, return exact position
       */
      targetViewOnScreenSourceLocation[0]
    } else {
      // Example: screen width 1080, container width 1000 at x 40, target at x 900 gives 80 as the
      // gap and 940 as the result.
      val gapXAxis = deviceDimension.width - container.width
      targetViewOnScreenSourceLocation[0] + gapXAxis - containerOnScreenSourceLocation[0]
    }

    val targetYAxis = if (targetView.bottom <= deviceDimension.height) {
      /**
       * Target is fully-rendered within the Y-axis, return exact position
       */
      targetViewOnScreenSourceLocation[1]
    } else {
      /**
       * Target is cuttoff, patch the gap between actual screen height and the render maximum
       */
      val gapYAxis = deviceDimension.height - container.height
      targetViewOnScreenSourceLocation[1] + gapYAxis - containerOnScreenSourceLocation[1]
    }

    // The rect keeps the target's own size, shifted to the corrected on-screen origin.
    val renderedTargetRect = Rect(
        targetXAxis,
        targetYAxis,
        targetXAxis + targetView.width,
        targetYAxis + targetView.height
    )

    /**
     * Store the target's on-screen bounds in the step
     */
    step.targetRect.set(renderedTargetRect)

    val context = targetView.context ?: return
    val bitmapRendered = targetView.drawToBitmap()
    BitmapUtil.saveBitmapToFilesDir(context, fileName, bitmapRendered) {
      // The decrement runs only once saving completes; getAndUpdate is atomic, so concurrent saves
      // each decrement exactly once.
      executor.pendingCount.getAndUpdate { pendingBitmap ->
        pendingBitmap - 1
      }
    }
  }
}
