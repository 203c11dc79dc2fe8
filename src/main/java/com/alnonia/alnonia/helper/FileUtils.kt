package com.alnonia.alnonia.helper

import android.content.Context
import android.net.Uri
import java.io.File

object FileUtils {

    /**
     * A file path for the picked [uri]: a file URI's own path; a content (a picture from the
     * picker) is copied into the app's cache under its last path segment. Null when it can't be read.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "picked")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.path
    }
}
