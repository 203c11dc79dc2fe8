package com.alnonia.alnonia.ui.article

/** A dividing line between the article and what follows it. */
class SeparatorPart : ArticleDetailPart
