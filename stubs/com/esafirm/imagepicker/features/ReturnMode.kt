// Stand-in for esafirm's Android Image Picker (served only on JitPack): when the picker returns.
package com.esafirm.imagepicker.features

enum class ReturnMode { NONE, ALL, CAMERA_ONLY, GALLERY_ONLY }
