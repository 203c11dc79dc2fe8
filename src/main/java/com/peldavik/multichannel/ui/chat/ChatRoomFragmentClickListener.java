package com.peldavik.multichannel.ui.chat;

import android.view.View;

/**
 * One listener class serves five fragment views. The view that was clicked is forwarded unchanged.
 */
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
            ChatRoomFragment.onFirstViewClick(this.fragment, view);
            return;
         case 1:
            ChatRoomFragment.onSecondViewClick(this.fragment, view);
            return;
         case 2:
            ChatRoomFragment.onThirdViewClick(this.fragment, view);
            return;
         case 3:
            ChatRoomFragment.onFourthViewClick(this.fragment, view);
            return;
         // Indexes above 3, and negative ones, all reach the fifth handler.
         default:
            ChatRoomFragment.onFifthViewClick(this.fragment, view);
      }
   }
}
