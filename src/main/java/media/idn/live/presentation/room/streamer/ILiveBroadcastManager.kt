package media.idn.live.presentation.room.streamer

import android.graphics.Bitmap
import android.view.View

/**
 * Sends the streamer's camera and microphone to the room's ingest endpoint. Settings (video size,
 * bitrates) are given before [start]; the callbacks report the session's preview, connection,
 * errors and signal.
 */
interface ILiveBroadcastManager {

    fun setSignalStrengthCallback(callback: (SignalStrength) -> Unit)

    fun setErrorCallback(callback: (String) -> Unit)

    fun setPreviewCallback(callback: (View) -> Unit)

    fun setConnectedCallback(callback: () -> Unit)

    fun setInvalidCallback(callback: () -> Unit)

    fun setVideoConfig(bitrate: Int, keyframeInterval: Float, minBitrate: Int, maxBitrate: Int)

    fun setVideoSize(width: Int, height: Int)

    fun setAudioBitrate(bitrate: Int)

    fun start(endpoint: String, key: String, defaultCamera: CameraPosition)

    /** Switches between the front and back camera. */
    fun startCamera()

    fun sendTimedMetadata(data: String)

    /** Sends [image] over the camera (the paused-video picture). */
    fun sendImage(image: Bitmap)

    fun removeImageSlot()

    fun isDisconnected(): Boolean

    fun isEnded(): Boolean

    fun end()
}
