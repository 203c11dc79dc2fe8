/*
 * Runs the customer-service chat screen. It sets the chat user from the intent extras, hosts
 * ChatRoomFragment, asks the chat server for the user's room and keeps the toolbar matched to
 * either the room or a selected message. Toolbar updates after a room opens or a selection changes
 * are posted to the root view as ChatRoomSwitchRunnable tasks with a numeric code. Each button
 * gets a ChatRoomActivityClickListener with its own code. The companion's static handlers act on
 * the activity's state. Only one room request lives at a time, kept in subscription and dropped on
 * destroy.
 */
package com.peldavik.multichannel.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.peldavik.multichannel.R
import com.peldavik.multichannel.databinding.ActivityChatRoomMcBinding
import com.peldavik.sdk.chat.core.PeldavikCore
import com.peldavik.sdk.chat.core.data.model.QChatRoom
import com.peldavik.sdk.chat.core.data.model.QMessage
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The customer-service chat room: opens (or reopens) the user's room on the chat server, shows it
 * in [ChatRoomFragment], and offers reply, copy and delete for a selected message.
 */
class ChatRoomActivity : AppCompatActivity() {

    /**
     * Set in onCreate before anything else reads it. The companion's handlers can read it, but
     * only the activity sets it.
     */
    lateinit var binding: ActivityChatRoomMcBinding
        private set

    /**
     * The room from the last successful openRoom. It is null until then.
     */
    var room: QChatRoom? = null
        private set

    /**
     * The message the selection toolbar acts on. onMessageSelected sets it, and clearSelection
     * empties it after every action.
     */
    private var selectedMessage: QMessage? = null
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatRoomMcBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each button gets a listener with its own code, 0 to 4.
        binding.btnBack.setOnClickListener(ChatRoomActivityClickListener(this, 0))
        binding.toolbarSelectedComment.btnActionReplyCancel.setOnClickListener(ChatRoomActivityClickListener(this, 1))
        binding.toolbarSelectedComment.btnActionReply.setOnClickListener(ChatRoomActivityClickListener(this, 2))
        binding.toolbarSelectedComment.btnActionCopy.setOnClickListener(ChatRoomActivityClickListener(this, 3))
        binding.toolbarSelectedComment.btnActionDelete.setOnClickListener(ChatRoomActivityClickListener(this, 4))
        binding.tvTitleFile.setText(R.string.mc_customer_service)

