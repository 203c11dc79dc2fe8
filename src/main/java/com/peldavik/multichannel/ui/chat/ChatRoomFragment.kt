/*
 * Runs the chat room screen: a message list shown through ChatRoomMessageAdapter and an input
 * panel whose text, camera photos and gallery images go to a ChatRoomPresenter. onRoomOpened
 * creates the presenter for the room held by ChatRoomActivity. The presenter then reports loading
 * state, whole lists, single changed messages and errors back through the View methods. The
 * companion's static handlers take the fragment as an argument and reach its private binding,
 * presenter and reply state. The binding exists only between onCreateView and onDestroyView, so
 * each view access checks it for null first.
 */
package com.peldavik.multichannel.ui.chat

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldavik.multichannel.databinding.BottomSheetAttachmentMcBinding
import com.peldavik.multichannel.databinding.FragmentChatRoomMcBinding
import com.peldavik.sdk.chat.core.data.model.QMessage
import java.io.File
import rx.functions.Action2
import java.util.UUID

/**
 * The message list and the input panel of the chat room: send text (optionally as a reply),
 * photos from the camera or images from the gallery.
 */
class ChatRoomFragment : Fragment(), ChatRoomPresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView so the views are not held after they are
     * destroyed; null means there is no view to update.
     */
    private var binding: FragmentChatRoomMcBinding? = null

    /**
     * Replaced on each onRoomOpened, after the old one is detached, and cleared in onDestroyView;
     * the private setter keeps that swap inside this fragment.
     */
    var presenter: ChatRoomPresenter? = null
        private set

    @Suppress("UNCHECKED_CAST")
    private val adapter = ChatRoomMessageAdapter(ChatRoomFragmentCallback(this) as Action2<QMessage, Int?>)
    /**
     * The message the next send replies to; startReply sets it, and cancelReply clears it,
     * including after each send.
     */
    private var replyTo: QMessage? = null

    @Suppress("UNCHECKED_CAST")
    private val pickImages = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(),
        ChatRoomFragmentCallback(this) as ActivityResultCallback<List<Uri>>
    )

    /**
     * The preview contract yields a Bitmap, or null when the camera is cancelled, in which case
     * nothing is sent.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { sendBitmap(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChatRoomMcBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.rvMessage.adapter = adapter
        // Each control gets its own listener object carrying this fragment and a distinct number.
        binding.btnSend.setOnClickListener(ChatRoomFragmentClickListener(this, 0))
        binding.btnAttachmentCamera.setOnClickListener(ChatRoomFragmentClickListener(this, 1))
        binding.btnAttachmentDoc.setOnClickListener(ChatRoomFragmentClickListener(this, 2))
        binding.btnNewRoom.setOnClickListener(ChatRoomFragmentClickListener(this, 3))
        binding.rootViewSender.btnCancelReply.setOnClickListener(ChatRoomFragmentClickListener(this, 4))
        // Starts the presenter as soon as the views exist.
        onRoomOpened()
    }

    override fun onDestroyView() {
        // Detaching before the binding is dropped stops pending requests and polls, so no later
        // answer is aimed at a fragment without views.
        presenter?.detach()
        presenter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Starts the presenter for the room the activity opened.
     */
    fun onRoomOpened() {
        val binding = binding ?: return
        // Without a ChatRoomActivity host or with a null room, no presenter is made and the panels
        // stay as they were.
        val room = (activity as? ChatRoomActivity)?.room ?: return
        // A previous presenter is detached first so two presenters never poll or deliver to this
        // view at once.
        presenter?.detach()
        binding.newChatPanel.visibility = View.GONE
        binding.messageInputPanel.visibility = View.VISIBLE
        presenter = ChatRoomPresenter(this, room).also { it.loadMessages() }
    }

    fun showNewChatPanel() {
        val binding = binding ?: return
        binding.messageInputPanel.visibility = View.GONE
        binding.newChatPanel.visibility = View.VISIBLE
    }

    fun startReply(message: QMessage) {
        val binding = binding ?: return
        // Only stored here; the send handler reads it and passes it to sendMessage.
        replyTo = message
        binding.rootViewSender.originSender.text = message.senderName
        binding.rootViewSender.originContent.text = message.text
        binding.rootViewSender.root.visibility = View.VISIBLE
    }

    private fun cancelReply() {
        replyTo = null
        binding?.rootViewSender?.root?.visibility = View.GONE
    }

    override fun showLoading(show: Boolean) {
        binding?.progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showMessages(messages: List<QMessage>) {
        // Replaces the whole list; the empty label and scroll position then follow the new count.
        adapter.setMessages(messages)
        updateEmpty()
        scrollToEnd()
    }

    override fun onMessageChanged(message: QMessage) {
        // The adapter matches by unique id, so the server's answer to a pending message updates
        // its row instead of adding a second one.
        adapter.addOrUpdate(message)
        updateEmpty()
        scrollToEnd()
    }

    override fun showError(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    private fun updateEmpty() {
        // Shown when the adapter holds no messages, for example right after loading an empty room.
        binding?.tvEmpty?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun scrollToEnd() {
        // With no items there is no position to scroll to; with 5 items this scrolls to position
        // 4.
        if (adapter.itemCount > 0) binding?.rvMessage?.scrollToPosition(adapter.itemCount - 1)
    }

    private fun sendBitmap(bitmap: Bitmap) {
        // A random name keeps successive photos from overwriting each other in the cache
        // directory.
        val file = File(requireContext().cacheDir, "chat_photo_${UUID.randomUUID()}.jpg")
        // JPEG at quality 90; use closes the stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A camera photo is sent with an empty caption.
        presenter?.sendFile(file, "")
    }

    private fun sendUri(uri: Uri) {
        // The copy gets no extension because the picked content's type is not inspected.
        val file = File(requireContext().cacheDir, "chat_image_${UUID.randomUUID()}")
        // openInputStream can return null; the method then returns before sending, and no file has
        // been written.
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return
        presenter?.sendFile(file, "")
    }

    private fun showAttachmentSheet() {
        // A new sheet is built on every tap; each option gets the dialog so it can dismiss it
        // before launching the camera or the gallery.
        val dialog = BottomSheetDialog(requireContext())
        val sheet = BottomSheetAttachmentMcBinding.inflate(layoutInflater)
        sheet.linTakePhoto.setOnClickListener(ChatRoomBottomSheetClickListener(dialog, this, 0))
        sheet.linImageGallery.setOnClickListener(ChatRoomBottomSheetClickListener(dialog, this, 1))
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    companion object {
        fun newInstance() = ChatRoomFragment()

        /** Send. */
        @JvmStatic
        fun onSendClick(fragment: ChatRoomFragment, view: View) {
            val binding = fragment.binding ?: return
            // Null or blank input sends nothing.
            val text = binding.etMessage.text?.toString().orEmpty()
            if (text.isBlank()) return
            // replyTo is read here before cancelReply clears it; the presenter trims the text.
            fragment.presenter?.sendMessage(text, fragment.replyTo)
            // The input and the reply banner are cleared at once, without waiting for the server;
            // the new row shows the sending state instead.
            binding.etMessage.setText("")
            fragment.cancelReply()
        }

        /** Camera. */
        @JvmStatic
        fun onCameraClick(fragment: ChatRoomFragment, view: View) {
            // TakePicturePreview takes no input, so null is passed; the result arrives in
            // takePhoto's callback.
            fragment.takePhoto.launch(null)
        }

        /** Attachment choices. */
        @JvmStatic
        fun onAttachmentClick(fragment: ChatRoomFragment, view: View) {
            fragment.showAttachmentSheet()
        }

        /** Opens the room again after it could not be opened. */
        @JvmStatic
        fun onNewRoomClick(fragment: ChatRoomFragment, view: View) {
            (fragment.activity as? ChatRoomActivity)?.openRoom()
        }

        /** Cancels the reply. */
        @JvmStatic
        fun onCancelReplyClick(fragment: ChatRoomFragment, view: View) {
            fragment.cancelReply()
        }

        @JvmStatic
        fun onTakePhotoOptionClick(dialog: BottomSheetDialog, fragment: ChatRoomFragment, view: View) {
            // The sheet is dismissed before the camera opens so it is not left showing when the
            // user comes back.
            dialog.dismiss()
            fragment.takePhoto.launch(null)
        }

        @JvmStatic
        fun onGalleryOptionClick(dialog: BottomSheetDialog, fragment: ChatRoomFragment, view: View) {
            dialog.dismiss()
            // The MIME filter limits the picker to images; cancelling yields an empty list, which
            // sends nothing.
            fragment.pickImages.launch("image/*")
        }

        /**
         * A long press selects the message; a tap on a failed message of the user's sends it
         * again (the adapter passes no position for a tap).
         */
        @JvmStatic
        fun onMessageItemAction(fragment: ChatRoomFragment, message: QMessage, position: Int?) {
            // A null position reaches resend whatever the message's status; resend returns unless
            // the message failed, so tapping a sent message does nothing.
            if (position == null) {
                fragment.presenter?.resend(message)
            } else {
                (fragment.activity as? ChatRoomActivity)?.onMessageSelected(message)
            }
        }

        @JvmStatic
        fun onActivityResultReceived(fragment: ChatRoomFragment, uris: List<*>) {
            // The list arrives untyped; elements that are not Uri are dropped, and each image is
            // copied and sent as its own message.
            uris.filterIsInstance<Uri>().forEach { fragment.sendUri(it) }
        }
    }
}
