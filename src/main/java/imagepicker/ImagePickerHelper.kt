package imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * Picks one picture for a form: from the camera or the gallery, started for a result in the
 * activity; [file] gives the picked picture as a file in the app's cache, [error] what went wrong
 * (the result code is then [RESULT_ERROR]).
 */
class ImagePickerHelper private constructor(private val activity: Activity) {

    private var fromCamera = false
    private var cropped = false

    fun camera() = apply { fromCamera = true }

    fun gallery() = apply { fromCamera = false }

    /** Asks the picking app to let the user crop the picture, where it can. */
    fun crop() = apply { cropped = true }

    fun start() {
        val intent = if (fromCamera) {
            val target = File(activity.cacheDir, "qna_camera_${System.currentTimeMillis()}.jpg")
            lastCameraFile = target
            val uri = runCatching {
                FileProvider.getUriForFile(activity, activity.packageName + ".provider", target)
            }.getOrElse { Uri.fromFile(target) }
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        if (cropped) intent.putExtra("crop", "true")
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64
        private const val EXTRA_ERROR = "extra.error"

        private var lastCameraFile: File? = null

        private var appContext: Context? = null

        fun with(activity: Activity) = ImagePickerHelper(activity).also { appContext = activity.applicationContext }

        /** The picture [data] brings back as a file, or the one the camera took. */
        fun file(data: Intent?): File? {
            val uri = data?.data
            if (uri == null) return lastCameraFile?.takeIf { it.exists() }
            if (uri.scheme == "file") return uri.path?.let { File(it) }
            val context = appContext ?: return null
            val target = File(context.cacheDir, "qna_gallery_${System.currentTimeMillis()}.jpg")
            return runCatching {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    target.outputStream().use { input.copyTo(it) }
                }
                target.takeIf { it.exists() }
            }.getOrNull()
        }

        fun error(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Gambar tidak dapat dipilih"
    }
}
