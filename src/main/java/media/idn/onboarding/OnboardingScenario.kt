package media.idn.onboarding

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.annotation.StyleRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.update

import media.idn.onboarding.common.SaveBitmapExecutor
import media.idn.onboarding.common.SimpleParcelableCallback
import media.idn.onboarding.onboarding.OnboardingCallback
import media.idn.onboarding.onboarding.OnboardingStep
import media.idn.onboarding.onboarding.OnboardingViewCache
import media.idn.onboarding.onboarding.TargetClickBehavior
import media.idn.onboarding.tooltip.TooltipCustomization
import media.idn.onboarding.tooltip.TooltipRenderingStrategy

/**
 * Data Object class to store the input from the builder of the onboarding
 */
class OnboardingScenario(builder: Builder) : Parcelable {
  /**
   * Which onboarding step to start.
   * By default it's the first index (0) of the list
   */
  val startStep = builder.startStep

  /**
   * Extra key-value data of the scenario
   */
  val extras = builder.extras

  /**
   * Whether the onboarding can be cancelled
   */
  val cancelable = builder.cancelable

  /**
   * Callback to listen to any action emitted by the onboarding tour
   */
  val onAction = builder.onAction

  /**
   * Duration of every onboarding step
   */
  val duration = builder.duration

  /**
   * Callback when the onboarding finishes
   */
  val onFinish = builder.onFinish

  /**
   * Flag to indicate the onboarding can be skipped.
   */
  val skippable = builder.skippable

  /**
   * The theme XML resource id that applies to [OnboardingScenario]
   */
  val themeResId = builder.themeResId

  /**
   * The [TargetClickBehavior] to dictate what happens when the target is clicked.
   */
  val targetClickBehavior = builder.targetClickBehavior

  /**
   * The [TooltipRenderingStrategy] to decide how [OnboardingStep]'s tooltip render.
   */
  val renderingStrategy = builder.renderingStrategy

  /**
   * The [TooltipCustomization] to override step-specific
   * tooltip button or UI components
   */
  val tooltipCustomization = builder.tooltipCustomization

  /**
   * The order of writes is the parcel layout; whatever reads it must consume the fields in exactly
   * this sequence.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(startStep)
    // bundleOf throws IllegalArgumentException for an extras value whose type a Bundle cannot
    // hold.
    dest.writeBundle(bundleOf(*extras.toList().toTypedArray()))
    // Booleans travel as ints, 1 for true and 0 for false; the reader treats anything but 1 as
    // false.
    dest.writeInt(if (cancelable) 1 else 0)
    dest.writeParcelable(onAction, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    dest.writeLong(duration)
    dest.writeParcelable(onFinish, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    dest.writeInt(if (skippable) 1 else 0)
    dest.writeInt(themeResId)
    dest.writeParcelable(targetClickBehavior, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    // Only the enum ordinal is stored, so reordering TooltipRenderingStrategy constants changes
    // what existing parcels decode to.
    dest.writeInt(renderingStrategy.ordinal)
    dest.writeParcelable(tooltipCustomization, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
  }

  /**
   * No file descriptors or other special objects are written, so there are no content flags.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Defaults taken from OnboardingGlobalConfig are read when each Builder is constructed, not when
   * the scenario is shown.
   */
  class Builder() {
    /**
     * @see [OnboardingScenario.startStep]
     */
    var startStep: Int = 0

    /**
     * @see [OnboardingScenario.extras]
     */
    val extras = LinkedHashMap<String, Any?>()

    /**
     * @see [OnboardingScenario.cancelable]
     */
    var cancelable: Boolean = true

    /**
     * @see [OnboardingScenario.onAction]
     */
    var onAction: OnboardingCallback = OnboardingGlobalConfig.defaultOnAction
      private set

    /**
     * @see [OnboardingScenario.duration]
     */
    var duration: Long = 0L

    /**
     * @see [OnboardingScenario.onFinish]
     */
    var onFinish: SimpleParcelableCallback = OnboardingGlobalConfig.defaultOnFinish

    /**
     * @see [OnboardingScenario.skippable]
     */
    var skippable = true

