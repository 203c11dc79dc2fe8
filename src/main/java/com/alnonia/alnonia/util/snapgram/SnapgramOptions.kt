package com.alnonia.alnonia.util.snapgram

import android.graphics.Bitmap

/** What goes on a shared Instagram story: the texts and picture, and the link it points to. */
class SnapgramOptions {
    var section: String? = null
    var title: String? = null
    var date: String? = null
    var bitmap: Bitmap? = null
    var articleTitle: String? = null
    var link: String? = null
    var image: Bitmap? = null
    var contentUrl: String? = null
}
