// Stand-in for the Rive Android runtime's animation view (app.rive:rive-android), whose native
// renderer does not load under Robolectric. It keeps the file's bytes, whether it plays and the
// registered listeners and its volume; it draws nothing and runs no state machine.
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.rive.runtime.kotlin.controllers.RiveFileController

open class RiveAnimationView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val listeners = mutableListOf<RiveFileController.Listener>()

    var riveBytes: ByteArray? = null
        private set

    var isPlaying = false
        private set

    fun registerListener(listener: RiveFileController.Listener) {
        listeners.add(listener)
    }

    var currentVolume = 1f
        private set

    fun setVolume(volume: Float) {
        currentVolume = volume
    }

    fun setRiveBytes(bytes: ByteArray) {
        riveBytes = bytes
    }

    fun setRiveFile(file: app.rive.runtime.kotlin.core.File) {
        riveBytes = file.bytes
    }

    fun play() {
        isPlaying = riveBytes != null
    }

    fun stop() {
        isPlaying = false
    }
}
