// Stand-in for the Zalmeza device-identification SDK: an error handed to the error listener.
package com.zalmeza.android.fpjs_pro

open class Error(val description: String)
