/*
 * Streams camera frames, run through DeepAR effects, plus microphone audio to an Amazon IVS
 * broadcast session, and reports session state, errors and signal strength through the callbacks.
 * The setters for configuration and size build one shared BroadcastConfiguration, and start()
 * hands it to a new session. The session, DeepAR, the wrapper's surface provider and the camera
 * binding stay alive until end() releases them.
 */
package media.idn.live.presentation.room.streamer

import ai.deepar.ar.DeepAR
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.SurfaceHolder
import androidx.lifecycle.LifecycleOwner
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.BroadcastSession
import com.amazonaws.ivs.broadcast.ImageDevice
import com.amazonaws.ivs.broadcast.ImagePreviewView
import com.amazonaws.ivs.broadcast.Presets
import com.amazonaws.ivs.broadcast.SurfaceSource
import com.amazonaws.ivs.broadcast.TransmissionStats
import kotlinx.coroutines.cancel
import media.idn.live.util.camera.LiveCameraProvider
import media.idn.live.util.deepar.DeepARFilter
import media.idn.live.util.deepar.DeepARLocalFilter
import media.idn.live.util.deepar.DeepARLocalFilters
import media.idn.live.util.deepar.DeepARWrapper
import timber.log.Timber

class IVSPlusBroadcastManager(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val deepARWrapper: DeepARWrapper,
    private val liveCameraProvider: LiveCameraProvider,
) : ILiveBroadcastManager,
    ILiveDeepARSwitchEffect,
    SurfaceHolder.Callback {

    private var session: BroadcastSession? = null
    private var configuration: BroadcastConfiguration? = null
    /**
     * Stays null until the listener reports the first session state; end() sets it to ENDED.
     */
    private var state: BroadcastState? = null
    private var previewCallback: ((android.view.View) -> Unit)? = null
    private var onConnectedCallback: (() -> Unit)? = null
    private var onInvalidCallback: (() -> Unit)? = null
    private var errorCallback: ((String) -> Unit)? = null
    private var signalStrengthCallback: ((SignalStrength) -> Unit)? = null
    /**
     * Holds the image source from the last sendImage so that the next call can detach it from the
     * session first.
     */
    private var sentImageSource: SurfaceSource? = null
    /**
     * The video size from setVideoSize; it stays 0 until that is called, and startSession and
     * surfaceChanged use it.
     */
    private var width: Int = 0
    private var height: Int = 0

    override fun surfaceCreated(holder: SurfaceHolder) {
        // no-op
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, effectWidth: Int, effectHeight: Int) {
        // Renders at the stored video size rather than the effectWidth and effectHeight the holder
        // reports.
        deepARWrapper.deepAR.setRenderSurface(holder.surface, width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Detaching the render surface stops DeepAR from drawing into a surface that is being torn
        // down.
        deepARWrapper.deepAR.setRenderSurface(null, 0, 0)
    }

    private val broadcastListener: BroadcastSession.Listener = object : BroadcastSession.Listener() {
        override fun onStateChanged(state: BroadcastSession.State) {
            when (state) {
                BroadcastSession.State.INVALID -> {
                    log("Session state invalid")
                    onInvalidCallback?.invoke()
                    this@IVSPlusBroadcastManager.state = BroadcastState.INVALID
                }

                BroadcastSession.State.DISCONNECTED -> {
                    log("Session state disconnected")
                    this@IVSPlusBroadcastManager.state = BroadcastState.DISCONNECTED
                }

                BroadcastSession.State.CONNECTING -> {
                    log("Session state connecting")
                    this@IVSPlusBroadcastManager.state = BroadcastState.CONNECTING
                }

                BroadcastSession.State.CONNECTED -> {
                    log("Session state connected")
                    onConnectedCallback?.invoke()
                    this@IVSPlusBroadcastManager.state = BroadcastState.CONNECTED
                }

                BroadcastSession.State.ERROR -> {
                    log("Session state error")
                    this@IVSPlusBroadcastManager.state = BroadcastState.ERROR
                }
            }
        }

        override fun onError(exception: BroadcastException) {
            log("Session error: ${exception.detail}")
            errorCallback?.invoke(exception.detail)
        }

        // Maps the IVS health levels onto four levels, with LOW and BAD both becoming BAD, and
        // does nothing when the stats or their health are null.
        override fun onTransmissionStatsChanged(statistics: TransmissionStats?) {
            super.onTransmissionStatsChanged(statistics)

            statistics?.let { stats ->
                stats.networkHealth?.let { health ->
                    val signalStrength = when (health) {
                        TransmissionStats.NetworkHealth.BAD -> SignalStrength.BAD
                        TransmissionStats.NetworkHealth.LOW -> SignalStrength.BAD
                        TransmissionStats.NetworkHealth.MEDIUM -> SignalStrength.NORMAL
                        TransmissionStats.NetworkHealth.HIGH -> SignalStrength.GOOD
                        TransmissionStats.NetworkHealth.EXCELLENT -> SignalStrength.EXCELLENT
                    }
                    signalStrengthCallback?.invoke(signalStrength)
                }
            }
        }

        override fun onNetworkHealthChanged(health: Double) {
            log("Network health changed: $health")
        }

        override fun onBroadcastQualityChanged(quality: Double) {
            log("Broadcast quality changed: $quality")
        }
    }

    override fun setSignalStrengthCallback(callback: (SignalStrength) -> Unit) {
        signalStrengthCallback = callback
    }

    override fun setErrorCallback(callback: (String) -> Unit) {
        errorCallback = callback
    }

    override fun setPreviewCallback(callback: (android.view.View) -> Unit) {
        previewCallback = callback
    }

    override fun sendTimedMetadata(data: String) {
        session?.sendTimedMetadata(data)
    }

    override fun setVideoConfig(bitrate: Int, keyframeInterval: Float, minBitrate: Int, maxBitrate: Int) {
        // Creates the configuration on first use and stores it; startSession passes this same
        // object to the BroadcastSession constructor, so these values only reach a session built
        // after this call.
        val configuration = configuration ?: BroadcastConfiguration().also { configuration = it }
        configuration.video?.setInitialBitrate(bitrate)
        configuration.video?.setMinBitrate(minBitrate)
        configuration.video?.setMaxBitrate(maxBitrate)
        configuration.video?.setKeyframeInterval(keyframeInterval)
    }

    /**
     * Tears down in this order: the DeepAR listener and DeepAR itself, then the surface provider,
     * marked released with its coroutine scope cancelled, then the camera binding and listener,
     * and last the session.
     */
    override fun end() {
        deepARWrapper.deepAR.run {
            setAREventListener(null)
            release()
        }
        deepARWrapper.surfaceProvider?.let { surfaceProvider ->
            surfaceProvider.isReleased = true
            surfaceProvider.scope.cancel()
        }
        deepARWrapper.surfaceProvider = null
        liveCameraProvider.unbindCamera()
        liveCameraProvider.cameraListener = null
        state = BroadcastState.ENDED
        session?.release()
        session = null
        sentImageSource = null
    }

    /**
     * Returns true only for DISCONNECTED and ERROR; a null, CONNECTING, INVALID or ENDED state
     * gives false.
     */
    override fun isDisconnected(): Boolean {
        return state == BroadcastState.DISCONNECTED || state == BroadcastState.ERROR
    }

    override fun setVideoSize(
        width: Int,
        height: Int,
    ) {
        val configuration = configuration ?: BroadcastConfiguration().also { configuration = it }
        configuration.video?.setSize(width, height)
        // The camera provider receives the same size, so camera capture, the IVS input surface and
        // the DeepAR render target all use these dimensions.
        liveCameraProvider.width = width
        liveCameraProvider.height = height
        this.width = width
        this.height = height
    }

    override fun removeImageSlot() {
        session?.getMixer()?.removeSlot("bind_image")
    }

    override fun isEnded(): Boolean {
        return state == BroadcastState.ENDED
    }

    /**
     * If a session already exists, it is restarted directly. Otherwise startSession builds one and
     * calls start only when the new session reports ready. A BroadcastException is only logged.
     * defaultCamera is not read.
     */
    override fun start(endpoint: String, key: String, defaultCamera: CameraPosition) {
        try {
            session?.run { start(endpoint, key) } ?: startSession {
                session?.start(endpoint, key)
            }
        } catch (e: BroadcastException) {
            log("Start session failed: ${e.detail}")
        }
    }

    override fun setAudioBitrate(bitrate: Int) {
        val configuration = configuration ?: BroadcastConfiguration().also { configuration = it }
        configuration.audio?.setBitrate(bitrate)
    }

    override fun startCamera() {
        deepARWrapper.SurfaceProvider(
            context = deepARWrapper.context,
            deepAR = deepARWrapper.deepAR,
        ).run {
            // The new provider replaces the stored one even when the guard below returns early.
            // The previous provider is released before it is replaced.
            deepARWrapper.surfaceProvider?.let { previous ->
                previous.isReleased = true
                previous.scope.cancel()
            }
            deepARWrapper.surfaceProvider = this

            // Ignore the request while a camera switch is already running
            if (liveCameraProvider.isSwitchingCamera) return
            liveCameraProvider.isSwitchingCamera = true
            // Flips the lens: 0 becomes 1, and 1 or any other non-zero value becomes 0.
            liveCameraProvider.lensFacing = if (liveCameraProvider.lensFacing != 0) 0 else 1
            liveCameraProvider.unbindCamera()
            // The camera is rebound with the new provider, so frames flow into the DeepAR instance
            // held by that provider.
            liveCameraProvider.bindCamera(lifecycleOwner, this)
            liveCameraProvider.isSwitchingCamera = false
        }
    }

    override fun setConnectedCallback(callback: () -> Unit) {
        onConnectedCallback = callback
    }

    override fun setInvalidCallback(callback: () -> Unit) {
        onInvalidCallback = callback
    }

    override fun sendImage(image: Bitmap) {
        session?.let { session ->
            sentImageSource?.let { session.detachDevice(it) }
            val imageInputSource: SurfaceSource = session.createImageInputSource()
            sentImageSource = imageInputSource

            val surface = imageInputSource.getInputSurface()
            if (surface != null) {
                var canvas: Canvas? = null
                try {
                    // Draws the bitmap at the surface origin, unscaled; the finally block posts
                    // the canvas even if drawing throws.
                    canvas = surface.lockCanvas(null)
                    canvas.drawBitmap(image, 0f, 0f, null) // for drawing bitmap
                } finally {
                    if (canvas != null) {
                        surface.unlockCanvasAndPost(canvas)
                    }
                }
            }

            session.getMixer().run {
                addSlot(BroadcastConfiguration.Mixer.Slot.with(BroadcastSlotConfigurator(2)))
            }

            // Binding is deferred until the session has applied the pending device changes, which
            // come from creating the source and adding the slot.
            session.awaitDeviceChanges(ImageBindRunnable(session, imageInputSource, this, 1))
        }
    }

    override fun switchEffect(filter: DeepARFilter?) {
        // A null filter or a filter that is not local passes a null path for the PARIS slot. A
        // local filter loads its file from the APK assets folder.
        val local = filter as? DeepARLocalFilter
        if (local == null) {
            deepARWrapper.deepAR.switchEffect(DeepARLocalFilters.PARIS.slot, null)
        } else {
            deepARWrapper.deepAR.switchEffect(local.slot, "file:///android_asset/${local.fileName}")
        }
    }

    /**
     * Builds a fresh session and wires the camera, DeepAR and IVS together. It runs only when
     * start() finds no session.
     */
    private fun startSession(callback: () -> Unit) {
        session?.release()

        val configuration = configuration ?: BroadcastConfiguration().also { configuration = it }

        deepARWrapper.apply {
            // Inside apply, context and this both refer to the wrapper's own members, so DeepAR is
            // initialised with the wrapper.
            deepAR.initialize(context, this)

            // An existing provider, for example one set by startCamera, is reused instead of being
            // replaced.
            if (surfaceProvider == null) {
                surfaceProvider = SurfaceProvider(
                    context = context,
                    deepAR = deepAR,
                )
            }
        }

        val deepAR: DeepAR = deepARWrapper.deepAR

        liveCameraProvider.cameraListener = CameraListener(this)

        // This cannot be null here, because the block above assigns one whenever it is missing.
        val surfaceProvider = deepARWrapper.surfaceProvider!!

        liveCameraProvider.bindCamera(lifecycleOwner, surfaceProvider)

        val newSession = BroadcastSession(context, broadcastListener, configuration, Presets.Devices.MICROPHONE(context))
        val imageSlot = BroadcastSlotConfigurator(3)
        newSession.getMixer().addSlot(BroadcastConfiguration.Mixer.Slot.with(imageSlot))

        // Provide the surface from IVS so we can send camera input to this.
        val imageInputSource: SurfaceSource = newSession.createImageInputSource()

        // With an invalid source, error() throws IllegalStateException, which start() does not
        // catch, and the session field is not updated.
        if (imageInputSource.isValid) {
            imageInputSource.setSize(width, height)
            imageInputSource.setRotation(ImageDevice.Rotation.ROTATION_0)

            val imageInputSurface = imageInputSource.getInputSurface()
            newSession.getMixer().run { bind(imageInputSource, "idnlive") }
            // DeepAR's output goes straight into the IVS input surface, so the broadcast carries
            // the rendered frames at the stored width by height.
            deepAR.setRenderSurface(imageInputSurface, width, height)
        } else {
            error("Amazon IVS surface not valid!")
        }

        session = newSession
        val previewView: ImagePreviewView? = newSession.getPreviewView(BroadcastConfiguration.AspectMode.FILL)
        // The preview view is handed to the UI before readiness is checked, so a preview appears
        // even when start is skipped.
        previewCallback?.invoke(previewView!!)
        when {
            // When the session is not ready, the callback, and with it session.start, does not
            // run; a later start() call will find the stored session and start it directly.
            newSession.isReady -> {
                log("Broadcast session ready")
                callback.invoke()
            }

            else -> log("Broadcast session not ready")
        }
    }

    companion object {
        @JvmStatic
        fun log(string: String) {
            // Every message goes to Timber at debug level under a single tag.
            Timber.tag("live-broadcast").d(string)
        }
    }
}
