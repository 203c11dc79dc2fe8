// Stand-in for the DeepAR SDK (face effects renderer; not served by any registry here). It is a
// renderer without a GPU: it keeps the licence key, the live mode, the effect loaded in each slot
// and the surface it is asked to render into, counts the camera frames it is handed, and reports
// to its listener as the SDK does (initialized, effect switched, shutdown finished). Nothing is
// drawn: the frames it receives are not passed on to the render surface.
package ai.deepar.ar

import android.content.Context
import android.view.Surface

class DeepAR(private val context: Context) {

    var licenseKey: String? = null
        private set
    var isLiveMode: Boolean = false
        private set
    var isInitialized: Boolean = false
        private set
    var renderSurface: Surface? = null
        private set
    var renderWidth: Int = 0
        private set
    var renderHeight: Int = 0
        private set

    /** The effect file loaded in each slot; a slot switched to null is cleared. */
    val effects: MutableMap<String, String?> = linkedMapOf()

    /** How many camera frames were handed over. */
    var framesReceived: Int = 0
        private set

    private var listener: AREventListener? = null
    private var texture = 0

    fun setLicenseKey(key: String) {
        licenseKey = key
    }

    fun changeLiveMode(liveMode: Boolean) {
        isLiveMode = liveMode
    }

    fun initialize(context: Context, listener: AREventListener?) {
        this.listener = listener
        isInitialized = true
        listener?.initialized()
    }

    fun setAREventListener(listener: AREventListener?) {
        this.listener = listener
    }

    /** The texture the camera is to write into; the SDK makes one on first use. */
    val externalGlTexture: Int
        get() {
            if (texture == 0) texture = 1
            return texture
        }

    fun receiveFrameExternalTexture(width: Int, height: Int, orientation: Int, mirror: Boolean, texture: Int) {
        framesReceived++
    }

    fun setRenderSurface(surface: Surface?, width: Int, height: Int) {
        renderSurface = surface
        renderWidth = width
        renderHeight = height
    }

    fun switchEffect(slot: String, path: String?) {
        effects[slot] = path
        listener?.effectSwitched(slot)
    }

    fun release() {
        isInitialized = false
        renderSurface = null
        listener?.shutdownFinished()
    }
}
