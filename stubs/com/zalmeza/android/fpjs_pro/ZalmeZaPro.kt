// Stand-in for the Zalmeza device-identification SDK: the client the app asks for a visitor id.
package com.zalmeza.android.fpjs_pro

interface ZalmeZaPro {
    fun getVisitorId(listener: (ZalmeZaProResponse) -> Unit, errorListener: (Error) -> Unit)
}
