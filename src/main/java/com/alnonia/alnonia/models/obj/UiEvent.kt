package com.alnonia.alnonia.models.obj

/** A change of the app's look posted on the EventBus to the older screens' fragments: the night mode. */
data class UiEvent(var nightMode: Int = 0)
