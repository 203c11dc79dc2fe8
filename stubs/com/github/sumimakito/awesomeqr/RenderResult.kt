// Stand-in for AwesomeQRCode (served only on JitPack): a rendered QR code picture.
package com.github.sumimakito.awesomeqr

import android.graphics.Bitmap

class RenderResult(val bitmap: Bitmap?)
