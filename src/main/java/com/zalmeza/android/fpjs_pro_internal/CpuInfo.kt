/*
 * Holds parsed CPU information as entries shared by all processors plus one entry list per
 * processor, and compares instances by value.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class CpuInfo(
    val commonInfo: List<CpuInfoEntry>,
    val perProcessorInfo: List<List<CpuInfoEntry>>
) {

    /**
     * Equal only when both lists match element by element, so the order of processors and of
     * entries matters.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is CpuInfo -> return false
        }

        val otherInfo: CpuInfo = other
        when {
            commonInfo != otherInfo.commonInfo -> return false
            perProcessorInfo != otherInfo.perProcessorInfo -> return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result: Int = commonInfo.hashCode()
        // Combines the two list hashes with the multiplier 31, which keeps it consistent with
        // equals.
        result = (result * 31) + perProcessorInfo.hashCode()

        return result
    }

    override fun toString(): String {
        return "CpuInfo(commonInfo=$commonInfo, perProcessorInfo=$perProcessorInfo)"
    }

    companion object {
        /**
         * Shared instance with no entries for callers that have no CPU data.
         */
        val EMPTY = CpuInfo(emptyList(), emptyList())
    }
}
