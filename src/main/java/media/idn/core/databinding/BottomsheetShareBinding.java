/*
 * View binding for a share bottom sheet rooted in a LinearLayout, holding a title, a grid and
 * eight share option text views. inflate creates the layout without a parent and hands it to bind.
 * bind looks up ten children in a fixed order, each lookup nested inside the previous success, and
 * stores every child it finds. The constructor takes the title before the grid, although the
 * fields are declared in a different order. The first missing child's id is kept in a local and
 * named in the thrown NullPointerException.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomsheetShareBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final GridLayout grid;
   @NonNull
   public final AppCompatTextView shareOption1;
   @NonNull
   public final AppCompatTextView shareOption2;
   @NonNull
   public final AppCompatTextView shareOption3;
   @NonNull
   public final AppCompatTextView shareOption4;
   @NonNull
   public final AppCompatTextView shareOption5;
   @NonNull
   public final AppCompatTextView shareOption6;
   @NonNull
   public final AppCompatTextView shareOption7;
   @NonNull
   public final AppCompatTextView shareOption8;
   /**
    * Declared last and assigned last in the constructor, although it is the first constructor
    * argument and the first view bind looks up.
    */
   @NonNull
   public final AppCompatTextView title;

   /**
    * Arguments come in the order title, grid, then options 1 to 8, matching the order bind passes
    * them. Swapping two option arguments would still compile, because they share a type, but it
    * would wire the wrong views.
    */
   public BottomsheetShareBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull GridLayout grid, @NonNull AppCompatTextView shareOption1, @NonNull AppCompatTextView shareOption2, @NonNull AppCompatTextView shareOption3, @NonNull AppCompatTextView shareOption4, @NonNull AppCompatTextView shareOption5, @NonNull AppCompatTextView shareOption6, @NonNull AppCompatTextView shareOption7, @NonNull AppCompatTextView shareOption8) {
      this.rootView = rootView;
      this.grid = grid;
      this.shareOption1 = shareOption1;
      this.shareOption2 = shareOption2;
      this.shareOption3 = shareOption3;
      this.shareOption4 = shareOption4;
      this.shareOption5 = shareOption5;
      this.shareOption6 = shareOption6;
      this.shareOption7 = shareOption7;
      this.shareOption8 = shareOption8;
      this.title = title;
   }

   @NonNull
   public static BottomsheetShareBinding bind(@NonNull View view) {
      // id holds the view being looked up, for the error message
      int id = 2131362036;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362036);
      if (title != null) {
         id = 2131363495;
         GridLayout grid = (GridLayout) ViewBindings.findChildViewById(view, 2131363495);
         if (grid != null) {
            id = 2131363496;
            // The options are resolved in numeric order from 1 to 8, so when several are absent
            // the lowest-numbered one is reported.
            AppCompatTextView shareOption1 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363496);
            if (shareOption1 != null) {
               id = 2131363497;
               AppCompatTextView shareOption2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363497);
               if (shareOption2 != null) {
                  id = 2131363498;
                  AppCompatTextView shareOption3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363498);
                  if (shareOption3 != null) {
                     id = 2131363500;
                     AppCompatTextView shareOption4 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363500);
                     if (shareOption4 != null) {
                        id = 2131363501;
                        AppCompatTextView shareOption5 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363501);
                        if (shareOption5 != null) {
                           id = 2131363502;
                           AppCompatTextView shareOption6 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363502);
                           if (shareOption6 != null) {
                              id = 2131363503;
                              AppCompatTextView shareOption7 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363503);
                              if (shareOption7 != null) {
                                 id = 2131363504;
                                 AppCompatTextView shareOption8 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363504);
                                 if (shareOption8 != null) {
                                    // Reached only when all ten lookups succeeded; the root cast
                                    // assumes a LinearLayout top element.
                                    return new BottomsheetShareBinding((LinearLayout) view, title, grid, shareOption1, shareOption2, shareOption3, shareOption4, shareOption5, shareOption6, shareOption7, shareOption8);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // For example, if option 5 is absent, id was set just before its lookup, so the message
      // carries option 5's resource name and options 6 to 8 are never looked up.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static BottomsheetShareBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent and attachToRoot false, inflate returns the inflated root, which bind casts
      // to LinearLayout.
      return bind(inflater.inflate(2131558486, null, false));
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
