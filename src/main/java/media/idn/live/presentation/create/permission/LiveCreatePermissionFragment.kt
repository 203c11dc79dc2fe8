/*
 * Drives the permission screen from the view side. Clicks and switch toggles go to listener
 * objects built with this fragment and a number, and state and effects reach dispatcher objects
 * the same way. Grant results from the two permission launchers and the sign-in result come back
 * through result listeners. The helper methods read the real grant status from the system and fold
 * it into the view model, whose validatePermissions decides the next button. The binding exists
 * only from onCreateView to onDestroyView, and onPermissionDenied returns early once it is null.
 */
package media.idn.live.presentation.create.permission

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import media.idn.core.extension.showToast
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveCreatePermissionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks for the camera and microphone before a live is created, and for the live terms to be read.
 * A signed-out user signs in first.
 */
class LiveCreatePermissionFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views while it
     * has none.
     */
    var binding: FragmentLiveCreatePermissionBinding? = null

    val viewModel: LiveCreatePermissionViewModel by viewModel()

    /**
     * Launchers are property initializers because registerForActivityResult must be called before
     * the fragment reaches STARTED. Each passes the listener its own number: 1 here, 2 for audio,
     * 0 for sign-in.
     */
    val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            LiveCreatePermissionResultListener(this, 1).onActivityResult(granted)
        }

    val audioPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            LiveCreatePermissionResultListener(this, 2).onActivityResult(granted)
        }

    /**
     * Sign-in returns an ActivityResult rather than a Boolean, and goes to the same listener class
     * with number 0.
     */
    val authLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            LiveCreatePermissionResultListener(this, 0).onActivityResult(result)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLiveCreatePermissionBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        binding.iconImage.setOnClickListener(LiveCreatePermissionClickListener(this, 2))
        binding.buttonOne.setOnClickListener(LiveCreatePermissionClickListener(this, 0))
        binding.buttonThree.setOnClickListener(LiveCreatePermissionClickListener(this, 1))
        // buttonTwo gets number 3 and starts disabled. The view model's validatePermissions emits
        // EnableButtonNext with whether camera, microphone and terms all hold.
        binding.buttonTwo.setOnClickListener(LiveCreatePermissionClickListener(this, 3))
        binding.buttonTwo.isEnabled = false
        // switchOne is the camera switch and switchTwo the microphone switch, with numbers 0 and
        // 1. checkPermissionStatus and onPermissionDenied reattach listeners with the same
        // numbers, so this pairing must stay in step.
        binding.switchOne.setOnCheckedChangeListener(LiveCreatePermissionCheckedListener(this, 0))
        binding.switchTwo.setOnCheckedChangeListener(LiveCreatePermissionCheckedListener(this, 1))
        binding.checkBox.setOnCheckedChangeListener(LiveCreatePermissionCheckedListener(this, 2))

        val render = LiveCreatePermissionDispatcher(this, 0)
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed, in step
        // with the binding being cleared.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        val handleEffect = LiveCreatePermissionDispatcher(this, 4)
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * requireContext throws if the fragment is detached, so this may only be called while it is
     * attached.
     */
    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Shows whether permission is granted on its switch and status text, and hands the answer to
     * onChecked. A granted switch cannot be turned off here.
     */
    fun checkPermissionStatus(
        permission: String,
        switch: SwitchCompat,
        statusText: TextView,
        onChecked: (Boolean) -> Unit,
    ) {
        val granted = isGranted(permission)
        // The listener is detached while isChecked is set, so the programmatic change does not
        // reach it as a user toggle. It is then reattached with the camera or microphone number.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = granted
        switch.isClickable = !granted
        switch.setOnCheckedChangeListener(
            LiveCreatePermissionCheckedListener(this, if (permission == android.Manifest.permission.CAMERA) 0 else 1)
        )
        // Example: a granted camera gives a checked switch, the granted colour and text, and
        // onChecked(true).
        if (granted) {
            statusText.setTextColor(requireContext().getColor(R.color.live_permission_granted_text))
            statusText.text = getString(R.string.live_permission_granted)
        } else {
            statusText.setTextColor(requireContext().getColor(R.color.live_permission_denied_text))
            statusText.text = getString(R.string.live_permission_denied)
        }
        // onChecked runs after the views are updated, with the same answer that drove them.
        onChecked(granted)
    }

    /** Folds the current grants into the state and lets the view model judge the next button. */
    fun checkPermissionCondition() {
        // Both grants are read fresh from the system rather than taken from the switches.
        val camera = isGranted(android.Manifest.permission.CAMERA)
        val audio = isGranted(android.Manifest.permission.RECORD_AUDIO)
        viewModel.setState { copy(isCameraGranted = camera, isAudioGranted = audio) }
        // This runs after setState because validatePermissions judges from currentState. For
        // example, camera granted, microphone denied and terms read give EnableButtonNext(false).
        viewModel.validatePermissions()
    }

    /** A denied request turns its switch back off and says why the permission is needed. */
    fun onPermissionDenied(permission: String) {
        val binding = binding ?: return
        // Any permission other than CAMERA maps to the microphone switch.
        val switch = if (permission == android.Manifest.permission.CAMERA) binding.switchOne else binding.switchTwo
        // Detached again so that unchecking does not reach the listener as a user toggle.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = false
        switch.setOnCheckedChangeListener(
            LiveCreatePermissionCheckedListener(this, if (switch == binding.switchOne) 0 else 1)
        )
        showToast(requireContext(), R.string.live_permission_rationale)
    }
}
