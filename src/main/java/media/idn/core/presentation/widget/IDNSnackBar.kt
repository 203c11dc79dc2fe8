/*
 * Builds a bottom-bar notification whose content is a tooltip view wrapped in a frame container.
 * Every factory in the companion ends in makeSnackBar. It walks up from a given view to find a
 * parent layout, sizes the tooltip to 90% of the shorter screen side, and passes the parent,
 * container and tooltip to the constructor with a duration in milliseconds. The constructor clears
 * the bar's background and installs an insets listener. That listener pads the bar's bottom by the
 * navigation bar height unless that bar is hidden. The constructor then runs the caller's config
 * block on the new instance.
 */
package media.idn.core.presentation.widget

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import media.idn.core.extension.activityRootView
import media.idn.core.extension.dpToPx
import media.idn.core.extension.scanForActivity

class IDNSnackBar(
    parent: ViewGroup,
    content: View,
    private val tooltip: IDNTooltip,
    config: (IDNSnackBar.() -> Unit)? = null
) : BaseTransientBottomBar<IDNSnackBar>(parent.context, parent, content, tooltip) {


    /**
     * The config block runs last, so it sees the background and insets listener already set up.
     * Any bottom padding it sets is replaced whenever insets are applied.
     */
    init {
        // Clearing the bar view's background means nothing is drawn behind the tooltip except what
        // the container and tooltip draw themselves.
        view.setBackgroundColor(view.context.getColor(android.R.color.transparent))
        // The listener runs on every insets dispatch to the bar view, so the padding follows the
        // navigation bar showing or hiding.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyNavigationBarInset(this, v, insets)
        }
        config?.invoke(this)
    }

    /**
     * Sets whether the snack bar can be dismissed by clicking the dismiss button
     */
    fun setDismissible(dismissble: Boolean) {
        // The cancel-icon listener is attached whatever the flag, so a click on that icon
        // dismisses the bar whenever the icon can receive clicks.
        tooltip.setDismissable(dismissble)
        tooltip.binding.iconCancel.setOnClickListener { dismiss() }
    }

    /**
     * Shows the icon in the snack bar
     */
    fun showIcon() {
        tooltip.binding.iconLeading.visibility = View.VISIBLE
    }

    /**
     * Sets the bottom margin of the snack bar to 72dp
     */
    fun resetBottomMargin() {
        // The cast relies on the parent giving margin params; CoordinatorLayout and FrameLayout
        // params both extend MarginLayoutParams. Assigning them back requests a new layout.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = 72.dpToPx()
        view.layoutParams = params
    }

    /**
     * Sets the custom bottom margin
     */
    fun setBottomMargin(margin: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is taken as pixels, with no dp conversion, unlike resetBottomMargin.
        params.bottomMargin = margin
        view.layoutParams = params
    }

    /**
     * Lengths are in milliseconds and go straight to the base class duration; for example, LONG
     * shows the bar for 7 seconds.
     */
    enum class Duration(val length: Int) {
        SHORT(4_000),
        LONG(7_000),
        VERY_LONG(27_000)
    }

    fun setTitle(text: CharSequence?) = tooltip.setTitle(text)

    companion object {
        fun applyNavigationBarInset(
            snackbar: IDNSnackBar,
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // A hidden navigation bar gives 0, so the bar sits flush with the screen bottom
            // instead of leaving an empty gap.
            val bottomInset = when {
                isBottomNavigationBarHidden(snackbar) -> 0
                else -> getBottomInset(snackbar)
            }
            // All four padding sides are set, so any left, top or right padding on the bar view is
            // reset to 0.
            v.setPadding(0, 0, 0, bottomInset)
            // Returning CONSUMED stops the insets from being passed on to the bar's children.
            return WindowInsetsCompat.CONSUMED
        }

        // This returns false when the context has no activity. On R and above, a null
        // rootWindowInsets (decor not attached) also compares as not false, so the bar counts as
        // visible.
        private fun isBottomNavigationBarHidden(snackbar: IDNSnackBar): Boolean =
            snackbar.view.context.scanForActivity()?.let { activity ->
                activity.window.decorView.let { decorView ->
                    when {
                        // Below R, only the deprecated SYSTEM_UI_FLAG_HIDE_NAVIGATION flag on the
                        // decor view decides hidden or not.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            decorView.rootWindowInsets
                                ?.isVisible(WindowInsets.Type.navigationBars()) == false
                        }

                        else -> {
                            (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0
                        }
                    }
                }
            } ?: false

        // This returns 0 when no activity is found. On R and above, insets are read ignoring
        // visibility, so the nominal height comes back even while the bar is transiently hidden,
        // and a bottom display cutout is covered too.
        private fun getBottomInset(snackbar: IDNSnackBar): Int =
            snackbar.view.context.scanForActivity()?.let { activity ->
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        val windowMetrics = activity.windowManager.currentWindowMetrics
                        val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                            WindowInsets.Type.navigationBars() or
                                    WindowInsets.Type.displayCutout()
                        )
                        insets.bottom
                    }

                    else -> {
                        val resources = activity.resources
                        // Below R, the platform dimension is looked up by name; getIdentifier
                        // returns 0 when it is absent, which yields a 0 inset.
                        val resourceId =
                            resources.getIdentifier("navigation_bar_height", "dimen", "android")
                        if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
                    }
                }
            } ?: 0

        /**
         * Creates a configurable SnackBar with custom parameters
         * @param view The View used to search for parent
         * @param status The style/status of the snackbar
         */
        fun makeSnackBar(
            view: View,
            status: IDNTooltip.Status,
            message: CharSequence,
            duration: Duration,
            config: (IDNSnackBar.() -> Unit)?
        ): IDNSnackBar {
            // Walk up the hierarchy; the outermost FrameLayout is the fallback parent
            var current: View? = view
            // A CoordinatorLayout or the android.R.id.content frame stops the walk at once;
            // otherwise the outermost FrameLayout seen is kept. Example: view, then FrameLayout A,
            // LinearLayout, FrameLayout B, then the view root gives B. The starting view itself
            // can be chosen.
            var found: ViewGroup? = null
            do {
                if (current is CoordinatorLayout) {
                    found = current
                    break
                }
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        found = current
                        break
                    }
                    found = current
                }
                // The safe cast yields null at the top of the hierarchy, where the parent is not a
                // View, which ends the loop.
                current = current?.parent as? View
            } while (current != null)
            val parent = found
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            // Create a simple container FrameLayout
            val container = FrameLayout(parent.context)

            // Create the tooltip first
            val tooltip = IDNTooltip(parent.context)
            tooltip.setStatus(status)
            tooltip.setMessage(message)
            // addView converts or creates FrameLayout params for the tooltip, so the cast on the
            // next line holds.
            container.addView(tooltip)
            val layoutParams = tooltip.layoutParams as FrameLayout.LayoutParams
            val displayMetrics = DisplayMetrics()
            val windowManager =
                view.context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Taking the shorter side keeps the width the same in either orientation: 1080x2400 or
            // 2400x1080 both give 1080, so 972 px.
            val screenWidth = minOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
            layoutParams.width = (screenWidth * 0.9f).toInt()
            layoutParams.gravity = android.view.Gravity.CENTER_HORIZONTAL
            tooltip.layoutParams = layoutParams

            // The chosen parent is where the base class attaches the bar when it is shown.
            val snackbar = IDNSnackBar(parent, container, tooltip, config)
            snackbar.duration = duration.length

            return snackbar
        }

        // The parent search starts from whatever activityRootView returns for this activity.
        fun makeActivitySnackBar(
            activity: AppCompatActivity,
            status: IDNTooltip.Status,
            message: CharSequence,
            duration: Duration,
            config: (IDNSnackBar.() -> Unit)?
        ) = makeSnackBar(activity.activityRootView(), status, message, duration, config)

        fun makeActivitySnackBarWithDefaults(
            activity: AppCompatActivity,
            status: IDNTooltip.Status,
            message: CharSequence,
            config: (IDNSnackBar.() -> Unit)?
        ) = makeActivitySnackBar(activity, status, message, Duration.SHORT, config)

        fun makeError(
            view: View,
            message: CharSequence,
            duration: Duration,
            config: (IDNSnackBar.() -> Unit)?
        ) = makeSnackBar(
            view, IDNTooltip.Status.ERROR,
            message, duration, config
        )

        fun makeErrorWithDefaults(
            view: View, message: String, config: (IDNSnackBar.() -> Unit)?
        ) = makeError(view, message, Duration.SHORT, config)

        // Unlike the other status factories, this one has no duration parameter and always uses
        // SHORT.
        fun makeWarning(view: View, message: String, config: (IDNSnackBar.() -> Unit)?) =
            makeSnackBar(view, IDNTooltip.Status.WARNING, message, Duration.SHORT, config)

        /**
         * Creates a success-styled SnackBar
         * @param view The View used to search for parent
         */
        fun makeSuccess(
            view: View,
            message: CharSequence,
            duration: Duration,
            config: (IDNSnackBar.() -> Unit)?
        ) = makeSnackBar(
            view, IDNTooltip.Status.SUCCESS,
            message, duration, config
        )

        fun makeSuccessWithDefaults(
            view: View,
            message: String,
            config: (IDNSnackBar.() -> Unit)? = null
        ) = makeSuccess(view, message, Duration.SHORT, config)

        fun makeSnackBarWithDefaults(
            view: View, status: IDNTooltip.Status,
            message: String, config: (IDNSnackBar.() -> Unit)?
        ) = makeSnackBar(view, status, message, Duration.SHORT, config)
    }
}
