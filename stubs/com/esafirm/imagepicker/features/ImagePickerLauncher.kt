// Stand-in for esafirm's Android Image Picker (com.github.esafirm:android-image-picker, served only
// on JitPack), whose own gallery screen lists the device's pictures. Here launching opens the
// system's picture picker (ACTION_GET_CONTENT, image/*); the picked picture is copied into the app's
// cache (the library gives file paths) and handed to the callback as one Image. A cancelled pick
// gives an empty list.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.esafirm.imagepicker.model.Image
import java.io.File

class ImagePickerLauncher internal constructor(
    private val launcher: ActivityResultLauncher<Intent>
) {
    fun launch(config: ImagePickerConfig = ImagePickerConfig()) {
        launcher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE))
    }
}

fun ComponentActivity.registerImagePicker(callback: (List<Image>) -> Unit): ImagePickerLauncher {
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) {
            callback(emptyList())
            return@registerForActivityResult
        }
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "picked.jpg"
        val file = File(cacheDir, "imagepicker/${System.currentTimeMillis()}-$name")
        file.parentFile?.mkdirs()
        val copied = runCatching {
            contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        }.isSuccess
        callback(if (copied) listOf(Image(file.lastModified(), name, file.path)) else emptyList())
    }
    return ImagePickerLauncher(launcher)
}
