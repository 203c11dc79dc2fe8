/*
 * Maps the TelephonyManager phone type to one of four marker objects.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager

internal class PhoneTypeMapper(
    private val telephonyHolder: TelephonyHolder
) : () -> Any {
    override fun invoke(): Any {
        // Any phone type outside GSM, CDMA, SIP and none throws, as does a null manager.
        return when (telephonyHolder.telephonyManager!!.phoneType) {
            TelephonyManager.PHONE_TYPE_GSM -> PhoneTypeGsm
            TelephonyManager.PHONE_TYPE_CDMA -> PhoneTypeCdma
            TelephonyManager.PHONE_TYPE_SIP -> PhoneTypeSip
            TelephonyManager.PHONE_TYPE_NONE -> PhoneTypeNone
            else -> throw Exception()
        }
    }
}
