/*
 * Opened from a notification, it shows no screen of its own. If a chat user is set up, it asks the
 * server to start a chat for that user and, on success, opens ChatRoomActivity for the same user
 * and finishes. The request runs on the io scheduler, its answer arrives on the main thread, and
 * it is unsubscribed in onDestroy. onError logs the failure, shows a toast and finishes.
 */
package com.peldavik.multichannel.ui.chat

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.peldavik.sdk.chat.core.PeldavikCore
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Opened from a chat notification: checks that the signed-in chat user still has a room, opens
 * the chat room for it and closes itself.
 */
class NotificationTrampolineActivity : AppCompatActivity() {

    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a set-up user there is nothing to open, so the activity finishes at once.
        if (!PeldavikCore.hasSetupUser()) {
            finish()
            return
        }
        // The result itself is not read; success is what allows the room to open.
        subscription = PeldavikCore.getApi().initiateChat(PeldavikCore.userId, PeldavikCore.userName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                startActivity(ChatRoomActivity.intent(this, PeldavikCore.userId, PeldavikCore.userName))
                // Finishing after starting the room keeps this activity out of the back stack.
                finish()
            }, ChatRoomFragmentCallback(this).asErrorAction())
    }

    override fun onDestroy() {
        // Stops a late answer from starting the room after this activity is gone.
        subscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun onError(activity: NotificationTrampolineActivity, error: Throwable) {
            Log.w("NotificationTrampoline", "Opening the chat room failed", error)
            Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
            // Finishes on failure too, so only the toast is left on screen.
            activity.finish()
        }
    }
}
