/*
 * Supplies the app's cache directory absolute path as a function of a PermissionInput, which it
 * ignores.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

internal class CacheDirProvider(
    private val context: Context
): (PermissionInput) -> String {

    override fun invoke(input: PermissionInput): String {
        return context.cacheDir.absolutePath
    }
}
