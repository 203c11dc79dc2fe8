package com.alnonia.alnonia.utils

import android.net.Uri
import android.os.Bundle
import util.FormatterUtil

/** The article reader's extras for an article's link (category, author and article slugs of its path). */
object ArticleBundles {

    fun createBundle(articleUrl: String): Bundle = FormatterUtil.articleBundle(Uri.parse(articleUrl).path.orEmpty())

    fun fromArticleUrl(articleUrl: String): Bundle = createBundle(articleUrl)
}
