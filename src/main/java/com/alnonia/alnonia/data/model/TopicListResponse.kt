package com.alnonia.alnonia.data.model

import com.alnonia.alnonia.models.obj.Topic

/** The topics a new user picks from. */
data class TopicListResponse(var topics: List<Topic>? = null)
