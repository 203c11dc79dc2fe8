/*
 * Returns the network country ISO from the held TelephonyManager; a null manager throws.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class NetworkCountryIsoProvider(
    private val telephonyHolder: TelephonyHolder
) : () -> String {
    override fun invoke(): String {
        return telephonyHolder.telephonyManager!!.networkCountryIso
    }
}
