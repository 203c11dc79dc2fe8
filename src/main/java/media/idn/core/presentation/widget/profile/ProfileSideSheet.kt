/*
 * Shows a profile for one uuid in a full-screen, non-draggable Material side sheet. On create it
 * inflates the binding, routes the view model's view-state and effect streams to
 * ProfileSideSheetViewHandler, and starts every skeleton placeholder. The callbacks and flags are
 * held for that handler, and Builder fills the callbacks. Showing registers the sheet with
 * SideSheetDialogManager, and dismissing removes it. The extension helpers switch groups of
 * placeholders and their matching content on or off.
 */
package media.idn.core.presentation.widget.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.google.android.material.sidesheet.SideSheetDialog
import media.idn.core.R
import media.idn.core.databinding.SidesheetProfileBinding
import media.idn.core.presentation.widget.SideSheetDialogManager
import media.idn.core.util.sidesheet.SideSheetLifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools

class ProfileSideSheet(
    context: Context,
    val uuid: String,
    internal val onClickMute: (() -> Unit)?,
    internal val onClickFollow: (() -> Unit)?,
    internal val onClickBadge: (() -> Unit)?,
    internal val onOpenProfile: ((ProfileBottomSheetDataView, FollowCountBottomSheetDataView) -> Unit)?,
    internal val onAccountFollowed: ((ProfileSideSheet, FollowCountBottomSheetDataView, ProfileBottomSheetDataView?) -> Unit)?,
    internal val onUnauthorized: (() -> Unit)?,
    internal val hideProfileButton: Boolean,
    internal val clickBadgeEnabled: Boolean
) :
    // Second argument is the side sheet theme style resource (by name: the app's style ids carry
    // another type number than 0x15, so the style's number 0x7f1501f9 cannot be pinned)
    SideSheetDialog(context, R.style.IDNSideSheetDialogTheme), KoinComponent {

    /**
     * One lifecycle owner is created lazily and reused as the observer owner for both LiveData
     * streams.
     */
    private val lifecycleOwnerLazy: Lazy<SideSheetLifecycleOwner> =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SideSheetLifecycleOwner() }

    /**
     * Captures uuid so that the Koin lookup passes it as the view model's construction parameter.
     */
    private val parametersSupplier: ParametersDefinition = { parametersOf(uuid) }

    /**
     * The view model is resolved on the first read of viewModel, which happens in onCreate, and
     * later reads return the same instance.
     */
    private val viewModelLazy: Lazy<ProfileBottomSheetViewModel> =
        lazy(mode = KoinPlatformTools.defaultLazyMode()) {
            getKoin().get<ProfileBottomSheetViewModel>(
                qualifier = null,
                parameters = parametersSupplier
            )
        }

    internal val viewModel: ProfileBottomSheetViewModel by viewModelLazy

    /**
     * Assigned in onCreate, so reading it before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: SidesheetProfileBinding

    init {
        // Paired with register in show, so each shown sheet leaves SideSheetDialogManager once it
        // is dismissed.
        setOnDismissListener { SideSheetDialogManager.remove(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SidesheetProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The flags and the mask are the same bit, so only the fullscreen flag is set and the
        // other window flags stay unchanged.
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Stops the user from dragging the sheet closed.
        behavior.isDraggable = false

        with(binding) {
          // A new handler is built for every emission, with 0 passed for view-state updates here
          // and 1 for effects on the next line.
          viewModel.viewState.observe(lifecycleOwnerLazy.value) { ProfileSideSheetViewHandler(this@ProfileSideSheet, 0)(it) }
          viewModel.effect.observe(lifecycleOwnerLazy.value) { ProfileSideSheetViewHandler(this@ProfileSideSheet, 1)(it) }

          // All six placeholders start out shimmering, and the visibility helpers below switch
          // them later.
          userView.shimmerSidesheetProfile.run {
              skeletonOne.showSkeleton()
              skeletonTwo.showSkeleton()
              skeletonThree.showSkeleton()
              skeletonFour.showSkeleton()
              skeletonFive.showSkeleton()
              skeletonSix.showSkeleton()
          }

          skeletonLayout.showSkeleton()
        }
    }

    override fun show() {
        // The sheet is registered before the dialog shows, and the dismiss listener set in init
        // removes it again.
        SideSheetDialogManager.register(this)
        super.show()
    }

    companion object {
        private const val NO_FLAGS = 0
    }

    /**
     * The callbacks are copied into the sheet at build(), so changing them afterwards does not
     * affect a sheet that is already built, and sheets built here always have hideProfileButton
     * and clickBadgeEnabled set to false.
     */
    class Builder(private val context: Context, private val uuid: String) {

        var onClickMute: (() -> Unit)? = null
        var onClickFollow: (() -> Unit)? = null
        var onClickBadge: (() -> Unit)? = null
        var onOpenProfile: ((ProfileBottomSheetDataView, FollowCountBottomSheetDataView) -> Unit)? =
            null
        var onUnauthorized: (() -> Unit)? = null
        var onAccountFollowed: ((ProfileSideSheet, FollowCountBottomSheetDataView, ProfileBottomSheetDataView?) -> Unit)? =
            null

        fun build(): ProfileSideSheet = ProfileSideSheet(
            context = context,
            uuid = uuid,
            onClickMute = onClickMute,
            onClickFollow = onClickFollow,
            onClickBadge = onClickBadge,
            onOpenProfile = onOpenProfile,
            onUnauthorized = onUnauthorized,
            onAccountFollowed = onAccountFollowed,
            hideProfileButton = false,
            clickBadgeEnabled = false,
        )
    }

    internal fun SidesheetProfileBinding.setMainSkeletonVisible(visible: Boolean) {
        // Hidden skeletons use INVISIBLE, so they keep their space in the layout.
        val status = if (visible) View.VISIBLE else View.INVISIBLE
        userView.shimmerSidesheetProfile.skeletonOne.visibility = status
        userView.shimmerSidesheetProfile.skeletonTwo.visibility = status
        userView.shimmerSidesheetProfile.skeletonThree.visibility = status
        skeletonLayout.visibility = status
    }

    internal fun SidesheetProfileBinding.setFollowCountSkeletonVisible(visible: Boolean) {
        val status = if (visible) View.VISIBLE else View.INVISIBLE
        with(userView) {
            shimmerSidesheetProfile.skeletonFour.visibility = status
            shimmerSidesheetProfile.skeletonFive.visibility = status
            // The stats and details layouts do the opposite of the skeletons: visible=true gives
            // VISIBLE skeletons and GONE layouts, while false gives INVISIBLE skeletons and
            // VISIBLE layouts.
            statsLayout.visibility = if (visible) View.GONE else View.VISIBLE
            detailsLayout.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    internal fun SidesheetProfileBinding.setBadgeSkeletonVisible(visible: Boolean) {
        val status = if (visible) View.VISIBLE else View.INVISIBLE
        userView.shimmerSidesheetProfile.skeletonSix.visibility = status
    }
}
