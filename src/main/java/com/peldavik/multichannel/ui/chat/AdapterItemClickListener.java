/*
 * Routes a View click to one of several adapter or sheet handlers, chosen by a case index fixed at
 * construction, so one listener class serves many lists. The target and item position are stored
 * once and read on every click. The target must be the type the chosen case casts it to, or
 * onClick throws ClassCastException.
 */
package com.peldavik.multichannel.ui.chat;

import android.view.View;

import com.peldavik.multichannel.ui.chat.image.ImagePagerAdapter;
import com.peldavik.multichannel.ui.chat.image.ImagePreviewAdapter;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import media.idn.live.presentation.loveLetter.LoveLetterFormBottomSheet;
import media.idn.live.presentation.loveLetter.LoveLetterFormIntent;
import media.idn.quiz.presentation.detail.extension.quizdetail.TagsAdapter;
import media.idn.norberia.presentation.detail.info.episodeList.tab.EpisodePaginationAdapter;

public final class AdapterItemClickListener implements View.OnClickListener {
   public final int position;
   public final Object target;
   /**
    * Picks the branch in onClick: 0 to 5 each name a concrete target type, and any other value
    * treats target as a one-argument callback.
    */
   public final int caseIndex;

   public AdapterItemClickListener(Object target, int position, int caseIndex) {
      this.caseIndex = caseIndex;
      this.target = target;
      this.position = position;
   }

   public final void onClick(View view) {
      int caseIndex = this.caseIndex;
      int position = this.position;
      Object target = this.target;
      switch (caseIndex) {
         case 0:
            SortedRecyclerViewAdapter.onItemClicked((SortedRecyclerViewAdapter)target, position, view);
            return;
         case 1:
            ImagePagerAdapter.onItemClicked((ImagePagerAdapter)target, position, view);
            return;
         case 2:
            ImagePreviewAdapter.Holder.onItemClicked((ImagePreviewAdapter.Holder)target, position, view);
            return;
         case 3:
            // Passes the position on as a ClickMessage intent to the sheet's view model.
            LoveLetterFormBottomSheet sheet = (LoveLetterFormBottomSheet)target;
            LoveLetterFormBottomSheet.Companion companion = LoveLetterFormBottomSheet.Companion;
            sheet.getViewModel().processIntent(new LoveLetterFormIntent.ClickMessage(position));
            return;
         case 4:
            ((EpisodePaginationAdapter)target).onTabClicked.invoke(position);
            return;
         case 5:
            // A tag click passes the first element of the Pair stored at position, not the
            // position itself. If no onTagClick is set the click is ignored, and position must lie
            // within items or List.get throws.
            TagsAdapter adapter = (TagsAdapter)target;
            Function1 onTagClick = adapter.onTagClick;
            if (onTagClick != null) {
               Object first = ((Pair)adapter.items.get(position)).getFirst();
               onTagClick.invoke(first);
            }

            return;
         default:
            // Fallback: target is a nullable callback that receives the position boxed as an
            // Integer, and a null target makes the click do nothing.
            Function1 callback = (Function1)target;
            if (callback != null) {
               callback.invoke(position);
            }

      }
   }
}
