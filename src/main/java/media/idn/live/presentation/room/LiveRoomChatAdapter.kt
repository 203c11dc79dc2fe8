/*
 * Feeds a RecyclerView of live-room chat from the `items` list given at construction.
 * getItemViewType maps each item class to a number from 1 to 5, and onCreateViewHolder turns that
 * number into a matching holder. onBindViewHolder then casts items[position] back to the class the
 * number came from. Plain and themed chat rows are filled inline from the user's name, role, color
 * code, tier badge and click callbacks, while system, announcement and activity rows hand off to
 * their nested holders' bind. isDarkMode and markChatDeleted change how rows look in place, and
 * the companion's DiffUtil callback is handed to ListAdapter.
 */
package media.idn.live.presentation.room

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import media.idn.core.extension.dpToPx
import media.idn.core.extension.setLayoutMargins
import media.idn.live.R
import media.idn.live.databinding.ViewLiveChatAnnouncementBinding
import media.idn.live.databinding.ViewLiveChatSystemMessageBinding
import media.idn.live.databinding.ViewLiveChatUserActivityBinding
import media.idn.live.presentation.widget.chat.LiveChatView
import media.idn.live.presentation.widget.chat.LiveChatViewHolder
import media.idn.live.presentation.widget.chat.LiveHighlightedChatView
import media.idn.live.presentation.widget.chat.LiveHighlightedChatViewHolder

/**
 * The three callbacks default to no-ops, so a caller passes only the ones it needs. The row count
 * and every lookup by position read `items`, not ListAdapter's own list.
 */
