/*
 * Turns the three StringSignals values into a map under the first, second and third signal key
 * strings.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object SignalsToMapFunction : (StringSignals) -> Map<String, String> {
    override fun invoke(signals: StringSignals): Map<String, String> = mapOf(
        FirstSignalKey.value() to signals.first,
        SecondSignalKey.value() to signals.second,
        ThirdSignalKey.value() to signals.third
    )
}
