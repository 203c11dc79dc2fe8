// Stand-in for DeepAR's event callbacks (see DeepAR).
package ai.deepar.ar

import android.graphics.Bitmap
import android.media.Image

/**
 * The shown DeepAR stub only ever calls initialized, effectSwitched and shutdownFinished.
 */
interface AREventListener {
    fun screenshotTaken(screenshot: Bitmap)
    fun videoRecordingStarted()
    fun videoRecordingFinished()
    fun videoRecordingFailed()
    fun videoRecordingPrepared()
    fun shutdownFinished()
    fun initialized()
    fun faceVisibilityChanged(visible: Boolean)
    fun imageVisibilityChanged(gameObjectName: String, visible: Boolean)
    fun frameAvailable(frame: Image)
    fun error(errorType: ARErrorType, error: String)
    fun effectSwitched(slot: String)
}