        // The chat user is set before the room is asked for, because openRoom reads
        // PeldavikCore.userId and userName. Without an id extra, whatever user PeldavikCore
        // already holds stays. A missing name falls back to the id.
        intent.getStringExtra(EXTRA_USER_ID)?.let { userId ->
            PeldavikCore.setUser(userId, intent.getStringExtra(EXTRA_USER_NAME) ?: userId)
        }
        // The fragment is added only on a first start; after recreation the restored one stays.
        // commitNow lets chatRoomFragment find it at once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, ChatRoomFragment.newInstance())
                .commitNow()
        }
        // The room is asked for on every creation, including after recreation.
        openRoom()
    }

    override fun onDestroy() {
        // Dropping the request keeps its callbacks away from a destroyed activity's views.
        subscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Asks the chat server for the user's room; a new one is made when the user has none.
     */
    fun openRoom() {
        binding.tvSubtitle.setText(R.string.mc_loading)
        // A request still running is dropped first, so a retry never leaves two answers racing.
        subscription?.unsubscribe()
        subscription = PeldavikCore.getApi().initiateChat(PeldavikCore.userId, PeldavikCore.userName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ opened ->
                room = opened
                // room is stored before the toolbar task is posted, so any posted task that reads
                // it sees the new room.
                binding.root.post(ChatRoomSwitchRunnable(this, 2))
                chatRoomFragment()?.onRoomOpened()
            }, { error ->
                binding.tvSubtitle.text = error.message
                // On failure, the error text replaces the loading subtitle and the fragment shows
                // its new-chat panel.
                chatRoomFragment()?.showNewChatPanel()
            })
    }

    fun onMessageSelected(message: QMessage) {
        // A deleted message can't be selected, so the toolbar never opens for one.
        if (message.isDeleted) return
        selectedMessage = message
        binding.root.post(ChatRoomSwitchRunnable(this, 0))
    }

    private fun clearSelection() {
        selectedMessage = null
        binding.root.post(ChatRoomSwitchRunnable(this, 1))
    }

    /**
     * Null if the container holds no ChatRoomFragment.
     */
    private fun chatRoomFragment(): ChatRoomFragment? =
        supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? ChatRoomFragment

    companion object {
        const val EXTRA_USER_ID = "peldavik_user_id"
        const val EXTRA_USER_NAME = "peldavik_user_name"

        fun start(context: Context, userId: String, userName: String) {
            context.startActivity(intent(context, userId, userName))
        }

        /**
         * Carries the user's id and name for onCreate to set the chat user.
         */
        fun intent(context: Context, userId: String, userName: String): Intent =
            Intent(context, ChatRoomActivity::class.java)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_USER_NAME, userName)

        /** Back. */
        @JvmStatic
        fun onBackClick(activity: ChatRoomActivity, view: View) {
            activity.finish()
        }

        /** Leaves the selection. */
        @JvmStatic
        fun onClearSelectionClick(activity: ChatRoomActivity, view: View) {
            activity.clearSelection()
        }

        /** Replies to the selected message. */
        @JvmStatic
        fun onReplyClick(activity: ChatRoomActivity, view: View) {
            // The reply starts before clearSelection, because clearing drops selectedMessage.
            activity.selectedMessage?.let { activity.chatRoomFragment()?.startReply(it) }
            activity.clearSelection()
        }

        /** Copies the selected message's text. */
        @JvmStatic
        fun onCopyClick(activity: ChatRoomActivity, view: View) {
            activity.selectedMessage?.let {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The text goes to the clipboard as plain text labelled message.
                clipboard.setPrimaryClip(ClipData.newPlainText("message", it.text))
                Toast.makeText(activity, R.string.mc_copied, Toast.LENGTH_SHORT).show()
            }
            activity.clearSelection()
        }

        /** Deletes the selected message; only the user's own messages can be deleted. */
        @JvmStatic
        fun onDeleteClick(activity: ChatRoomActivity, view: View) {
            // The fragment's presenter deletes the message. Nothing happens if the fragment or its
            // presenter is absent.
            activity.selectedMessage?.let { activity.chatRoomFragment()?.presenter?.deleteMessage(it) }
            activity.clearSelection()
        }

        /** Shows the selection toolbar. */
        @JvmStatic
        fun showSelectionToolbar(activity: ChatRoomActivity) {
            // Delete shows only for the user's own messages. With no selection it stays hidden.
            val mine = activity.selectedMessage?.isMine() == true
            activity.binding.toolbar.visibility = View.GONE
            activity.binding.toolbarSelectedComment.root.visibility = View.VISIBLE
            activity.binding.toolbarSelectedComment.btnActionDelete.visibility = if (mine) View.VISIBLE else View.GONE
        }

        /** Hides the selection toolbar. */
        @JvmStatic
        fun hideSelectionToolbar(activity: ChatRoomActivity) {
            activity.binding.toolbarSelectedComment.root.visibility = View.GONE
            activity.binding.toolbar.visibility = View.VISIBLE
        }

        /** Shows the opened room in the toolbar. */
        @JvmStatic
        fun showRoomInToolbar(activity: ChatRoomActivity) {
            // Nothing changes until a room has opened.
            val room = activity.room ?: return
            activity.binding.tvTitleFile.text = room.name
            activity.binding.tvSubtitle.text = room.subtitle
        }
    }
}
