/*
 * One object acts as an RxJava two-argument action, an activity-result callback and a one-argument
 * error action, and each method forwards to a static handler on the stored owner.
 */
package com.peldavik.multichannel.ui.chat;

import androidx.activity.result.ActivityResultCallback;

import com.peldavik.sdk.chat.core.data.model.QMessage;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public final class ChatRoomFragmentCallback implements Action2, ActivityResultCallback, Action1 {
   public final Object owner;

   /**
    * The owner must match the cast in whichever method runs: ChatRoomFragment for the two-argument
    * call and for activity results, and NotificationTrampolineActivity for the error call.
    */
   public ChatRoomFragmentCallback(Object owner) {
      this.owner = owner;
   }

   public void call(Object message, Object position) {
      ChatRoomFragment.onMessageItemAction((ChatRoomFragment)this.owner, (QMessage)message, (Integer)position);
   }

   public void onActivityResult(Object result) {
      // The result is cast to a raw List, so this instance fits a result launcher that delivers a
      // list.
      ChatRoomFragment.onActivityResultReceived((ChatRoomFragment)this.owner, (List)result);
   }

   public void call(Object error) {
      NotificationTrampolineActivity.onError((NotificationTrampolineActivity)this.owner, (Throwable)error);
   }
}
