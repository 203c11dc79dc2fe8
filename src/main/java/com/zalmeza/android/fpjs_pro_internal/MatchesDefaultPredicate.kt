/*
 * Returns true only when a CpuInfo equals CpuInfo.DEFAULT.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object MatchesDefaultPredicate : (CpuInfo) -> Boolean {
    override fun invoke(input: CpuInfo): Boolean {
        return input == CpuInfo.DEFAULT
    }
}
