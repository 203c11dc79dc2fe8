// Stand-in for the Zalmeza device-identification SDK: any failure other than a timeout.
package com.zalmeza.android.fpjs_pro

class UnknownError(description: String) : Error(description)
