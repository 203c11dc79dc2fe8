/*
 * Adapts a Kotlin two-argument function to an RxJava Func2 so the presenter can combine two
 * emitted values. Index 0 picks the first combining helper and any other index picks the second;
 * each helper gets the wrapped function and both values.
 */
package com.peldavik.multichannel.ui.chat;

import kotlin.jvm.functions.Function2;

import rx.functions.Func2;

public final class ChatRoomFunc2Adapter implements Func2 {
   public final int caseIndex;
   public final Function2 function;

   public ChatRoomFunc2Adapter(int caseIndex, Function2 function) {
      this.caseIndex = caseIndex;
      this.function = function;
   }

   public final Object call(Object first, Object second) {
      switch(this.caseIndex) {
         case 0:
            return ChatRoomPresenter.combineFirstResults(this.function, first, second);
         default:
            return ChatRoomPresenter.combineSecondResults(this.function, first, second);
      }
   }
}
