// Stand-in for esafirm's Android Image Picker (served only on JitPack): how many pictures one pick takes.
package com.esafirm.imagepicker.features

enum class ImagePickerMode { SINGLE, MULTIPLE }
