package com.alnonia.alnonia.ui.article

import com.alnonia.alnonia.models.obj.User

/** The editorial team of the article (writer, editors); the reader shows up to three avatars. */
data class EditorialPart(val editors: List<User>) : ArticleDetailPart