internal class LiveRoomChatAdapter(
    val items: List<IChatDataView>,
    val onLinkClicked: (uri: String) -> Unit = {},
    val onItemClicked: (chat: LiveRoomChatDataView) -> Unit = {},
    val onItemLongClicked: (chat: LiveRoomChatDataView) -> Unit = {},
) : ListAdapter<IChatDataView, ViewHolder>(callback) {

    // Read on every bind to pick text colors and shadows, so changing it restyles only rows bound
    // afterwards unless the adapter is also notified.
    var isDarkMode: Boolean = false

    override fun getItemCount(): Int = items.size

    // These numbers must match the branches in onCreateViewHolder. A chat with a non-null theme
    // becomes type 3 (the highlighted card) and one without becomes type 2; any other
    // IChatDataView subtype throws.
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is LiveRoomSystemMessageDataView -> 1
        is LiveRoomChatDataView -> if (item.theme != null) 3 else 2
        is LiveRoomUserActivityDataView -> 4
        is LiveRoomAnnouncementDataView -> 5
        else -> throw IllegalArgumentException("No view type for this item $item")
    }

    // Layout-backed types inflate with attachToRoot false because RecyclerView attaches the row
    // itself; an unknown type throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> SystemMessageViewHolder(
                ViewLiveChatSystemMessageBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_live_chat_system_message,
                        parent,
                        false
                    )
                )
            )
            // Chat views are built in code without a parent, so they get wrap-content RecyclerView
            // params here instead of from XML.
            2 -> LiveChatViewHolder(LiveChatView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            })
            // Themed chats use the card view and get the same wrap-content params.
            3 -> LiveHighlightedChatViewHolder(LiveHighlightedChatView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            })
            4 -> UserActivityViewHolder(
                ViewLiveChatUserActivityBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_live_chat_user_activity,
                        parent,
                        false
                    )
                )
            )
            5 -> AnnouncementViewHolder(
                ViewLiveChatAnnouncementBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_live_chat_announcement,
                        parent,
                        false
                    )
                )
            )
            else -> throw IllegalArgumentException("No view type for this $viewType")
        }
    }

    // Flags every chat row whose author's uuid matches, not a single message, and refreshes each
    // position separately. Items are changed in place and stay in the list. Example: if that user
    // wrote the rows at positions 2 and 7, both get isDeleted set to true and notifyItemChanged
    // runs twice; with no match, nothing happens.
    fun markChatDeleted(uuid: String) {
        // Non-chat items cast to null and never match.
        items.asSequence().withIndex().filter { (it.value as? LiveRoomChatDataView)?.user?.uuid == uuid }.forEach {
            val item = it.value as LiveRoomChatDataView
            item.isDeleted = true
            notifyItemChanged(it.index)
        }
    }

    // Each branch casts items[position] to the class that getItemViewType mapped to that holder,
    // so the two methods must stay in step. Because holders are recycled, optional parts such as
    // the role text and tier label are explicitly shown or hidden on every bind.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is LiveChatViewHolder -> {
                val item = items[position] as LiveRoomChatDataView
                val view = holder.view
                val context = view.context
                view.setMessage(buildMessageText(context, item))
                val user = item.user
                view.setName(user.name)
                view.setupShadowLayer(isDarkMode)
                val role = user.role
                if (role != null) {
                    val roleText = view.context.getString(role.nameResId)
                    view.roleText.apply {
                        visibility = View.VISIBLE
                        text = roleText
                        setTextColor(context.getColor(role.colorResId))
                    }
                } else {
                    view.roleText.visibility = View.GONE
                }
                // Starts from the fallback color resource and takes user.colorCode only when
                // Color.parseColor accepts it, e.g. "#FF5722". A malformed string throws and
                // leaves the fallback.
                var nameColor = view.context.getColor(R.color.live_chat_name_default)
                val nameColorCode = user.colorCode
                if (nameColorCode != null) {
                    try {
                        nameColor = Color.parseColor(nameColorCode)
                    } catch (e: Exception) {
                        // an invalid color code keeps the default color
                    }
                }
                view.setNameColor(nameColor)
                // Message text is red-300 in dark mode and white otherwise, the same rule the
                // system message rows use.
                view.setMessageTextColor(
                    view.context.getColor(if (isDarkMode) R.color.idn_red_300 else android.R.color.white)
                )
                // Only a Tier badge shows the label; any other badge, or none, hides it.
                val badge = item.badge
                if (badge is LiveRoomChatDataView.Badge.Tier) {
                    view.binding.tierLabel.apply {
                        setTitle(badge.name)
                        setIcon(badge.icon)
                        setColors(badge.strokeColor, badge.bgColors)
                        visibility = View.VISIBLE
                    }
                } else {
                    view.binding.tierLabel.visibility = View.GONE
                }
                if (item.isLinkClickable) {
                    view.setupOnLinkClicked { onLinkClicked(it) }
                }
                view.setOnClickListener(ChatUserClickListener(item, onItemClicked, 0))
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                view.setOnLongClickListener {
                    onItemLongClicked(item)
                    true
                }
                view.contentDescription = position.toString()
            }
            is LiveHighlightedChatViewHolder -> {
                val item = items[position] as LiveRoomChatDataView
                val view = holder.view
                // The same 4 dp margin above and below is set on every bind to space the cards
                // apart.
                val margin = 4.dpToPx()
                view.setLayoutMargins(0, margin, 0, margin)
                val context = view.context
                view.setMessage(buildMessageText(context, item))
                val user = item.user
                val role = user.role
                view.setName(user.name)
                // A missing avatar or frame clears the one a recycled row still shows.
                view.avatarView.setAvatar(user.avatar)
                view.avatarView.setFrame(user.avatarFrame)
                if (role != null) {
                    val roleText = view.context.getString(role.nameResId)
                    view.binding.secondTextView.apply {
                        visibility = View.VISIBLE
                        text = roleText
                        setTextColor(context.getColor(role.colorResId))
                    }
                } else {
                    view.binding.secondTextView.visibility = View.GONE
                }
                val nameColor: Int
                // Admins always get black names on the card and ignore user.colorCode. Everyone
                // else follows the same fallback rule as plain chat rows.
                if (role == IChatDataView.Role.Admin) {
                    nameColor = Color.BLACK
                } else {
                    var color = view.context.getColor(R.color.live_chat_name_default)
                    val nameColorCode = user.colorCode
                    if (nameColorCode != null) {
                        try {
                            color = Color.parseColor(nameColorCode)
                        } catch (e: Exception) {
                            // an invalid color code keeps the default color
                        }
                    }
                    nameColor = color
                }
                view.setNameColor(nameColor)
                // Both colors are parsed before either is applied, so one bad value leaves both
                // background and stroke untouched. For example, bgColor "#FFFFFF" with strokeColor
                // "blueish" changes nothing. View type 3 already implies a theme, so this check
                // only satisfies the nullable type.
                val theme = item.theme
                if (theme != null) {
                    try {
                        val backgroundColor = Color.parseColor(theme.bgColor)
                        val strokeColor = Color.parseColor(theme.strokeColor)
                        view.setCardBackgroundColor(backgroundColor)
                        view.setStrokeColor(strokeColor)
                    } catch (e: IllegalArgumentException) {
                        // an invalid theme keeps the card's default colors
                    }
                }
                val badge = item.badge
                if (badge is LiveRoomChatDataView.Badge.Tier) {
                    view.binding.tierIconView.apply {
                        setTitle(badge.name)
                        setIcon(badge.icon)
                        setColors(badge.strokeColor, badge.bgColors)
                        visibility = View.VISIBLE
                    }
                } else {
                    view.binding.tierIconView.visibility = View.GONE
                }
                if (item.isLinkClickable) {
                    view.setupOnLinkClicked { onLinkClicked(it) }
                }
                view.setOnClickListener(ChatUserClickListener(item, onItemClicked, 1))
                view.setOnLongClickListener {
                    onItemLongClicked(item)
                    true
                }
            }
            is AnnouncementViewHolder -> {
                // The remaining row kinds style themselves in their holders' bind, which takes
                // isDarkMode as a parameter.
                val item = items[position] as LiveRoomAnnouncementDataView
                holder.bind(item, isDarkMode)
            }
            is SystemMessageViewHolder -> {
                val item = items[position] as LiveRoomSystemMessageDataView
                holder.bind(item, isDarkMode)
            }
            is UserActivityViewHolder -> {
                val item = items[position] as LiveRoomUserActivityDataView
                holder.bind(item, isDarkMode)
            }
        }
    }

    // System messages get the same dark-mode text color as chat messages, plus the text shadow.
    class SystemMessageViewHolder(val binding: ViewLiveChatSystemMessageBinding) : ViewHolder(binding.root) {
        fun bind(item: LiveRoomSystemMessageDataView, isDarkMode: Boolean) {
            binding.messageText.run {
                setTextColor(context.getColor(if (isDarkMode) R.color.idn_red_300 else android.R.color.white))
                applyTextShadow(isDarkMode)

                text = item.message
            }
        }
    }

    // Announcements, like user activity rows, apply only the shadow and keep the layout's own text
    // color.
    class AnnouncementViewHolder(val binding: ViewLiveChatAnnouncementBinding) : ViewHolder(binding.root) {
        fun bind(item: LiveRoomAnnouncementDataView, isDarkMode: Boolean) {
            binding.announcementText.run {
                applyTextShadow(isDarkMode)
                text = item.message
            }
        }
    }

    class UserActivityViewHolder(val binding: ViewLiveChatUserActivityBinding) : ViewHolder(binding.root) {
        fun bind(item: LiveRoomUserActivityDataView, isDarkMode: Boolean) {
            binding.activityText.run {
                text = item.message
                applyTextShadow(isDarkMode)
            }
        }
    }

    companion object {
        /**
         * Used by ListAdapter when a list is submitted to it.
         */
        val callback = object : DiffUtil.ItemCallback<IChatDataView>() {
            // Items count as the same row only when equals says they are equal.
            override fun areItemsTheSame(oldItem: IChatDataView, newItem: IChatDataView): Boolean {
                return oldItem == newItem
            }

            // Contents are compared by hashCode alone, so two items with equal hashes are treated
            // as unchanged and are not rebound.
            override fun areContentsTheSame(oldItem: IChatDataView, newItem: IChatDataView): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

        }
    }
}
