/*
 * Reports transfer progress for one message to static presenter callbacks: index 0 uses the upload
 * handler and any other index the second transfer handler. The progress value is passed on
 * unchanged as a long.
 */
package com.peldavik.multichannel.ui.chat;

import com.peldavik.sdk.chat.core.data.model.QMessage;
import com.peldavik.sdk.chat.core.data.remote.PeldavikApi;

public final class ChatRoomProgressListener implements PeldavikApi.ProgressListener {
   public final int caseIndex;
   public final QMessage message;

   public ChatRoomProgressListener(QMessage message, int caseIndex) {
      this.caseIndex = caseIndex;
      this.message = message;
   }

   public final void onProgress(long progress) {
      switch (this.caseIndex) {
         case 0:
            ChatRoomPresenter.onUploadProgress(this.message, progress);
            return;
         default:
            ChatRoomPresenter.onSecondTransferProgress(this.message, progress);
      }
   }
}
