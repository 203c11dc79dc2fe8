/*
 * View binding for a gold packages bottom sheet rooted in a ConstraintLayout. inflate builds the
 * layout without a parent and passes the root to bind. bind runs ten child lookups in a fixed
 * order, each nested inside the previous success. Eight of the found views become fields. The
 * first text view, one AppCompatImageView and one more ImageView must exist but are not stored.
 * The id of whichever lookup fails first is kept in a local, and its resource name ends up in the
 * NullPointerException message.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNAnnouncementTooltips;
import media.idn.core.presentation.widget.IDNButton;

public final class BottomsheetGoldPackagesBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final IDNButton button;
   @NonNull
   public final IDNAnnouncementTooltips tooltips;
   @NonNull
   public final ImageView closeIcon;
   @NonNull
   public final ImageView badgeIcon;
   @NonNull
   public final ProgressBar progress;
   @NonNull
   public final RecyclerView recycler;
   @NonNull
   public final AppCompatTextView titleText;
   @NonNull
   public final View divider;

   public BottomsheetGoldPackagesBinding(@NonNull ConstraintLayout rootView, @NonNull IDNButton button, @NonNull IDNAnnouncementTooltips tooltips, @NonNull ImageView closeIcon, @NonNull ImageView badgeIcon, @NonNull ProgressBar progress, @NonNull RecyclerView recycler, @NonNull AppCompatTextView titleText, @NonNull View divider) {
      this.rootView = rootView;
      this.button = button;
      this.tooltips = tooltips;
      this.closeIcon = closeIcon;
      this.badgeIcon = badgeIcon;
      this.progress = progress;
      this.recycler = recycler;
      this.titleText = titleText;
      this.divider = divider;
   }

   @NonNull
   public static BottomsheetGoldPackagesBinding bind(@NonNull View view) {
      // id holds the view being looked up, for the error message
      int id = 2131361949;
      // This first text view is only checked for presence; no field holds it.
      if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131361949) != null) {
         id = 2131362051;
         IDNButton button = (IDNButton) ViewBindings.findChildViewById(view, 2131362051);
         if (button != null) {
            id = 2131362648;
            IDNAnnouncementTooltips tooltips = (IDNAnnouncementTooltips) ViewBindings.findChildViewById(view, 2131362648);
            if (tooltips != null) {
               id = 2131362730;
               ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362730);
               if (closeIcon != null) {
                  id = 2131362782;
                  // Checked only for presence, like the image view at the next check but one;
                  // neither is passed to the constructor, yet a missing one still aborts binding.
                  if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362782) != null) {
                     id = 2131362793;
                     ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362793);
                     if (badgeIcon != null) {
                        id = 2131362816;
                        if ((ImageView) ViewBindings.findChildViewById(view, 2131362816) != null) {
                           id = 2131363240;
                           ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, 2131363240);
                           if (progress != null) {
                              id = 2131363390;
                              RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, 2131363390);
                              if (recycler != null) {
                                 id = 2131363946;
                                 AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363946);
                                 if (titleText != null) {
                                    id = 2131364223;
                                    // The last lookup needs only a plain View, so no cast is made
                                    // and any widget type passes.
                                    View divider = ViewBindings.findChildViewById(view, 2131364223);
                                    if (divider != null) {
                                       // All ten lookups have succeeded by this point; the root
                                       // cast assumes the layout's top element is a
                                       // ConstraintLayout.
                                       return new BottomsheetGoldPackagesBinding((ConstraintLayout) view, button, tooltips, closeIcon, badgeIcon, progress, recycler, titleText, divider);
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
      }
      // Reached from any failed lookup. For example, if the recycler is missing, id was last set
      // just before that lookup, so the message names the recycler's resource and the later
      // lookups never run.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static BottomsheetGoldPackagesBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with attachToRoot false returns the inflated root itself, which bind then
      // treats as the ConstraintLayout.
      return bind(inflater.inflate(2131558476, null, false));
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
