/*
 * Runnable that runs deferred presenter work on one message: index 0 sends it again, 1 runs the
 * second message task and any other index runs the third.
 */
package com.peldavik.multichannel.ui.chat;

import com.peldavik.sdk.chat.core.data.model.QMessage;

public final class ChatRoomPresenterRunnable implements Runnable {
   public final int caseIndex;
   public final QMessage message;
   public final ChatRoomPresenter presenter;

   public ChatRoomPresenterRunnable(int caseIndex, ChatRoomPresenter presenter, QMessage message) {
      this.caseIndex = caseIndex;
      this.presenter = presenter;
      this.message = message;
   }

   public final void run() {
      switch (this.caseIndex) {
         case 0:
            ChatRoomPresenter.sendAgain(this.presenter, this.message);
            return;
         case 1:
            ChatRoomPresenter.runSecondMessageTask(this.presenter, this.message);
            return;
         default:
            ChatRoomPresenter.runThirdMessageTask(this.presenter, this.message);
      }
   }

   /**
    * Its argument order differs from the three-argument constructor, and it always selects index
    * 0, the send-again path.
    */
   public ChatRoomPresenterRunnable(QMessage message, ChatRoomPresenter presenter) {
      this.caseIndex = 0;
      this.message = message;
      this.presenter = presenter;
   }
}
