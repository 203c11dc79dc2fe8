// Stand-in for AwesomeQRCode (served only on JitPack): the colours of a QR code picture.
package com.github.sumimakito.awesomeqr.option.color

class Color(
    var auto: Boolean = false,
    var background: Int = android.graphics.Color.WHITE,
    var light: Int = android.graphics.Color.WHITE,
    var dark: Int = android.graphics.Color.BLACK
)
