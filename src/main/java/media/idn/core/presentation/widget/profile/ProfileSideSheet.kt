package media.idn.core.presentation.widget.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.google.android.material.sidesheet.SideSheetDialog
import media.idn.core.databinding.SidesheetProfileBinding
import media.idn.core.presentation.widget.ProfileSideSheetDismissListener
import media.idn.core.presentation.widget.SideSheetDialogManager
import media.idn.core.util.sidesheet.SideSheetLifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools

/**
 * Side sheet dialog showing the profile for uuid. Every callback is nullable, so a caller may
 * leave any of them unset.
 */
class ProfileSideSheet(
    context: Context,
    private val uuid: String,
    private val onClickMute: (() -> Unit)?,
    private val onClickFollow: (() -> Unit)?,
    private val onClickBadge: (() -> Unit)?,
    private val onOpenProfile: ((ProfileBottomSheetDataView, FollowCountBottomSheetDataView) -> Unit)?,
    private val onAccountFollowed: ((ProfileSideSheet, FollowCountBottomSheetDataView, ProfileBottomSheetDataView) -> Unit)?,
    private val unauthorized: (() -> Unit)?,
    private val hideProfileButton: Boolean,
    private val isClickBadgeEnabled: Boolean
) :
    // Second argument is the side sheet theme style resource
    SideSheetDialog(context, 2132083193), KoinComponent {

    /**
     * Created once on first access and synchronized, so both observers in onCreate share a single
     * owner even if first reached from different threads.
     */
    private val lifecycleOwnerLazy: Lazy<SideSheetLifecycleOwner> =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SideSheetLifecycleOwner() }

    /**
     * Gives uuid to the view model definition. It is evaluated only when Koin resolves the view
     * model.
     */
    private val parametersSupplier: ParametersDefinition = { parametersOf(uuid) }

    /**
     * Nothing is resolved at construction. The Koin lookup runs on the first read of viewModel,
     * which is in onCreate.
     */
    private val viewModelLazy: Lazy<ProfileBottomSheetViewModel> =
        lazy(mode = KoinPlatformTools.defaultLazyMode()) {
            getKoin().get<ProfileBottomSheetViewModel>(
                qualifier = null,
                parameters = parametersSupplier
            )
        }

    private val viewModel: ProfileBottomSheetViewModel by viewModelLazy

    private lateinit var binding: SidesheetProfileBinding

    init {
        // Set at construction so the listener is in place before the sheet is ever shown or
        // dismissed.
        setOnDismissListener(ProfileSideSheetDismissListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SidesheetProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set after setContentView. If window is null, the flag is silently skipped.
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)

        g().g = false

        with(binding) {
          // Both streams are bound to the sheet's own lifecycle owner rather than to the host's.
          viewModel.viewState.observe(lifecycleOwnerLazy.value, ProfileSideSheetViewHandler(this@ProfileSideSheet, 0))
          viewModel.effect.observe(lifecycleOwnerLazy.value, ProfileSideSheetViewHandler(this@ProfileSideSheet, 1))

          basicInformation.shimmerSidesheetProfile.run {
              sklFollowing.c()
              sklUserBadge.c()
              sklName.c()
              sklFollowers.c()
              sklBtnSeeProfile.c()
              sklBtnFollow.c()
          }

          sklAvatar.c()
        }
    }

    override fun show() {
        // Registered with the manager before super.show(), so the sheet is tracked by the time it
        // appears.
        SideSheetDialogManager.add(this)
        super.show()
    }

    companion object {
        private const val NO_FLAGS = 0
    }

    class Builder(private val context: Context, private val uuid: String) {

        private var onClickMute: (() -> Unit)? = null
        private var onClickFollow: (() -> Unit)? = null
        private var onClickBadge: (() -> Unit)? = null
        private var onOpenProfile: ((ProfileBottomSheetDataView, FollowCountBottomSheetDataView) -> Unit)? =
            null
        private var onUnauthorized: (() -> Unit)? = null
        private var onAccountFollowed: ((ProfileSideSheet, FollowCountBottomSheetDataView, ProfileBottomSheetDataView) -> Unit)? =
            null

        /**
         * Each call makes a new sheet. This builder always passes false for hideProfileButton and
         * isClickBadgeEnabled.
         */
        fun build(): ProfileSideSheet = ProfileSideSheet(
            context = context,
            uuid = uuid,
            onClickMute = onClickMute,
            onClickFollow = onClickFollow,
            onClickBadge = onClickBadge,
            onOpenProfile = onOpenProfile,
            unauthorized = onUnauthorized,
            onAccountFollowed = onAccountFollowed,
            hideProfileButton = false,
            isClickBadgeEnabled = false,
        )
    }

    /**
     * Hidden skeletons use INVISIBLE, not GONE, so they keep their layout space.
     */
    private fun SidesheetProfileBinding.setMainSkeletonVisible(visible: Boolean) {
        val status = if (visible) View.VISIBLE else View.INVISIBLE
        basicInformation.shimmerSidesheetProfile.sklName.visibility = status
        basicInformation.shimmerSidesheetProfile.sklBtnSeeProfile.visibility = status
        basicInformation.shimmerSidesheetProfile.sklBtnFollow.visibility = status
        sklAvatar.visibility = status
    }

    private fun SidesheetProfileBinding.setFollowCountSkeletonVisible(visible: Boolean) {
        val status = if (visible) View.VISIBLE else View.INVISIBLE
        with(basicInformation) {
            shimmerSidesheetProfile.sklFollowers.visibility = status
            shimmerSidesheetProfile.sklFollowing.visibility = status
            // The count rows are the inverse of the skeletons. For example, visible = true gives
            // skeletons VISIBLE and these rows GONE.
            linearLayout.visibility = if (visible) View.GONE else View.VISIBLE
            linearLayout2.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    private fun SidesheetProfileBinding.setBadgeSkeletonVisible(visible: Boolean) {
        val status = if (visible) View.VISIBLE else View.INVISIBLE
        // Only the badge skeleton changes here. All other skeletons keep their current visibility.
        basicInformation.shimmerSidesheetProfile.sklUserBadge.visibility = status
    }
}
