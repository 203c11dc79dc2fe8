// Stand-in for esafirm's Android Image Picker (served only on JitPack): the picker's settings, made
// with ImagePickerConfig { ... }. The system's picture picker (which this stand-in opens) takes one
// picture and has no camera tile, theme or arrow colour of its own; the settings are kept.
package com.esafirm.imagepicker.features

class ImagePickerConfig {
    var mode: ImagePickerMode = ImagePickerMode.MULTIPLE
    var returnMode: ReturnMode = ReturnMode.NONE
    var isShowCamera: Boolean = true
    var theme: Int = 0
    var arrowColor: Int = 0
}

fun ImagePickerConfig(builder: ImagePickerConfig.() -> Unit): ImagePickerConfig = ImagePickerConfig().apply(builder)
