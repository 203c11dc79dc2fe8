/*
 * Error action for presenter streams that carry no message: 0 goes to the load-error handler, 1 to
 * the poll-error handler, 2 to the third handler and any other index to the fourth. Each handler
 * receives the error cast to Throwable.
 */
package com.peldavik.multichannel.ui.chat;

import rx.functions.Action1;

public final class ChatRoomPresenterErrorAction implements Action1 {
   public final int caseIndex;
   public final ChatRoomPresenter presenter;

   public ChatRoomPresenterErrorAction(ChatRoomPresenter presenter, int caseIndex) {
      this.caseIndex = caseIndex;
      this.presenter = presenter;
   }

   public final void call(Object error) {
      switch(this.caseIndex) {
         case 0:
            ChatRoomPresenter.onLoadError(this.presenter, (Throwable)error);
            return;
         case 1:
            ChatRoomPresenter.onPollError(this.presenter, (Throwable)error);
            return;
         case 2:
            ChatRoomPresenter.onThirdError(this.presenter, (Throwable)error);
            return;
         default:
            ChatRoomPresenter.onFourthError(this.presenter, (Throwable)error);
      }
   }
}
