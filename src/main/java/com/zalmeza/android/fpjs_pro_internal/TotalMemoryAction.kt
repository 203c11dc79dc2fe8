/*
 * Has ActivityManager fill a fresh MemoryInfo and returns its totalMem. It throws if the comp's
 * activityManager is null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager

internal class TotalMemoryAction(
    private val comp: MemoryInfoSource,
) : () -> Long {
    override fun invoke() = with(comp) {
        ActivityManager.MemoryInfo().also { memoryInfo -> activityManager!!.getMemoryInfo(memoryInfo) }.totalMem
    }
}
