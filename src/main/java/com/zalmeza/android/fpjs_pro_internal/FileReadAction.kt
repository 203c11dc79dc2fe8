/*
 * Reads a whole file under the holder's directory into memory. It returns a Failure holding
 * FileNotFoundException when the file is absent, and a Success with its bytes otherwise.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import java.io.FileNotFoundException

internal class FileReadAction(
    private val directory: DirectoryHolder,
    private val fileName: String
) : () -> Outcome<ByteArray, Throwable> {

    override fun invoke(): Outcome<ByteArray, Throwable> {
        val file = File(directory.directory + "/" + fileName)
        if (!file.exists()) return Failure(FileNotFoundException())
        return Success(file.readBytes())
    }

}
