/*
 * Shows queued chat bubbles one at a time, each sliding across the parent from right to left.
 * addChat appends to pendingChats and starts display only when the queue was empty. showChat
 * renders the head of the queue, starts the slide and schedules a main-looper callback that, 15
 * seconds later, drops that chat and shows the next. Detaching cancels the callbacks and the
 * animator. Attaching restarts from the queue head, so an interrupted chat is shown again from the
 * start. A bubble click passes the chat currently shown to the registered listener.
 */
package media.idn.live.presentation.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.core.graphics.toColorInt
import media.idn.live.R
import media.idn.live.databinding.ViewBubbleChatBinding
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView

internal class BubbleChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding =
        LayoutInflater.from(context).inflate(R.layout.view_bubble_chat, this).run {
            ViewBubbleChatBinding.bind(this)
        }

    companion object {
        /**
         * A queue size of this index plus one, i.e. 1, means the chat just added is the only one.
         */
        private const val DEFAULT_INDEX = 0
    }

    private var onBubbleChatClickListener: (
        (
            @ParameterName(
                "dataView"
            ) LiveRoomBubbleChatDataView
        ) -> Unit
    )? = null
    /**
     * Set on each showChat and not cleared in this class, so after the queue empties a click still
     * reports the last chat shown.
     */
    private var currentChat: LiveRoomBubbleChatDataView? = null
    /**
     * The head is the chat on display; it stays in the list until its 15-second timer removes it.
     */
    private val pendingChats = mutableListOf<LiveRoomBubbleChatDataView>()
    /**
     * Bound to the main looper, so the timer callbacks update the views on the UI thread.
     */
    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so that a newer chat or a detach can cancel the running slide.
     */
    private var bubbleAnimator: ObjectAnimator? = null

    init {
        binding.bubbleLayout.setOnClickListener {
            currentChat?.let {el ->
                onBubbleChatClickListener?.invoke(el)
            }
        }
    }

    private fun setNameColor(@ColorInt color: Int) {
        binding.secondText.setTextColor(color)
    }

    internal fun addChat(chat: LiveRoomBubbleChatDataView) {
        pendingChats.add(chat)
        // Example: adding to an empty queue gives size 1 and starts display, while adding to a
        // queue of 2 gives 3 and waits for the timer chain.
        if (pendingChats.size == DEFAULT_INDEX + 1) {
            this.showChat()
        }
    }

    internal fun showChat() {
        // An empty queue makes this a no-op, which ends the timer chain.
        pendingChats.firstOrNull()?.let { chat ->
            val firstTextView = binding.firstText
            val avatarView = binding.avatarView
            val constraintLayout = binding.bubbleLayout

            setVisibility(View.VISIBLE)

            firstTextView.text = chat.message
            binding.secondText.text = chat.user.name
            currentChat = chat

            val colorCode = chat.user.colorCode
            val defaultTextColor = context.getColor(R.color.white_lilac)
            // Example: "#FF0000" parses to red, while a malformed code or a null code falls back
            // to white_lilac.
            val textColor = if(colorCode != null) {
                try {
                    Color.parseColor(colorCode)
                } catch (_: Exception) {
                    // If parsing fails, fall back to the default color.
                    defaultTextColor
                }
            } else {
                // If colorCode is null, fall back to the default color.
                defaultTextColor
            }

            setNameColor(textColor)

            // A chat without a badge, theme, avatar or frame shows none of the previous chat's.
            binding.tierLabelView.visibility = if (chat.badge != null) View.VISIBLE else View.GONE
            chat.badge?.let { badge ->
                when (badge) {
                    is LiveRoomBubbleChatDataView.Badge.Tier -> {
                        binding.tierLabelView.run {
                            setTitle(badge.label)
                            setIcon(badge.icon)
                            setColors(
                                strokeColor = badge.strokeColor,
                                bgColors = badge.bgColors
                            )
                        }
                    }
                }
            }

            // A freshly loaded drawable each time keeps the previous chat's theme color from
            // carrying over.
            constraintLayout.background = context.getDrawable(R.drawable.bg_bubble_chat)
            chat.theme?.let { theme ->
                theme.bgColor?.let { color ->
                    ((constraintLayout.background as GradientDrawable).mutate() as? GradientDrawable)?.let {
                        try {
                            it.setColor(color.toColorInt())
                        } catch (_: IllegalArgumentException) {
                            // If parsing fails, the default background color stays.
                        }
                    }
                }
            }

            avatarView.setAvatar(chat.user.avatar)
            avatarView.setFrame(chat.user.avatarFrame)

            constraintLayout.visibility = View.VISIBLE

            // The bubble scrolls from just past the right edge until it has left on the left,
            // at a constant speed: 15 s plus one millisecond per pixel of the way.
            constraintLayout.post {
                // Runs after layout so both widths are measured; the parent must be a View.
                // Example: a 1080 px parent and a 600 px bubble give a distance of 1680, a slide
                // from 1080 to -1680 and 16680 ms.
                val width = (parent as View).width
                val distance = binding.bubbleLayout.width + width
                // A slide still running, for instance when the next chat arrives after 15 s, is
                // cancelled before the new one starts.
                bubbleAnimator?.cancel()
                bubbleAnimator = ObjectAnimator.ofFloat(binding.bubbleLayout, "translationX", width.toFloat(), -distance.toFloat()).apply {
                    duration = distance + 15000L
                    interpolator = LinearInterpolator()
                }.also { it.start() }
            }

            val handler = timerHandler

            // After 15 s this chat leaves the queue and the next head, if any, is shown.
            handler.postDelayed({
                pendingChats.remove(chat)
                showChat()
            }, 15000)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clears timers left from an earlier attach so the head chat is not scheduled twice before
        // it is shown again.
        timerHandler.removeCallbacksAndMessages(null)
        if (pendingChats.isNotEmpty()) {
            showChat()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the timer chain and the slide for a detached view; queued chats stay for the next
        // attach.
        timerHandler.removeCallbacksAndMessages(null)
        bubbleAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    fun setOnBubbleChatClickListener(
        onBubbleChatClickListener: ((@ParameterName("dataView") LiveRoomBubbleChatDataView) -> Unit)?,
    ) {
        // Passing null means bubble clicks call nothing.
        this.onBubbleChatClickListener = onBubbleChatClickListener
    }
}
