/*
 * Returns totalBytes from the comp's statfs, throwing if statfs is null.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class TotalStorageAction(
    private val comp: MemoryInfoSource,
) : () -> Long {
    override fun invoke() = with(comp) { statfs!!.totalBytes }
}
