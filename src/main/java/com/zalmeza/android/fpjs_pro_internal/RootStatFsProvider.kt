/*
 * Returns file-system statistics for the directory that Environment.getRootDirectory gives.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Environment
import android.os.StatFs

internal object RootStatFsProvider : () -> StatFs? {
    override fun invoke(): StatFs? {
        return StatFs(Environment.getRootDirectory().absolutePath)
    }
}
