/*
 * Routes an RxJava error for one message to the presenter: index 0 goes to the send-error handler,
 * 1 to the attachment send-error handler and any other index to the delete-error handler. The
 * error arrives as Object and is cast to Throwable before it is forwarded.
 */
package com.peldavik.multichannel.ui.chat;

import com.peldavik.sdk.chat.core.data.model.QMessage;

import rx.functions.Action1;

public final class ChatRoomMessageErrorAction implements Action1 {
   public final int caseIndex;
   public final QMessage message;
   public final ChatRoomPresenter presenter;

   public ChatRoomMessageErrorAction(int caseIndex, ChatRoomPresenter presenter, QMessage message) {
      this.caseIndex = caseIndex;
      this.message = message;
      this.presenter = presenter;
   }

   public final void call(Object error) {
      switch(this.caseIndex) {
         case 0: {
            ChatRoomPresenter.onSendError(this.presenter, this.message, (Throwable)error);
            return;
         }
         case 1: {
            ChatRoomPresenter.onAttachmentSendError(this.presenter, this.message, (Throwable)error);
            return;
         }
         default: {
            ChatRoomPresenter.onDeleteError(this.presenter, this.message, (Throwable)error);
         }
      }
   }

   /**
    * Shorthand constructor that fixes the index at 0, so this action always reaches the send-error
    * handler.
    */
   public ChatRoomMessageErrorAction(ChatRoomPresenter presenter, QMessage message) {
      this.caseIndex = 0;
      this.presenter = presenter;
      this.message = message;
   }
}
