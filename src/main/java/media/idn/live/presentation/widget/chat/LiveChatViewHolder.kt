package media.idn.live.presentation.widget.chat

import androidx.recyclerview.widget.RecyclerView

/** Keeps the row typed as LiveChatView for the chat adapter. */
class LiveChatViewHolder(val view: LiveChatView) : RecyclerView.ViewHolder(view)
