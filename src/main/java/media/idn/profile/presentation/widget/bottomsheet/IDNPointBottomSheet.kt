package media.idn.profile.presentation.widget.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.util.idndashboard.IDNDashboard
import media.idn.profile.databinding.BottomsheetIdnpointBinding

/**
 * The IDN Points sheet: redeem points or see the points history, both pages of the account
 * dashboard. [onTokenRevoked] runs when the dashboard finds the session no longer valid.
 */
class IDNPointBottomSheet(
    hostFragmentManager: FragmentManager? = null,
    val dashboardLauncher: ActivityResultLauncher<Intent>? = null,
    val onTokenRevoked: () -> Unit = {},
) : BottomSheetDialogFragment() {

    lateinit var hostFragmentManager: FragmentManager

    init { if (hostFragmentManager != null) this.hostFragmentManager = hostFragmentManager }

    private var binding: BottomsheetIdnpointBinding? = null

    val dashboardDelegate: Lazy<IDNDashboard> = lazy { IDNDashboard(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet restored by the system has lost its launcher and its action for a revoked session.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomsheetIdnpointBinding.bind(
            inflater.inflate(media.idn.profile.R.layout.bottomsheet_idnpoint, container, false)
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            firstSection.setOnClickListener(IDNPointBottomSheetClickListener(this@IDNPointBottomSheet, 0))
            secondSection.setOnClickListener(IDNPointBottomSheetClickListener(this@IDNPointBottomSheet, 1))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun dismissSheet() = dismissAllowingStateLoss()
}
