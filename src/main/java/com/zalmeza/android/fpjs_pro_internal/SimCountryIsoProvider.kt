/*
 * Returns the SIM country ISO from the held TelephonyManager; a null manager throws.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class SimCountryIsoProvider(
    private val telephonyHolder: TelephonyHolder
) : Function0<String> {
    override fun invoke(): String {
        return telephonyHolder.telephonyManager!!.simCountryIso
    }
}
