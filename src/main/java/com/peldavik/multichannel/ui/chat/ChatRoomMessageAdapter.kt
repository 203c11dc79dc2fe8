/*
 * Holds the room's messages in one list, unique by uniqueId and ordered by server id, with
 * messages that have a negative id at the end. setMessages rebuilds the list and addOrUpdate
 * merges one message; both go through put and then redraw every row. Text and file messages get a
 * bubble aligned by sender, showing a status or a time; any other type gets an empty not-supported
 * row. Long presses and taps on a bubble are reported to onItemAction.
 */
package com.peldavik.multichannel.ui.chat

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldavik.multichannel.R
import com.peldavik.multichannel.databinding.ItemMessageNotSupportedMcBinding
import com.peldavik.sdk.chat.core.data.model.QMessage
import java.text.SimpleDateFormat
import java.util.Locale
import rx.functions.Action2

/**
 * The room's messages. A message is kept once, by its unique id; [onItemAction]
 * hears (message, position) on a long press and (message, null) on a tap.
 */
class ChatRoomMessageAdapter(
    private val onItemAction: Action2<QMessage, Int?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept sorted by put; rows are read from here by position.
     */
    private val messages = ArrayList<QMessage>()
    /**
     * Formats times as hours and minutes, for example 14:05.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    fun setMessages(list: List<QMessage>) {
        messages.clear()
        list.forEach { put(it) }
        // Every row is redrawn because put may have moved items anywhere.
        notifyDataSetChanged()
    }

    fun addOrUpdate(message: QMessage) {
        put(message)
        // A put can move the message to another index, so the whole list is redrawn instead of one
        // item.
        notifyDataSetChanged()
    }

    /**
     * Keeps the server's order: messages by id, then the ones not yet on the server in the order
     * they were written.
     */
    private fun put(message: QMessage) {
        // A linear search by uniqueId: a known message replaces its copy at the same index, so the
        // server's answer to a pending message never shows twice.
        val index = messages.indexOfFirst { it.uniqueId == message.uniqueId }
        if (index >= 0) messages[index] = message else messages.add(message)
        // Negative ids sort as Long.MAX_VALUE, so they come after every server message, and sortBy
        // is stable, so they keep the order they were added in. For example, ids 7, -1, 3, -1
        // become 3, 7, -1, -1, with the two -1s in insertion order.
        messages.sortBy { if (it.id < 0) Long.MAX_VALUE else it.id }
    }

    override fun getItemCount(): Int = messages.size

    /**
     * Only text and file messages get the bubble layout; any other type shows the not-supported
     * row.
     */
    override fun getItemViewType(position: Int): Int = when (messages[position].type) {
        QMessage.TYPE_TEXT, QMessage.TYPE_FILE -> TYPE_MESSAGE
        else -> TYPE_NOT_SUPPORTED
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_MESSAGE) {
            MessageHolder(inflater.inflate(R.layout.item_message_mc, parent, false))
        } else {
            NotSupportedHolder(ItemMessageNotSupportedMcBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Not-supported rows have nothing to bind.
        if (holder is MessageHolder) holder.bind(messages[position])
    }

    private inner class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The item layout's root must be a LinearLayout, since its gravity places the bubble.
         */
        private val container: LinearLayout = view as LinearLayout
        private val sender: TextView = view.requireViewById<TextView>(R.id.tvSender)
        private val text: TextView = view.requireViewById<TextView>(R.id.tvMessage)
        private val info: TextView = view.requireViewById<TextView>(R.id.tvInfo)

        fun bind(message: QMessage) {
            val context = itemView.context
            // The user's own messages sit at the end and hide the sender name.
            container.gravity = if (message.isMine()) Gravity.END else Gravity.START
            sender.text = message.senderName
            sender.visibility = if (message.isMine()) View.GONE else View.VISIBLE
            text.text = when {
                message.isDeleted -> context.getString(R.string.mc_message_deleted)
                // Caption and URL go on separate lines, with empty parts left out; until the URL
                // is set, the uploading string is shown in its place, so a camera photo with an
                // empty caption shows only that string.
                message.isAttachment() -> listOf(message.text, message.attachmentUrl ?: context.getString(R.string.mc_uploading))
                    .filter { it.isNotEmpty() }.joinToString("\n")
                else -> message.text
            }
            // Failed messages show the failed word, and sending and pending ones the sending word;
            // any other status shows the message time.
            info.text = when (message.status) {
                QMessage.STATE_FAILED -> context.getString(R.string.mc_failed)
                QMessage.STATE_SENDING, QMessage.STATE_PENDING -> context.getString(R.string.mc_sending)
                else -> timeFormat.format(message.timestamp)
            }
            itemView.setOnLongClickListener {
                // bindingAdapterPosition is read at press time, so it reflects moves made since
                // binding; it is never null, which keeps a long press apart from a tap.
                onItemAction.call(message, bindingAdapterPosition)
                true
            }
            // A tap passes null as the position.
            itemView.setOnClickListener { onItemAction.call(message, null) }
        }
    }

    private class NotSupportedHolder(binding: ItemMessageNotSupportedMcBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        /**
         * The two view types: the message bubble and the not-supported row.
         */
        const val TYPE_MESSAGE = 0
        const val TYPE_NOT_SUPPORTED = 1
    }
}
