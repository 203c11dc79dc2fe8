/*
 * Reports the device's Android API level and whether it is Nougat (API 24) or later.
 */
package com.alnonia.alnonia.util.net

import android.os.Build

object SDKChecker {

    fun isNougatOrNewer(): Boolean {
        return getSdkInt() >= Build.VERSION_CODES.N
    }

    fun getSdkInt(): Int {
        return Build.VERSION.SDK_INT
    }
}
