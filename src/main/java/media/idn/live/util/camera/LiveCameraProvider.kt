/*
 * Binds a CameraX preview to a lifecycle. bindCamera asks for the process camera provider, which
 * arrives asynchronously; then, on the main thread, it unbinds everything and binds one Preview
 * for the chosen lens to the given surface. unbindCamera releases the binding. Failures at either
 * stage are logged and never rethrown.
 */
package media.idn.live.util.camera

import android.content.Context
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/**
 * The streamer's camera through CameraX: a preview of [width] x [height] from the lens
 * [lensFacing] (CameraSelector.LENS_FACING_FRONT or _BACK), handed to a surface provider.
 */
class LiveCameraProvider(
    private val context: Context,
) {
    var width: Int = 0
    var height: Int = 0
    var lensFacing: Int = CameraSelector.LENS_FACING_FRONT
    var isSwitchingCamera: Boolean = false
    var cameraListener: CameraProviderListener? = null

    private var cameraProvider: ProcessCameraProvider? = null

    fun bindCamera(lifecycleOwner: LifecycleOwner, surfaceProvider: Preview.SurfaceProvider) {
        val future = try {
            ProcessCameraProvider.getInstance(context)
        } catch (e: Exception) {
            Timber.w(e, "No camera provider")
            return
        }
        // The lens is captured when bindCamera is called, so changing lensFacing afterwards
        // applies only on the next call. Width and height, by contrast, are read later, inside the
        // listener.
        val lens = lensFacing
        future.addListener({
            try {
                val provider = future.get().also { cameraProvider = it }
                val preview = Preview.Builder().apply {
                    // A zero or negative size leaves the resolution to CameraX.
                    if (width > 0 && height > 0) setTargetResolution(Size(width, height))
                }.build()
                preview.setSurfaceProvider(surfaceProvider)
                // Unbinding first makes each bind replace the previous one instead of adding to
                // it.
                provider.unbindAll()
                provider.bindToLifecycle(
                    lifecycleOwner,
                    CameraSelector.Builder().requireLensFacing(lens).build(),
                    preview
                )
            } catch (e: Exception) {
                // For example, a device with no camera for the requested lens ends here.
                Timber.w(e, "Camera not bound")
            }
        }, ContextCompat.getMainExecutor(context))
    }

    fun unbindCamera() {
        // Does nothing until the provider has arrived, because cameraProvider is only set inside
        // the listener.
        cameraProvider?.unbindAll()
    }

    /** Told of the camera provider's changes (the broadcast manager listens). */
    interface CameraProviderListener
}
