package com.alnonia.alnonia.ui.editor

import com.alnonia.alnonia.models.obj.TopicE

/** The topics an article can be filed under. */
data class EditorTopics(val topics: List<TopicE>?)
