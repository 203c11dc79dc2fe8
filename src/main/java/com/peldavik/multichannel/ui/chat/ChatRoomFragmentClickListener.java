/*
 * Maps a fixed case index to a chat room fragment click handler: 0 send, 1 camera, 2 attachment
 * and 3 new room. The fragment and index are captured once and reused on every click.
 */
package com.peldavik.multichannel.ui.chat;

import android.view.View;

public final class ChatRoomFragmentClickListener implements View.OnClickListener {
   public final int caseIndex;
   public final ChatRoomFragment fragment;

   public ChatRoomFragmentClickListener(ChatRoomFragment fragment, int caseIndex) {
      this.caseIndex = caseIndex;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      switch (this.caseIndex) {
         case 0:
            ChatRoomFragment.onSendClick(this.fragment, view);
            return;
         case 1:
            ChatRoomFragment.onCameraClick(this.fragment, view);
            return;
         case 2:
            ChatRoomFragment.onAttachmentClick(this.fragment, view);
            return;
         case 3:
            ChatRoomFragment.onNewRoomClick(this.fragment, view);
            return;
         // Any other index, 4 included, reaches the cancel-reply handler.
         default:
            ChatRoomFragment.onCancelReplyClick(this.fragment, view);
      }
   }
}
