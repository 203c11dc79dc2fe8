// Stand-in for AwesomeQRCode (served only on JitPack): the picture drawn in a QR code's middle.
package com.github.sumimakito.awesomeqr.option.logo

import android.graphics.Bitmap

class Logo(
    var bitmap: Bitmap? = null,
    /** The logo's side as a part of the code's side. */
    var scale: Float = 0.2f
)
