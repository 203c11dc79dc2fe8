/*
 * Writes bytes to a file under the holder's directory, creating the directory and the file first
 * when they are missing. An existing file is overwritten, not appended to.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File

internal class FileWriteAction(
    private val directory: DirectoryHolder,
    private val fileName: String,
    private val content: ByteArray
) : () -> Unit {

    override fun invoke() {
        val cacheDir = File(directory.directory)
        if (!cacheDir.exists()) cacheDir.mkdirs()
        val file = File(directory.directory + "/" + fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        file.writeBytes(content)
    }

}
