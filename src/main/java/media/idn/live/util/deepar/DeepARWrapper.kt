/*
 * Sets up a DeepAR instance in live mode with a license key read from string resources, and feeds
 * it camera frames through a CameraX Preview.SurfaceProvider. As an AREventListener, the wrapper
 * reacts only in error, which logs the message through Timber. The inner SurfaceProvider gets an
 * external GL texture from DeepAR and wraps it in a SurfaceTexture and a Surface that it hands to
 * CameraX. On every frame it pushes that texture into DeepAR with the request's resolution and the
 * current mirror flag. setMirrored pauses this frame forwarding for one second after each change.
 */
package media.idn.live.util.deepar

import ai.deepar.ar.ARErrorType
import ai.deepar.ar.AREventListener
import ai.deepar.ar.DeepAR
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.Image
import android.opengl.EGL14
import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.idn.live.R
import timber.log.Timber

class DeepARWrapper(
    val context: Context,
) : AREventListener {

    /**
     * Nothing in this class assigns it, so it stays null until set from outside.
     */
    var surfaceProvider: SurfaceProvider? = null
    val deepAR: DeepAR = DeepAR(context)

    /**
     * The license key is set and live mode is turned on at construction, before any frame can
     * reach DeepAR.
     */
    init {
        val licenseKey = ContextCompat.getString(context, R.string.deepar_license_key)
        deepAR.setLicenseKey(licenseKey)
        deepAR.changeLiveMode(true)
    }

    override fun imageVisibilityChanged(gameObjectName: String, visible: Boolean) {

    }

    override fun shutdownFinished() {

    }

    override fun screenshotTaken(screenshot: Bitmap) {

    }

    override fun videoRecordingStarted() {

    }

    override fun videoRecordingFailed() {

    }

    override fun videoRecordingFinished() {

    }

    override fun videoRecordingPrepared() {

    }

    /**
     * Each listed ARErrorType is logged at the Timber level of the same name, with a "DeepAR
     * error: " prefix.
     */
    override fun error(errorType: ARErrorType, error: String) {
        (("DeepAR error: $error")).let {
            when (errorType) {
                ARErrorType.INFO -> Timber.i(it)
                ARErrorType.DEBUG -> Timber.d(it)
                ARErrorType.WARNING -> Timber.w(it)
                ARErrorType.ERROR -> Timber.e(it)
            }
        }
    }

    override fun faceVisibilityChanged(visible: Boolean) {

    }

    override fun frameAvailable(frame: Image) {

    }

    override fun effectSwitched(slot: String) {

    }

    override fun initialized() {

    }

    interface DeepARWrapperListener

    /**
     * Its own context and deepAR parameters shadow the wrapper's properties, so it uses whichever
     * instances it is given.
     */
    inner class SurfaceProvider(
        private val context: Context,
        private val deepAR: DeepAR,
    ) : Preview.SurfaceProvider {

        /**
         * A Main-dispatcher scope, used here only by setMirrored's one-second delay.
         */
        val scope = CoroutineScope(Dispatchers.Main)

        /** Set once the broadcast is over. */
        var isReleased = false

        /**
         * Zero means no texture yet. onSurfaceRequested fills it at most once successfully and
         * reuses it afterward.
         */
        private var externalGlTexture = 0
        private var surface: Surface? = null
        private var surfaceTexture: SurfaceTexture? = null
        private var lastWidth = 0
        private var hasSurfaceSize = false

        /**
         * mirrored is passed to DeepAR as the mirror argument with each frame, while mirrorReady
         * decides whether frames are sent at all.
         */
        private var mirrored = true
        private var mirrorReady = true

        init {
            logEserState()
        }

        /**
         * Logs the native handles of the EGL display and context that are current on the calling
         * thread.
         */
        private fun logEserState() {
            Timber.d(
                "display: ${EGL14.eglGetCurrentDisplay().nativeHandle}, " +
                    "context: ${EGL14.eglGetCurrentContext().nativeHandle}"
            )
        }

        override fun onSurfaceRequested(request: SurfaceRequest) {
            Timber.d("Surface requested")
            logEserState()

            // Zero means no external texture yet. If the getter throws IllegalStateException, the
            // value stays zero, and the request is answered with no surface.
            if (externalGlTexture == 0) {
                try {
                    Timber.d("Requesting new external GL texture")
                    externalGlTexture = deepAR.externalGlTexture
                    logEserState()
                } catch (ex: IllegalStateException) {
                }
                if (externalGlTexture == 0) {
                    request.willNotProvideSurface()
                    return
                }
            }

            // The frame listener below captures this first resolution, so every frame is sent at
            // that size even if later requests ask for another.
            val resolution = request.resolution
            // Only the first request that gets a texture builds the SurfaceTexture. Any later
            // request is given the existing surface.
            if (surfaceTexture != null) {
                // Later requests receive the same Surface, and its buffer size stays as first set.
                request.setTransformationInfoListener(context.mainExecutor) {}
                request.provideSurface(surface!!, context.mainExecutor) {
                    Timber.d("Life cycle active ${it.resultCode}")
                }
                return
            }

            surfaceTexture = SurfaceTexture(externalGlTexture).apply {
                setOnFrameAvailableListener {
                    // Each frame is latched into the texture; it is dropped while a mirror change
                    // is settling.
                    it.updateTexImage()
                    if (mirrorReady) {
                        deepAR.receiveFrameExternalTexture(
                            resolution.width,
                            resolution.height,
                            0,
                            mirrored,
                            externalGlTexture
                        )
                    }
                }
                // The buffer size matches the width and height that DeepAR is told for each frame.
                setDefaultBufferSize(resolution.width, resolution.height)
            }

            // On this path surface is still null, because it is only ever created right after the
            // SurfaceTexture.
            if (surface == null)
                surface = Surface(surfaceTexture)

            request.setTransformationInfoListener(context.mainExecutor) {}
            // The result callback only logs the result code and does not release the surface or
            // the texture.
            request.provideSurface(surface!!, context.mainExecutor) {
                Timber.d("Life cycle active ${it.resultCode}")
            }
        }

        /**
         * Example: calling setMirrored(false) during streaming stores false and clears
         * mirrorReady. Frames arriving in the next 1000 ms are latched but not sent, then
         * forwarding resumes unmirrored. Before a SurfaceTexture exists, only the flag changes.
         */
        fun setMirrored(mirrored: Boolean) {
            this.mirrored = mirrored
            if (surfaceTexture != null && surface != null) {
                mirrorReady = false
                scope.launch {
                    delay(1000)
                    mirrorReady = true
                }
            }
        }
    }

    class Slot
}
