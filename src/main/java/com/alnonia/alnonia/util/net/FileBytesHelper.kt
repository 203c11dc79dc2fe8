package com.alnonia.alnonia.util.net

import java.io.File

object FileBytesHelper {

    /** The whole content of [file]. */
    fun readBytes(file: File): ByteArray = file.readBytes()
}
