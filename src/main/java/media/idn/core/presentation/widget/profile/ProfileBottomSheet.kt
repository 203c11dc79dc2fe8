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

/**
 * Created only through Builder.build(); builder values are copied once here, so changing the
 * builder afterwards does not affect this sheet.
 */
class ProfileBottomSheet private constructor(
    builder: Builder
) : BottomSheetDialogFragment() {
    class Builder(
        val uuid: String
    ) {
        var onAction: ((String, VideoAction) -> Unit)? = null
        var onItemClick: ((String, Int, String) -> Unit)? = null
        var onDismiss: (() -> Unit)? = null
        var onProfileClick: (() -> Unit)? = null
        var onFollowClick: ((String) -> Unit)? = null
        var onCancel: (() -> Unit)? = null
        var showFollowButton = false
        var navigateBehavior: NavigateBehavior = NavigateBehavior.NEW_TASK
        var isDismissible: Boolean = true

        fun build() = ProfileBottomSheet(this)
    }

    private val uuid = builder.uuid
    private val onAction = builder.onAction
    private val onItemClick = builder.onItemClick
    private val navigateBehavior = builder.navigateBehavior
    private val onDismiss = builder.onDismiss
    private val onProfileClick = builder.onProfileClick
    private val onFollowClick = builder.onFollowClick
    private val onCancel = builder.onCancel
    private val showFollowButton = builder.showFollowButton
    private val isDismissible = builder.isDismissible

    private var binding: BottomsheetProfileBinding? = null
    /**
     * Koin supplies uuid as the view model parameter; the delegate creates it lazily on first
     * access.
     */
    private val viewModel: ProfileBottomSheetViewModel by viewModel {
        parametersOf(uuid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the dialog is created so the custom bottom sheet theme takes effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent is not attached here because the fragment adds the returned root itself.
        val binding = BottomsheetProfileBinding.inflate(
            inflater,
            container,
            false
        ).also { this.binding = it }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not held while the fragment instance lives
        // on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner) { }
        viewModel.toast.observe(viewLifecycleOwner) { }

        // Non-null here because onCreateView has just set it.
        val binding = this.binding!!
        binding.basicInfo.shimmerMiniProfile.run {
            skeletonOne.setBackgroundShimmerStandardImage()
            skeletonTwo.setBackgroundShimmerTextStandard()
            skeletonThree.setBackgroundShimmerTextStandard()
            skeletonFour.setBackgroundShimmerTextStandard()
            skeletonFive.setBackgroundShimmerTextStandard()
            skeletonSix.setBackgroundShimmerStandardImage()
        }

        binding.skeleton.setBackgroundShimmerStandardImage()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
