/*
 * Drives one room for one view. An initial load fills the list; then, two seconds after each
 * answer, a poll asks for messages past the highest sequence seen and hands them to the view one
 * by one. Sent text and uploaded files are shown at once as sending and kept in the sending map
 * until the server's answer, a poll or a failure removes them. The same object is updated in place
 * when the answer arrives. Rx work runs on the io scheduler and is observed on the main thread,
 * where a handler holds the poll timer and send timeouts. detach must be called when the view goes
 * away.
 */
package com.peldavik.multichannel.ui.chat

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.peldavik.sdk.chat.core.PeldavikCore
import com.peldavik.sdk.chat.core.data.model.QChatRoom
import com.peldavik.sdk.chat.core.data.model.QMessage
import java.io.File
import rx.Observable
import rx.functions.Action1
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Loads, sends and deletes the room's messages and polls the chat server for new ones. Every
 * answer reaches the view on the main thread.
 */
class ChatRoomPresenter(
    private var view: View?,
    val room: QChatRoom
) {

    /**
     * Implemented by the fragment; calls arrive on the main thread.
     */
    interface View {
        fun showLoading(show: Boolean)
        fun showMessages(messages: List<QMessage>)
        fun onMessageChanged(message: QMessage)
        fun showError(message: String)
    }

    private val api = PeldavikCore.getApi()
    /**
     * Holds every running request so detach can stop them all at once; clear leaves the composite
     * usable.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Runs posted work on the main thread; detach removes everything posted here.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Highest server sequence number seen; polling asks only for messages changed after it.
    private var lastSeq = 0L

    // Messages sent from this device that the server has not acknowledged yet, by unique id.
    private val sending = LinkedHashMap<String, QMessage>()

    // The latest poll, dropped from the composite when the next poll starts.
    private var pollSubscription: Subscription? = null

    fun loadMessages() {
        view?.showLoading(true)
        subscriptions.add(
            api.getMessages(room.id, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ messages ->
                    view?.showLoading(false)
                    // Takes the last message's seq as the highest seen; an empty room leaves
                    // lastSeq at 0, so the first poll asks from the start.
                    messages.lastOrNull()?.let { lastSeq = it.seq }
                    view?.showMessages(messages)
                    // Polling starts only after a successful load.
                    schedulePoll()
                }, ChatRoomPresenterErrorAction(this, 0).asErrorAction())
        )
    }

    fun sendMessage(text: String, replyTo: QMessage?) {
        // Blank text is dropped here too, and the rest is trimmed: " hi " is sent as "hi".
        if (text.isBlank()) return
        val message = QMessage.generateMessage(room.id, text.trim())
        message.replyTo = replyTo
        send(message)
    }

    /**
     * Uploads the file, then sends a message carrying its URL. The file is a copy made for
     * sending and is deleted once the message is through.
     */
    fun sendFile(file: File, caption: String) {
        // The message records the file's path, which resend uses to upload again after a failure.
        val message = QMessage.generateFileMessage(room.id, file.absolutePath, caption)
        uploadAndSend(file, message)
    }

    private fun uploadAndSend(file: File, message: QMessage) {
        // Marked as sending and registered before the upload starts, so its row appears at once.
        message.status = QMessage.STATE_SENDING
        sending[message.uniqueId] = message
        view?.onMessageChanged(message)
        subscriptions.add(
            Observable.zip(
                api.upload(file, ChatRoomProgressListener(message, 0)),
                Observable.just(message),
                ChatRoomFunc2Adapter(0) { url, pending ->
                    (pending as QMessage).attachmentUrl = url as String
                    // The same message object goes on to sendMessage, now carrying its URL.
                    pending
                }
            )
                .flatMap { api.sendMessage(it as QMessage) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(ChatRoomMessageAction(message, 1))
                .subscribe({ sent -> onMessageSent(message, sent) }, ChatRoomMessageErrorAction(1, this, message).asErrorAction())
        )
    }

    /**
     * Sends a failed message again.
     */
    fun resend(message: QMessage) {
        // Only failed messages are resent; taps on any other message end here.
        if (message.status != QMessage.STATE_FAILED) return
        val path = message.localPath
        if (path != null) {
            // A message that still has a local file is uploaded again from that file.
            uploadAndSend(File(path), message)
            return
        }
        handler.post(ChatRoomPresenterRunnable(0, this, message))
    }

    fun deleteMessage(message: QMessage) {
        // Other users' messages are not deleted from here.
        if (!message.isMine()) return
        subscriptions.add(
            api.deleteMessage(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deleted -> view?.onMessageChanged(deleted) }, ChatRoomMessageErrorAction(2, this, message).asErrorAction())
        )
    }

    fun detach() {
        // With the view null, any callback still running changes nothing on screen.
        view = null
        // The null token removes every posted callback: the next poll and all send timeouts.
        handler.removeCallbacksAndMessages(null)
        subscriptions.clear()
    }

    private fun send(message: QMessage) {
        // Same bookkeeping as an upload: sending status, an entry in sending, and a row shown at
        // once.
        message.status = QMessage.STATE_SENDING
        sending[message.uniqueId] = message
        view?.onMessageChanged(message)
        // Unanswered after the timeout, the message is shown as failed.
        handler.postDelayed(ChatRoomTimedRunnable(this, System.currentTimeMillis(), 1), SEND_TIMEOUT_MILLIS)
        subscriptions.add(
            api.sendMessage(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(ChatRoomMessageAction(message, 0))
                .subscribe({ sent -> onMessageSent(message, sent) }, ChatRoomMessageErrorAction(0, this, message).asErrorAction())
        )
    }

    private fun onMessageSent(pending: QMessage, sent: QMessage) {
        sending.remove(pending.uniqueId)
        // The pending object, which the adapter also holds, is updated in place with the server's
        // id, time and URL rather than swapped for sent.
        pending.id = sent.id
        pending.timestamp = sent.timestamp
        pending.attachmentUrl = sent.attachmentUrl
        pending.status = QMessage.STATE_SENT
        // With its server id set, the adapter's sort moves it among the server's messages.
        view?.onMessageChanged(pending)
    }

    private fun onSendFailed(message: QMessage, error: Throwable) {
        // Removed from sending so a later timeout check does not fail it a second time.
        sending.remove(message.uniqueId)
        // Failed messages show the failed word and can be resent with a tap.
        message.status = QMessage.STATE_FAILED
        Log.w(TAG, "Sending ${message.uniqueId} failed", error)
        view?.onMessageChanged(message)
    }

    private fun schedulePoll() {
        // Only one poll is pending at a time: one scheduled earlier is dropped.
        handler.removeCallbacksAndMessages(POLL_TOKEN)
        // postAtTime counts in uptime, so the due time is uptimeMillis plus the 2000 ms interval.
        handler.postAtTime(ChatRoomTimedRunnable(this, System.currentTimeMillis(), 0), POLL_TOKEN,
            android.os.SystemClock.uptimeMillis() + POLL_INTERVAL_MILLIS)
    }

    /**
     * Asks for messages changed since the last poll. Messages this device sent come back too;
     * they replace the local copy with the same unique id.
     */
    private fun poll() {
        // remove also unsubscribes the previous poll, so the composite does not grow by one
        // subscription per poll.
        pollSubscription?.let { subscriptions.remove(it) }
        subscriptions.add(
            api.getMessages(room.id, lastSeq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ messages ->
                    messages.forEach { message ->
                        lastSeq = maxOf(lastSeq, message.seq)
                        // lastSeq rises to the largest seq in the batch: from 14, a batch with seq
                        // 15 and 17 leaves it at 17. A message seen on the server no longer counts
                        // as unanswered, so the timeout will not fail it.
                        sending.remove(message.uniqueId)
                        // Delivered one at a time; each call re-sorts and redraws the whole list.
                        view?.onMessageChanged(message)
                    }
                    // The next poll is scheduled only after this answer, so polls do not overlap.
                    schedulePoll()
                }, ChatRoomPresenterErrorAction(this, 1).asErrorAction())
                .also { pollSubscription = it }
        )
    }

    companion object {
        private const val TAG = "ChatRoomPresenter"
        private const val POLL_INTERVAL_MILLIS = 2_000L
        /**
         * How long a sent message may wait for an answer before it is shown as failed.
         */
        private const val SEND_TIMEOUT_MILLIS = 30_000L
        /**
         * A fresh object used only as the poll callback's token, so removing poll callbacks leaves
         * the send timeouts in place.
         */
        private val POLL_TOKEN = Any()

        @JvmStatic
        fun combineFirstResults(function: Function2<Any?, Any?, Any?>, first: Any?, second: Any?): Any? =
            function(first, second)

        @JvmStatic
        fun combineSecondResults(function: Function2<Any?, Any?, Any?>, first: Any?, second: Any?): Any? =
            function(first, second)

        @JvmStatic
        fun onSendCompleted(message: QMessage) {
            Log.d(TAG, "Message ${message.uniqueId} sent")
        }

        /** An attachment went through: its local copy is no longer needed. */
        @JvmStatic
        fun onAttachmentSendCompleted(message: QMessage) {
            // After this, a resend of the message finds no local file and does not upload again.
            message.localPath?.let { File(it).delete() }
            message.localPath = null
        }

        @JvmStatic
        fun onSendError(presenter: ChatRoomPresenter, message: QMessage, error: Throwable) {
            presenter.onSendFailed(message, error)
        }

        @JvmStatic
        fun onAttachmentSendError(presenter: ChatRoomPresenter, message: QMessage, error: Throwable) {
            presenter.onSendFailed(message, error)
        }

        @JvmStatic
        fun onDeleteError(presenter: ChatRoomPresenter, message: QMessage, error: Throwable) {
            Log.w(TAG, "Deleting ${message.uniqueId} failed", error)
            // Falls back to toString when the error has no message.
            presenter.view?.showError(error.message ?: error.toString())
        }

        @JvmStatic
        fun onLoadError(presenter: ChatRoomPresenter, error: Throwable) {
            // The progress bar is hidden, but no poll is started after a failed load.
            presenter.view?.showLoading(false)
            presenter.view?.showError(error.message ?: error.toString())
        }

        /** A failed poll is tried again at the next interval. */
        @JvmStatic
        fun onPollError(presenter: ChatRoomPresenter, error: Throwable) {
            Log.w(TAG, "Polling messages failed", error)
            // Rescheduling keeps the poll loop going across errors.
            presenter.schedulePoll()
        }

        @JvmStatic
        fun onThirdError(presenter: ChatRoomPresenter, error: Throwable) {
            presenter.view?.showError(error.message ?: error.toString())
        }

        @JvmStatic
        fun onFourthError(presenter: ChatRoomPresenter, error: Throwable) {
            presenter.view?.showError(error.message ?: error.toString())
        }

        @JvmStatic
        fun sendAgain(presenter: ChatRoomPresenter, message: QMessage) {
            presenter.send(message)
        }

        @JvmStatic
        fun runSecondMessageTask(presenter: ChatRoomPresenter, message: QMessage) {
            presenter.view?.onMessageChanged(message)
        }

        @JvmStatic
        fun runThirdMessageTask(presenter: ChatRoomPresenter, message: QMessage) {
            presenter.deleteMessage(message)
        }

        @JvmStatic
        fun onUploadProgress(message: QMessage, progress: Long) {
            // Only the message object is updated; the view is not told.
            message.progress = progress
        }

        @JvmStatic
        fun onSecondTransferProgress(message: QMessage, progress: Long) {
            message.progress = progress
        }

        @JvmStatic
        fun runMessageTask(message: QMessage) {
            // The list shows a pending message with the sending word.
            message.status = QMessage.STATE_PENDING
        }

        @JvmStatic
        fun onPollDue(presenter: ChatRoomPresenter, time: Long) {
            presenter.poll()
        }

        /** Messages still unanswered that were sent before [time] are marked failed. */
        @JvmStatic
        fun failUnansweredMessages(presenter: ChatRoomPresenter, time: Long) {
            // filter copies the matches into a new list before onSendFailed removes them from the
            // map, so the map is not changed while it is being iterated. With time 1000, a sending
            // message stamped 990 fails and one stamped 1005 stays.
            presenter.sending.values
                .filter { it.timestamp.time <= time && it.status == QMessage.STATE_SENDING }
                .forEach { presenter.onSendFailed(it, IllegalStateException("No answer from the chat server")) }
        }
    }
}

/**
 * The error actions implement Action1 without a type argument; Rx wants an Action1 of Throwable.
 */
@Suppress("UNCHECKED_CAST")
internal fun Action1<*>.asErrorAction(): Action1<Throwable> = this as Action1<Throwable>
