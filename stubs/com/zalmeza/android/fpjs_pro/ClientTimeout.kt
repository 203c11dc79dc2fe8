// Stand-in for the Zalmeza device-identification SDK: the service did not answer in time.
package com.zalmeza.android.fpjs_pro

class ClientTimeout : Error("Client timeout")
