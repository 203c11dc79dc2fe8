/*
 * Runnable whose target type depends on the index: 0, 1 and 2 cast it to ChatRoomActivity to show
 * the selection toolbar, hide it, or show the room in the toolbar. Any other index treats the
 * target as a QMessage and runs a presenter task on it.
 */
package com.peldavik.multichannel.ui.chat;

import com.peldavik.sdk.chat.core.data.model.QMessage;

public final class ChatRoomSwitchRunnable implements Runnable {
   public final int caseIndex;
   public final Object target;

   public ChatRoomSwitchRunnable(Object target, int caseIndex) {
      this.caseIndex = caseIndex;
      this.target = target;
   }

   public final void run() {
      switch (this.caseIndex) {
         case 0:
            ChatRoomActivity.showSelectionToolbar((ChatRoomActivity)this.target);
            return;
         case 1:
            ChatRoomActivity.hideSelectionToolbar((ChatRoomActivity)this.target);
            return;
         case 2:
            ChatRoomActivity.showRoomInToolbar((ChatRoomActivity)this.target);
            return;
         default:
            ChatRoomPresenter.runMessageTask((QMessage)this.target);
      }
   }
}
