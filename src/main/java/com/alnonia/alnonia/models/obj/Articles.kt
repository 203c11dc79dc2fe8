package com.alnonia.alnonia.models.obj

/** A run of articles shown as one section of a list (a headline carousel, a ranking, the newest). */
class Articles(val items: List<Article>)
