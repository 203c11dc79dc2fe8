// Stand-in for the picture model of esafirm's Android Image Picker (com.github.esafirm:android-image-picker,
// served only on JitPack): a picked picture's id, name and file path, and its uri.
package com.esafirm.imagepicker.model

import android.net.Uri
import java.io.File

data class Image(val id: Long, val name: String, val path: String) {
    val uri: Uri get() = Uri.fromFile(File(path))
}
