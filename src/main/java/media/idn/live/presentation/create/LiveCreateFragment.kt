/*
 * Runs the create-live form. Its rows, channel tabs and create button send intents to the view
 * model, and the view model's states and effects come back through numbered callback instances.
 * Alongside, it starts the front camera preview and a one-off download that measures connection
 * speed. The resulting file, or null, goes with the title in the create intent. The public
 * functions below redraw parts of the form from a binding and the view model's current state.
 */
package media.idn.live.presentation.create

import coil.load
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.domain.interactor.live.config.GetLiveCreateConfig
import media.idn.domain.model.getData
import media.idn.domain.model.live.LiveType
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveCreateBinding
import media.idn.live.presentation.create.liveTypeBottomsheet.LiveTypeBottomSheet
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The create-live form: cover, title, topic, schedule and live type, with the camera preview or
 * the OBS stream settings above it. The state is drawn by LiveCreateCallback kind 6 and the
 * effects by kind 8.
 */
class LiveCreateFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: FragmentLiveCreateBinding

    val viewModel: LiveCreateViewModel by viewModel()

    private val getLiveCreateConfig: GetLiveCreateConfig by inject()

    /** The file the speed test downloaded; null until (or unless) the test passes. */
    var speedTestFile: File? = null

    /**
     * Made on first use and reused. A chosen type and its Plus ticket settings go back to the view
     * model.
     */
    val liveTypeBottomSheet: LiveTypeBottomSheet by lazy {
        LiveTypeBottomSheet { liveType, livePlus ->
            viewModel.handleIntent(LiveCreateIntent.SelectedLiveType(liveType, livePlus))
        }
    }

    /**
     * Registered during construction, because a result launcher must be registered before the
     * fragment starts. A cancelled or failed crop is ignored.
     */
    val cropImageLauncher: ActivityResultLauncher<LiveCreateCropImageOptions> =
        registerForActivityResult(LiveCreateCropImageContract()) { result ->
            if (result.isSuccessful) {
                viewModel.handleIntent(LiveCreateIntent.CoverImagePicked(result.uriContent))
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveCreateBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each tappable part gets its own listener instance, told apart only by the number given.
        binding.iconImageOne.setOnClickListener(LiveCreateClickListener(this, 6))
        binding.optionLayoutOne.setOnClickListener(LiveCreateClickListener(this, 0))
        binding.optionLayoutThree.setOnClickListener(LiveCreateClickListener(this, 1))
        binding.optionLayoutFive.setOnClickListener(LiveCreateClickListener(this, 2))
        binding.optionLayoutFour.setOnClickListener(LiveCreateClickListener(this, 3))
        binding.optionLayoutSix.setOnClickListener(LiveCreateClickListener(this, 4))
        binding.optionLayoutSeven.setOnClickListener(LiveCreateClickListener(this, 5))
        // speedTestFile is null while the test runs, or after it fails or is too slow, and it is
        // sent as it is.
        binding.actionButton.setOnClickListener {
            viewModel.handleIntent(
                LiveCreateIntent.OnCreateLiveButtonClicked(getLiveFields(binding), speedTestFile)
            )
        }
        setupChannelTabs()
        bindCameraPreview(binding.cameraPreview)
        runSpeedTest()

        val render = LiveCreateCallback(this, 6)
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        val handleEffect = LiveCreateCallback(this, 8)
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    /** The camera tab shows the preview; the OBS tab, for those allowed, the stream settings. */
    private fun setupChannelTabs() {
        val tabs = binding.tabLayout
        tabs.addTab(tabs.newTab().setText(R.string.live_channel_camera).setTag(LiveChannel.DIRECT))
        // Read once at setup, so a later state change does not add the OBS tab.
        if (viewModel.currentState.hasObsPermission) {
            tabs.addTab(tabs.newTab().setText(R.string.live_channel_obs).setTag(LiveChannel.EXTERNAL_TOOLS))
        } else {
            tabs.isVisible = false
        }
        // Hidden here because the first tab is selected when it is added, before the listener is
        // attached, so that selection never reaches onTabSelected.
        binding.entityView.isVisible = false
        binding.entityView.attach(viewLifecycleOwner)
        val obsStatusChanged = LiveCreateCallback(this, 3)
        // Connection changes in the OBS view go to the callback built with 3.
        binding.entityView.onConnectionChanged = { connected -> obsStatusChanged(connected) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab added above carries a LiveChannel tag, so this cast holds.
                val channel = tab.tag as LiveChannel
                binding.cameraPreview.isVisible = channel == LiveChannel.DIRECT
                binding.entityView.isVisible = channel == LiveChannel.EXTERNAL_TOOLS
                viewModel.handleIntent(LiveCreateIntent.ChangeLivestreamType(channel))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    /** A camera that cannot be bound (none, or in use) leaves the preview blank. */
    private fun bindCameraPreview(previewView: PreviewView) {
        val context = context ?: return
        val future = try {
            ProcessCameraProvider.getInstance(context)
        } catch (_: Exception) {
            return
        }
        // The listener runs on the main thread, where CameraX binding has to happen.
        future.addListener({
            try {
                val provider = future.get()
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }
                // Everything is unbound first, so a new view's preview replaces the old one
                // instead of being added to it.
                provider.unbindAll()
                // Bound to the view's lifecycle, so CameraX stops the camera when the view is
                // destroyed.
                provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview)
            } catch (_: Exception) {
                // no camera to show
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Downloads the configured speed-test file; it is kept only when the download was at least the
     * configured minimum speed (kbit/s), so a missing file means a slow or failed test.
     */
    private fun runSpeedTest() {
        // Without a configured URL no test runs, and speedTestFile stays null.
        val url = getLiveCreateConfig.speedTestUrlResult.getData() ?: return
        // A missing minimum becomes 0, so any completed download counts as fast enough.
        val minimumSpeed = getLiveCreateConfig.minSpeedResult.getData() ?: 0
        val target = File(requireContext().cacheDir, "live_speed_test")
        // The test runs in the view's lifecycle scope, so leaving the view cancels it and
        // speedTestFile stays as it was.
        viewLifecycleOwner.lifecycleScope.launch {
            speedTestFile = withContext(Dispatchers.IO) {
                try {
                    val start = System.nanoTime()
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) return@withContext null
                        response.body!!.byteStream().use { input ->
                            target.outputStream().use { input.copyTo(it) }
                        }
                    }
                    // Elapsed whole milliseconds, kept at least 1 so a very fast download cannot
                    // divide by zero.
                    val millis = ((System.nanoTime() - start) / 1_000_000).coerceAtLeast(1)
                    // Bits per millisecond equal kbit/s. For example, 1,000,000 bytes in 2,000 ms
                    // gives 8,000,000 / 2,000 = 4,000, which passes a minimum of 3,000 and fails
                    // one of 5,000.
                    val kbps = target.length() * 8 / millis
                    target.takeIf { kbps >= minimumSpeed }
                } catch (_: Exception) {
                    // Any failure, whether network or disk, counts as a failed test.
                    null
                }
            }
        }
    }

    fun handleCoverImage(binding: FragmentLiveCreateBinding, uri: Uri) {
        binding.avatarImage.load(uri)
        handleOptionContainerBackground(binding)
    }

    fun handleCoverImageError(binding: FragmentLiveCreateBinding, isFileSizeExceeded: Boolean) {
        val hint = binding.root.findViewById<android.widget.TextView>(R.id.icon_text_one)
        // An oversized file turns the hint into the size error in the error colour; otherwise the
        // normal hint and colour come back.
        hint.setText(if (isFileSizeExceeded) R.string.live_cover_too_large else R.string.live_cover_hint)
        hint.setTextColor(
            requireContext().getColor(
                if (isFileSizeExceeded) R.color.live_error_text else R.color.live_secondary_text
            )
        )
    }

    /** The option rows are marked filled once their value is set. */
    fun handleOptionContainerBackground(binding: FragmentLiveCreateBinding) {
        // Every marking comes from the view model's current state, not the form's contents, so it
        // is right only once the state holds the new values.
        val state = viewModel.currentState
        binding.optionLayoutOne.isActivated = state.selectedFileCover != null
        binding.optionLayoutThree.isActivated = state.selectedCategorySlug != null
        binding.optionLayoutFour.isActivated = state.selectedDate != null
        binding.optionLayoutFive.isActivated = state.liveType == LiveType.IDNLIVEPLUS
        binding.entityView.isActivated = state.obsConnected
    }

    /** The ticket row is shown for an IDN Live Plus live only. */
    fun updatePlusOption(binding: FragmentLiveCreateBinding, isPlus: Boolean) {
        binding.optionLayoutTwo.isVisible = isPlus
    }

    fun showTooltip(status: IDNTooltip.Status, message: String?) {
        // The tooltip is looked up by id on each call, and once shown it stays visible, since
        // nothing here hides it.
        val tooltip = binding.root.findViewById<IDNTooltip>(R.id.live_tooltip)
        tooltip.setStatus(status)
        tooltip.setMessage(message)
        tooltip.isVisible = true
    }

    /**
     * In getLiveFields, whitespace-only input counts as empty: "  Hi " gives "Hi", and "   " gives
     * null.
     */
    companion object {
        /** The title typed in the form, or null when it is empty. */
        fun getLiveFields(binding: FragmentLiveCreateBinding): String? =
            binding.captionInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
    }
}
