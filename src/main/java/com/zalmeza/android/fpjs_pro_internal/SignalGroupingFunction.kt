/*
 * Splits per-processor CpuInfo signals into pairs that every block shares and the per-block
 * remainder, then returns those along with the common info as a three-entry map. With no blocks,
 * nothing counts as common.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object SignalGroupingFunction : (CpuInfo) -> Map<String, Any?> {
    override fun invoke(input: CpuInfo): Map<String, Any?> {
        val commonInfoMap = input.commonInfo
        val signalsPerBlock = input.perProcessorInfo
        val blockCount = signalsPerBlock.size
        val flatSignals = signalsPerBlock.flatten()

        // Signals present in every block are reported once instead of per block.
        val commonSignals = flatSignals.groupBy { it }
            .filterValues { it.size == blockCount }
            .map { it.key }
        // Blocks [(a,1),(b,2)] and [(a,1),(b,3)] give common pair (a,1); b differs, so it stays
        // per block.
        val commonNames = commonSignals.map { it.first }.toSet()

        // Filtering is by name, so any pair whose name is common is dropped from every block.
        val blockSignalsWithoutCommon = signalsPerBlock.map { block ->
            block.filter { it.first !in commonNames }
        }

        return mapOf(
            CommonInfoKey.value() to commonInfoMap.toMap(),
            CommonSignalsKey.value() to commonSignals.toMap(),
            BlockSignalsKey.value() to blockSignalsWithoutCommon.map { it.toMap() }
        )
    }
}
