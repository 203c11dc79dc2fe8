package com.alnonia.alnonia.ui.article

/** A spinner while more of the page loads. */
class LoadingPart : ArticleDetailPart
