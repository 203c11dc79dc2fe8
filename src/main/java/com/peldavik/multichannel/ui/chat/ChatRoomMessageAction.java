/*
 * RxJava completion action bound to one message: index 0 reports send completion and any other
 * index reports attachment send completion, both through static presenter callbacks that take only
 * the message.
 */
package com.peldavik.multichannel.ui.chat;

import com.peldavik.sdk.chat.core.data.model.QMessage;

import rx.functions.Action0;

public final class ChatRoomMessageAction implements Action0 {
   public final int caseIndex;
   public final QMessage message;

   public ChatRoomMessageAction(QMessage message, int caseIndex) {
      this.caseIndex = caseIndex;
      this.message = message;
   }

   public final void call() {
      switch (this.caseIndex) {
         case 0:
            ChatRoomPresenter.onSendCompleted(this.message);
            return;
         default:
            ChatRoomPresenter.onAttachmentSendCompleted(this.message);
      }
   }
}
