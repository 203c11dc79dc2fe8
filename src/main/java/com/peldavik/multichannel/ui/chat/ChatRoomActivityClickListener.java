/*
 * Sends clicks from the chat room activity's buttons to the matching static handler on the bound
 * activity, using the case index fixed at construction: 0 back, 1 clear selection, 2 reply and 3
 * copy.
 */
package com.peldavik.multichannel.ui.chat;

import android.view.View;

public final class ChatRoomActivityClickListener implements View.OnClickListener {
   public final int caseIndex;
   public final ChatRoomActivity activity;

   public ChatRoomActivityClickListener(ChatRoomActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
   }

   public final void onClick(View view) {
      switch (this.caseIndex) {
         case 0:
            ChatRoomActivity.onBackClick(this.activity, view);
            return;
         case 1:
            ChatRoomActivity.onClearSelectionClick(this.activity, view);
            return;
         case 2:
            ChatRoomActivity.onReplyClick(this.activity, view);
            return;
         case 3:
            ChatRoomActivity.onCopyClick(this.activity, view);
            return;
         // Every index other than 0 to 3 reaches the delete handler, so an unexpected index does
         // not fail here.
         default:
            ChatRoomActivity.onDeleteClick(this.activity, view);
      }
   }
}
