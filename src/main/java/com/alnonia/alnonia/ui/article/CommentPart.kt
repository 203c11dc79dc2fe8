package com.alnonia.alnonia.ui.article

import com.alnonia.alnonia.models.obj.Comment

/** The comments under the article and the signed-in reader's comment box. */
data class CommentPart(val comments: List<Comment>) : ArticleDetailPart
