package com.alnonia.alnonia.models.obj

/** An event as the older event screens pass it between them (as JSON) and show it. */
data class Event(
    val slug: String? = null,
    val name: String? = null,
    val image: String? = null,
    val description: String? = null
)
