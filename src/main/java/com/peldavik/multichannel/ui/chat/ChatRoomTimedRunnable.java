/*
 * Runnable that carries a presenter and a long time value: index 0 tells the presenter a poll is
 * due and any other index fails unanswered messages, both given the captured time.
 */
package com.peldavik.multichannel.ui.chat;

public final class ChatRoomTimedRunnable implements Runnable {
   public final int caseIndex;
   public final ChatRoomPresenter presenter;
   public final long time;

   public ChatRoomTimedRunnable(ChatRoomPresenter presenter, long time, int caseIndex) {
      this.caseIndex = caseIndex;
      this.presenter = presenter;
      this.time = time;
   }

   public final void run() {
      switch (this.caseIndex) {
         case 0:
            ChatRoomPresenter.onPollDue(this.presenter, this.time);
            return;
         default:
            ChatRoomPresenter.failUnansweredMessages(this.presenter, this.time);
      }
   }
}
