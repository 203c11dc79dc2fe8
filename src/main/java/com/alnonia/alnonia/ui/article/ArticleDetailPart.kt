package com.alnonia.alnonia.ui.article

/** One block of the article reader's page, shown by [ArticleDetailAdapter] in its own view type. */
interface ArticleDetailPart
