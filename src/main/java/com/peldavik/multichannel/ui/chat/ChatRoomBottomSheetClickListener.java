/*
 * Handles the two options of a bottom-sheet picker: index 0 goes to the take-photo handler and any
 * other index to the gallery handler. Both handlers receive the dialog alongside the fragment that
 * owns it.
 */
package com.peldavik.multichannel.ui.chat;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ChatRoomBottomSheetClickListener implements View.OnClickListener {
   public final BottomSheetDialog dialog;
   public final ChatRoomFragment fragment;
   public final int caseIndex;

   public ChatRoomBottomSheetClickListener(BottomSheetDialog dialog, ChatRoomFragment fragment, int caseIndex) {
      this.caseIndex = caseIndex;
      this.dialog = dialog;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      switch (this.caseIndex) {
         case 0:
            ChatRoomFragment.onTakePhotoOptionClick(this.dialog, this.fragment, view);
            return;
         default:
            ChatRoomFragment.onGalleryOptionClick(this.dialog, this.fragment, view);
      }
   }
}
