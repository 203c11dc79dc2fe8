package media.idn.live.presentation.widget.chat

import androidx.recyclerview.widget.RecyclerView

/** Keeps the row typed as LiveHighlightedChatView for the chat adapter. */
class LiveHighlightedChatViewHolder(val view: LiveHighlightedChatView) : RecyclerView.ViewHolder(view)