    /**
     * @see [OnboardingScenario.themeResId]
     */
    @StyleRes
    var themeResId: Int = R.style.Theme_C_Onboarding

    /**
     * @see [OnboardingScenario.targetClickBehavior]
     */
    var targetClickBehavior: TargetClickBehavior = OnboardingGlobalConfig.targetClickBehavior
      private set

    /**
     * @see [OnboardingScenario.renderingStrategy]
     */
    var renderingStrategy: TooltipRenderingStrategy = OnboardingGlobalConfig.renderingStrategy

    /**
     * @see [OnboardingScenario.tooltipCustomization]
     */
    var tooltipCustomization: TooltipCustomization = OnboardingGlobalConfig.tooltipCustomization
      private set

    /**
     * Tracks the bitmaps of the onboarding targets that are still being saved
     */
    val bitmapExecutor = SaveBitmapExecutor()

    /**
     * Adds a step that highlights [targetView] with a tooltip. The view's snapshot is saved once
     * it is laid out; the tour waits for every snapshot before it shows.
     */
    fun addTarget(targetView: View, tooltipTitle: CharSequence, tooltipBody: CharSequence): Builder = apply {
      val targetId = "onboarding_target_${extras.size}_${targetView.id}"
      val step = OnboardingStep(targetId, Rect(), tooltipTitle, tooltipBody, null, null, 0L, null, 0L)
      extras[targetId] = step
      OnboardingViewCache.views[targetId] = WeakReference(targetView)
      bitmapExecutor.pendingCount.update { it + 1 }
      targetView.post(SaveViewAsBitmapRunnable(targetView, targetView, targetId, bitmapExecutor, step))
    }

    fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

    /** [callback] runs when the tour ends. */
    fun setCallback(callback: SimpleParcelableCallback): Builder = apply { onFinish = callback }

    /** Shows the tour over [fragmentManager] once every target's snapshot is saved. */
    fun showOnReady(lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager) {
      bitmapExecutor.setOnCompleteListener(lifecycleOwner, OnboardingShowCallback(lifecycleOwner, fragmentManager, this))
    }

    constructor(parcel: Parcel) : this() {
      startStep = parcel.readInt()
      parcel.readBundle(OnboardingStep::class.java.classLoader)?.let { bundle ->
        bundle.keySet().forEach { key -> extras[key] = bundle.get(key) }
      }
      cancelable = parcel.readInt() == 1
      onAction = parcel.readParcelable(OnboardingCallback::class.java.classLoader) ?: onAction
      duration = parcel.readLong()
      onFinish = parcel.readParcelable(SimpleParcelableCallback::class.java.classLoader) ?: onFinish
      skippable = parcel.readInt() == 1
      themeResId = parcel.readInt()
      targetClickBehavior =
          parcel.readParcelable(TargetClickBehavior::class.java.classLoader) ?: targetClickBehavior
      // The index is the ordinal written by writeToParcel; a value outside the enum's range
      // throws.
      renderingStrategy =
          TooltipRenderingStrategy.values()[parcel.readInt()]
      tooltipCustomization =
          parcel.readParcelable(TooltipCustomization::class.java.classLoader) ?: tooltipCustomization
    }

    companion object {
      /**
       * A single shared instance; its mutable extras map and bitmapExecutor are shared by
       * everything using DEFAULT.
       */
      val DEFAULT = Builder()
    }
  }

  /**
   * The Android Parcelable creator; it restores through the Builder, so the scenario is built the
   * same way as from user input.
   */
  companion object CREATOR : Parcelable.Creator<OnboardingScenario> {
    override fun createFromParcel(parcel: Parcel): OnboardingScenario {
      return OnboardingScenario(
          builder = Builder(parcel = parcel)
      )
    }

    override fun newArray(size: Int): Array<OnboardingScenario?> {
      return arrayOfNulls(size = size)
    }

    /**
     * Captures Builder.DEFAULT's values when the companion object is first initialised.
     */
    val DEFAULT = OnboardingScenario(
        builder = Builder.DEFAULT
    )
  }
}
