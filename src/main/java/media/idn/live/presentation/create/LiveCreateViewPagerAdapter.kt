/*
 * Builds the pages of a pager for creating a live stream, one page per LiveChannel entry, and
 * leaves out the EXTERNAL_TOOLS page when hasObsPermission is false. Each entry's ordinal is used
 * as the view type, and onCreateViewHolder uses it to choose between an OBS page and a
 * camera-preview page. The adapter itself holds the OBS visibility and the live type, and pushes
 * both into the OBS holder on every bind. setObsVisible and setLiveType update that state and then
 * rebind position 1. Connection changes on the OBS page are logged to analytics and then passed to
 * the constructor callback.
 */
package media.idn.live.presentation.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNToast
import media.idn.domain.model.live.LiveType
import media.idn.live.R
import media.idn.live.databinding.ViewCreateLiveCameraPreviewBinding
import media.idn.live.databinding.ViewCreateLiveObsBinding
import media.idn.live.eventTracker.LiveCreateTracker

class LiveCreateViewPagerAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val hasObsPermission: Boolean,
    private val onOBSStatusChanged: (Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Computed once, on first access, in LiveChannel declaration order. When EXTERNAL_TOOLS is
     * removed, the item count drops by one and every later entry moves one position earlier.
     */
    private val items: List<LiveChannel> by lazy {
        val currentItems = LiveChannel.entries.toMutableList()
        if (!hasObsPermission) {
            currentItems.remove(LiveChannel.EXTERNAL_TOOLS)
        }

        return@lazy currentItems
    }
    /**
     * Stored here rather than in the holder, so the value is reapplied on each bind of the OBS
     * page.
     */
    private var obsVisible = true
    private var liveType = LiveType.PERSONAL

    /**
     * Only stores the value and rebinds position 1; onBindViewHolder then passes the stored value
     * to the holder.
     */
    fun setLiveType(liveType: LiveType) {
        this.liveType = liveType
        notifyItemChanged(1)
    }

    fun setObsVisible(show: Boolean) {
        obsVisible = show
        notifyItemChanged(1)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns the ordinal, not the position, so a view type stays tied to its channel even after
     * removing an entry shifts the positions.
     */
    override fun getItemViewType(position: Int): Int = items[position].ordinal

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Only EXTERNAL_TOOLS gets the OBS layout; every other channel gets the camera preview
        // layout.
        return if (viewType == LiveChannel.EXTERNAL_TOOLS.ordinal) {
            val binding =
                ViewCreateLiveObsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            LiveWithObsViewHolder(
                binding,
                lifecycleOwner,
                onOBSStatusChanged,
            )
        } else {
            val binding =
                ViewCreateLiveCameraPreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            LiveWithCameraViewHolder(binding, lifecycleOwner)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The OBS holder's bind() does nothing after its first call, so later binds only reapply
        // visibility and live type. The camera holder, by contrast, sets up its camera again on
        // every bind.
        if (holder is LiveWithObsViewHolder) {
            holder.bind()
            holder.setObsVisible(obsVisible)
            holder.setLiveType(liveType)
        } else if (holder is LiveWithCameraViewHolder) {
            holder.bind()
        }
    }

    companion object

    internal class LiveWithObsViewHolder(
        private val binding: ViewCreateLiveObsBinding,
        private val lifecycleOwner: LifecycleOwner,
        val onOBSStatusChanged: (Boolean) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Makes sure setupEntitySection, and so the registration of its listeners, runs at most
         * once per holder instance.
         */
        private var bound = false

        fun bind() {
            if (bound) return
            setupEntitySection(binding)
            bound = true
        }

        fun setObsVisible(show: Boolean) {
            binding.entityContainer.setContentVisible(show)
        }

        fun setLiveType(liveType: LiveType) {
            binding.entityContainer.setLiveType(liveType)
            // The tooltip is shown only for IDNLIVEPLUS and hidden for every other live type.
            binding.tooltips.isVisible = liveType == LiveType.IDNLIVEPLUS
        }

        private fun setupEntitySection(binding: ViewCreateLiveObsBinding) {
            binding.entityContainer.run {
                setLifecycleOwner(lifecycleOwner)
                // Errors are ignored here
                setOnError {
                }
                setOnStreamKeyCopied {
                    IDNToast
                        .success(
                            binding.root,
                            binding.root.context.getString(R.string.live_stream_key_copied),
                        ) { setDismissible(true) }
                        .show()
                }
                setOnStreamUrlCopied {
                    IDNToast
                        .success(
                            binding.root,
                            binding.root.context.getString(R.string.live_stream_url_key_copied),
                        ) { setDismissible(true) }
                        .show()
                }

                // Logs a success or a failure event depending on the boolean, then forwards that
                // same boolean to the adapter's callback.
                setOnConnectionStatusChanged {
                    IDNFirebaseAnalytics.logEvent(
                        if (it) {
                            LiveCreateTracker.ConnectionSuccess()
                        } else {
                            LiveCreateTracker.ConnectionFailed()
                        },
                    )

                    onOBSStatusChanged(it)
                }
            }
        }
    }

    /**
     * On every bind, waits for the process camera provider and then, on the main executor, shows a
     * front-camera preview in cameraPreview, tied to the adapter's lifecycle owner.
     */
    private class LiveWithCameraViewHolder(
        binding: ViewCreateLiveCameraPreviewBinding,
        private val lifecycleOwner: LifecycleOwner,
    ) : RecyclerView.ViewHolder(binding.root) {
        @Suppress("TooGenericExceptionCaught")
        fun bind() {
            val previewView = itemView.findViewById<PreviewView>(R.id.cameraPreview)
            val cameraProviderFuture = ProcessCameraProvider.getInstance(itemView.context)

            cameraProviderFuture.addListener(
                {
                    val cameraProvider = cameraProviderFuture.get()
                    val preview =
                        Preview.Builder().build().also {
                            it.setSurfaceProvider(previewView.surfaceProvider)
                        }
                    val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
                    // COMPATIBLE mode makes PreviewView render through a TextureView.
                    previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

                    try {
                        // Unbinding everything on the process-wide provider first means a rebind
                        // replaces the earlier preview instead of adding another one. Any binding
                        // exception is swallowed, which leaves the preview blank.
                        cameraProvider.unbindAll()
                        cameraProvider.bindToLifecycle(
                            this@LiveWithCameraViewHolder.lifecycleOwner,
                            cameraSelector,
                            preview,
                        )
                    } catch (_: Exception) {
                        // no op
                    }
                },
                ContextCompat.getMainExecutor(itemView.context),
            )
        }
    }
}
