/*
 * Wraps a Kotlin one-argument function so it can serve as an RxJava Action1 or Func1, with the
 * case index picking which presenter or activity helper gets the value and the function. callFunc
 * has explicit cases for 1, 4, 6, 9, 10, 13, 17, 21, 22, 24, 25 and 26. call has explicit cases
 * for 0, 2, 3, 5, 7, 8, 11, 12, 14, 15, 16, 18, 19, 20, 23 and 27. Each method sends every other
 * index to a NotificationTrampolineActivity helper.
 */
package com.peldavik.multichannel.ui.chat;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;
import rx.functions.Func1;

public final class ChatRoomRxCallbackAdapter implements Action1, Func1 {
   public final int caseIndex;
   /**
    * Handed unchanged to whichever helper the index selects.
    */
   public final Function1 function;

   public ChatRoomRxCallbackAdapter(int caseIndex, Function1 function) {
      this.caseIndex = caseIndex;
      this.function = function;
   }

   // Func1 body; its erased signature is shared with Action1.call.
   public Object callFunc(Object value) {
      // Returns the helper's result; for example, index 9 returns mapFourthResult(value,
      // function).
      switch (this.caseIndex) {
         case 1:
            return ChatRoomPresenter.mapFirstResult(value, this.function);
         case 4:
            return ChatRoomPresenter.mapSecondResult(value, this.function);
         case 6:
            return ChatRoomPresenter.mapThirdResult(value, this.function);
         case 9:
            return ChatRoomPresenter.mapFourthResult(value, this.function);
         case 10:
            return ChatRoomPresenter.mapFifthResult(value, this.function);
         case 13:
            return ChatRoomPresenter.mapSixthResult(value, this.function);
         case 17:
            return ChatRoomPresenter.mapSeventhResult(value, this.function);
         case 21:
            return ChatRoomPresenter.mapEighthResult(value, this.function);
         case 22:
            return ChatRoomPresenter.mapNinthResult(value, this.function);
         case 24:
            return ChatRoomPresenter.mapTenthResult(value, this.function);
         case 25:
            return ChatRoomPresenter.mapEleventhResult(value, this.function);
         case 26:
            return ChatRoomPresenter.mapTwelfthResult(value, this.function);
         // An index with no case here, such as 0 or 27, falls back to the trampoline activity's
         // mapResult.
         default:
            return NotificationTrampolineActivity.mapResult(value, this.function);
      }
   }

   public void call(Object value) {
      // Same index scheme but with no result; for example, 14 goes to handleEighthResult.
      switch (this.caseIndex) {
         case 0:
            ChatRoomActivity.handleResult(value, this.function);
            return;
         case 2:
            ChatRoomPresenter.handleFirstResult(value, this.function);
            return;
         case 3:
            ChatRoomPresenter.handleSecondResult(value, this.function);
            return;
         case 5:
            ChatRoomPresenter.handleThirdResult(value, this.function);
            return;
         case 7:
            ChatRoomPresenter.handleFourthResult(value, this.function);
            return;
         case 8:
            ChatRoomPresenter.handleFifthResult(value, this.function);
            return;
         case 11:
            ChatRoomPresenter.handleSixthResult(value, this.function);
            return;
         case 12:
            ChatRoomPresenter.handleSeventhResult(value, this.function);
            return;
         case 14:
            ChatRoomPresenter.handleEighthResult(value, this.function);
            return;
         case 15:
            ChatRoomPresenter.handleNinthResult(value, this.function);
            return;
         case 16:
            ChatRoomPresenter.handleTenthResult(value, this.function);
            return;
         case 18:
            ChatRoomPresenter.handleEleventhResult(value, this.function);
            return;
         case 19:
            ChatRoomPresenter.handleTwelfthResult(value, this.function);
            return;
         case 20:
            ChatRoomPresenter.handleThirteenthResult(value, this.function);
            return;
         case 23:
            ChatRoomPresenter.handleFourteenthResult(value, this.function);
            return;
         case 27:
            ChatRoomPresenter.handleFifteenthResult(value, this.function);
            return;
         // An index listed only in callFunc, such as 1, ends up in the trampoline activity's
         // handleResult.
         default:
            NotificationTrampolineActivity.handleResult(value, this.function);
      }
   }
}
