/*
 * Shows the profile for one uuid in a Material bottom sheet dialog. A Builder collects the
 * callbacks and flags, and the constructor copies them into read-only fields. Koin supplies a view
 * model keyed by that uuid. Once the view exists, its view-state and effect streams are observed
 * for the view's lifetime, and each emission goes to a new ProfileBottomSheetViewHandler. The
 * binding exists only between onCreateView and onDestroyView, and skeleton placeholders are shown
 * right away.
 */
package media.idn.core.presentation.widget.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.R
import media.idn.core.databinding.BottomsheetProfileBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProfileBottomSheet private constructor(
    builder: Builder
) : BottomSheetDialogFragment() {
    class Builder(
        val uuid: String
    ) {
        var onItemClick: (() -> Unit)? = null
        var onDismiss: (() -> Unit)? = null
        var onProfileClick: (() -> Unit)? = null
        var onFollowClick: (() -> Unit)? = null
        /** Told once the follow went through: the sheet, the new counts and the profile shown. */
        var onFollow: ((ProfileBottomSheet, FollowCountBottomSheetDataView, ProfileBottomSheetDataView?) -> Unit)? = null
        var onCancel: (() -> Unit)? = null
        var showFollowButton = false
        var navigateBehavior: NavigateBehavior = NavigateBehavior.NEW_TASK
        var isDismissible: Boolean = true

        /**
         * The sheet reads every builder value at construction, so changing the Builder afterwards
         * does not affect a sheet that is already built.
         */
        fun build() = ProfileBottomSheet(this)
    }

    val uuid = builder.uuid
    internal val onItemClick = builder.onItemClick
    internal val navigateBehavior = builder.navigateBehavior
    internal val onDismiss = builder.onDismiss
    internal val onProfileClick = builder.onProfileClick
    internal val onFollowClick = builder.onFollowClick
    internal val onFollow = builder.onFollow
    internal val onCancel = builder.onCancel
    /**
     * Takes its value from the builder's showFollowButton.
     */
    internal val showFooterButton = builder.showFollowButton
    internal val isDismissible = builder.isDismissible

    internal var binding: BottomsheetProfileBinding? = null
    /**
     * Created lazily on first access, with uuid passed to Koin as the construction parameter.
     */
    internal val viewModel: ProfileBottomSheetViewModel by viewModel {
        parametersOf(uuid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog and its theme are created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BottomsheetProfileBinding.bind(
            inflater.inflate(R.layout.bottomsheet_profile, container, false)
        ).also { this.binding = it }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after they are destroyed. binding stays null
        // until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission gets a new handler, built with 0 for view states and with 1 for effects.
        // Using viewLifecycleOwner ends delivery when the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner) { ProfileBottomSheetViewHandler(this, 0)(it) }
        viewModel.effect.observe(viewLifecycleOwner) { ProfileBottomSheetViewHandler(this, 1)(it) }

        // onCreateView has just assigned binding, so the non-null assertion holds here.
        val binding = this.binding!!
        binding.basicInfo.shimmerMiniProfile.run {
            skeletonOne.showSkeleton()
            skeletonTwo.showSkeleton()
            skeletonThree.showSkeleton()
            skeletonFour.showSkeleton()
            skeletonFive.showSkeleton()
            skeletonSix.showSkeleton()
        }

        binding.skeleton.showSkeleton()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
