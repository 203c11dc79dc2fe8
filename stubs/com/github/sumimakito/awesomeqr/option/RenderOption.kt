// Stand-in for AwesomeQRCode (com.github.SumiMakito:AwesomeQRCode, served only on JitPack): the
// options of one QR code picture.
package com.github.sumimakito.awesomeqr.option

import com.github.sumimakito.awesomeqr.option.color.Color
import com.github.sumimakito.awesomeqr.option.logo.Logo
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class RenderOption {
    var content = ""
    var size = 800
    var borderWidth = 20
    var clearBorder = true
    var patternScale = 0.4f
    var roundedPatterns = false
    var color: Color = Color()
    var ecl: ErrorCorrectionLevel = ErrorCorrectionLevel.M
    var logo: Logo? = null
}
